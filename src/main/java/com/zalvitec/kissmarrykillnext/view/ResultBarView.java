/*
 * Draws one vertical result bar. show turns three vote counts into shares, places two guidelines
 * that split the bar into three segments, and writes whole-number percentages into three labels.
 * It also shows the person's picture and tints the border and icon by the action the user picked,
 * using two switch helpers that map an ACTION to a color or a drawable.
 */
package com.zalvitec.kissmarrykillnext.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.controller.ACTION;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResultBarView {

    public final View rootView;
    public final Guideline topGuideline, bottomGuideline;
    public final CircleImageView personCIV;
    public final ImageView userActionIconIV;
    public final TextView resultKissTV, resultMarryTV, resultKillTV;


    public ResultBarView(View rootView) {
        this.rootView = rootView;
        topGuideline = rootView.findViewById(R.id.topGuideline);
        bottomGuideline = rootView.findViewById(R.id.bottomGuideline);
        personCIV = rootView.findViewById(R.id.personCIV);
        userActionIconIV = rootView.findViewById(R.id.userActionIconIV);
        resultKissTV = rootView.findViewById(R.id.resultKissTV);
        resultMarryTV = rootView.findViewById(R.id.resultMarryTV);
        resultKillTV = rootView.findViewById(R.id.resultKillTV);
    }


    /**
     * Returns 0, a fully transparent color int, for any action without its own case.
     */
    private int getColorByAction(ACTION action) {
        Resources res = rootView.getContext().getResources();

        switch (action) {
            case KISS: return res.getColor(R.color.colorKiss);
            case MARRY: return res.getColor(R.color.colorRing);
            case KILL: return res.getColor(R.color.colorSkull);
            default: return 0;
        }
    }


    private Drawable getIconByAction(ACTION action) {
        Resources res = rootView.getContext().getResources();

        switch (action) {
            case KISS: return res.getDrawable(R.drawable.ic_kiss_button);
            case MARRY: return res.getDrawable(R.drawable.ic_ring_button);
            case KILL: return res.getDrawable(R.drawable.ic_skull_button);
            default: return null;
        }
    }


    public void show(Bitmap bitmap,
                     long countBadAnswers,
                     long countBorderlineAnswers,
                     long countGoodAnswers,
                     ACTION action)
    {

        // Declared float so the divisions below give fractional shares rather than integer
        // quotients of longs. If all three counts are 0, every share is NaN, which the int casts
        // turn into 0, so the labels read 0%, 0% and 100%.
        float countAll = countBadAnswers + countBorderlineAnswers + countGoodAnswers;

        // Borderline answers are kisses and good ones marriages (see UserAnswer), so percentMarry
        // holds the kiss share and percentKiss the marry share, top to bottom in the bar.
        float percentKill = countBadAnswers / countAll;
        float percentMarry = countBorderlineAnswers / countAll;
        float percentKiss = countGoodAnswers / countAll;

        // Casting truncates, so only the last label absorbs the rounding: counts 1, 1, 1 give 33,
        // 33 and 100 - 33 - 33 = 34, and the three labels still add up to 100.
        int totalPercentKill = (int) (percentKill * 100);
        int totalPercentKiss = (int) (percentMarry * 100);
        int totalPercentMarry = 100 - totalPercentKill - totalPercentKiss;


        // The top guideline sits at the borderline share and the bottom one at borderline plus
        // good, which leaves the bad share below it; counts 1, 1, 2 (bad, borderline, good) put
        // them at 0.25 and 0.75.
        topGuideline.setGuidelinePercent(percentMarry);
        bottomGuideline.setGuidelinePercent(percentMarry + percentKiss);
        personCIV.setImageBitmap(bitmap);
        personCIV.setBorderColor(getColorByAction(action));
        userActionIconIV.setImageDrawable(getIconByAction(action));
        userActionIconIV.setColorFilter(getColorByAction(action), PorterDuff.Mode.MULTIPLY);

        resultKillTV.setText(totalPercentKill + "%");
        resultKissTV.setText(totalPercentKiss + "%");
        resultMarryTV.setText(totalPercentMarry + "%");
    }
}
