/*
 * Binds a person info card. show takes a RoundImageView, remembers it, and fills the name, title
 * and rank from its Person. Taps on the embedded action buttons go to the listener together with
 * that remembered image. The info button opens a dialog with the person's page URL, so show must
 * run before either tap is handled.
 */
package com.zalvitec.kissmarrykillnext.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.controller.OnActionClickListener;
import com.zalvitec.kissmarrykillnext.model.Person;
import com.zalvitec.kissmarrykillnext.view.dialog.OpenSourceLinkDialog;

public class PersonCardView extends FlyingContentCardView {

    /**
     * Set by show and read by both click handlers; it is the image the card currently describes.
     */
    public RoundImageView imageView;

    public final Context context;
    public final TextView personNameTV, personTitleTV, personPopularityTV;
    public final ImageView personPopularityIV;
    public final View openInfoBtn;

    public PersonCardView(View rootView, OnActionClickListener listener) {
        super(rootView);

        context = rootView.getContext();
        personNameTV = rootView.findViewById(R.id.personNameTV);
        personTitleTV = rootView.findViewById(R.id.personTitleTV);
        personPopularityTV = rootView.findViewById(R.id.personPopularityTV);
        personPopularityIV = rootView.findViewById(R.id.personPopularityIV);
        openInfoBtn = rootView.findViewById(R.id.openInfoBtn);

        new ActionCardView(
                rootView.findViewById(R.id.actionCardRootView),
                (action -> {
                    // Taps that arrive while the card's inherited isEnabled flag is false are
                    // dropped instead of reaching the listener.
                    if (!isEnabled)
                        return;
                    listener.onActionClick(imageView, action);
                })
        );

        openInfoBtn.setOnClickListener(v ->
                new OpenSourceLinkDialog(rootView.getContext())
                        .showWith(imageView.getPerson().getPageUrl())
        );
    }


    private void setPopularity(Integer rank, boolean isPopular) {
        // String concatenation turns the Integer rank into text, so a null rank shows as "null".
        personPopularityTV.setText(rank + "");

        // Popular persons get green text with an upward icon; all others get red text with a
        // downward icon.
        if (isPopular) {
            personPopularityTV.setTextColor(context.getResources().getColor(R.color.green));
            personPopularityIV.setImageDrawable(
                    context.getDrawable(R.drawable.ic_trending_up));
        }
        else {
            personPopularityTV.setTextColor(context.getResources().getColor(R.color.red));
            personPopularityIV.setImageDrawable(
                    context.getDrawable(R.drawable.ic_trending_down));
        }
    }


    public void show(RoundImageView imageView) {
        super.show();

        this.imageView = imageView;

        Person person = imageView.getPerson();

        personNameTV.setText(person.takeShortName());
        personTitleTV.setText(person.takeFirstTitleName());
        setPopularity(person.getRank(), person.isPopular());
    }
}
