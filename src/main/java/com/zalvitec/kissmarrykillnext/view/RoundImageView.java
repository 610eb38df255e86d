/*
 * Wraps one round picture slot. set stores the Person and shows its bitmap plus a blurred copy
 * from BlurBuilder. setAction lays the icon and gradient for a chosen ACTION over the picture, and
 * clear removes that overlay while keeping both pictures. A click anywhere on the root view hands
 * this wrapper to the listener, and getId exposes the root view's id.
 */
package com.zalvitec.kissmarrykillnext.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.controller.ACTION;
import com.zalvitec.kissmarrykillnext.controller.OnImageClickListener;
import com.zalvitec.kissmarrykillnext.model.Person;
import com.zalvitec.kissmarrykillnext.tool.BlurBuilder;

public class RoundImageView {

    public final View rootView;
    /**
     * Stays null until set is called, so getPerson returns null before that.
     */
    public Person person;
    public final ImageView
            actionIconIV, actionGradientIV,
            imageIV, blurIV;

    public RoundImageView(View rootView, OnImageClickListener listener) {
        this.rootView = rootView;
        actionIconIV = rootView.findViewById(R.id.actionIconIV);
        actionGradientIV = rootView.findViewById(R.id.actionGradientIV);
        imageIV = rootView.findViewById(R.id.imageIV);
        blurIV = rootView.findViewById(R.id.blurIV);

        // The listener receives the wrapper rather than the clicked View, which gives it access to
        // the person and the overlay methods.
        this.rootView.setOnClickListener(v ->
                listener.onImageClick(this)
        );
    }


    /* ------------- [ private - block ] ------------- */
    private int getGradient(ACTION action) {
        // Both helpers map an action to a drawable resource id and return 0 for any action without
        // its own case.
        switch (action) {
            case KISS: return R.drawable.gradient_kiss;
            case MARRY: return R.drawable.gradient_ring;
            case KILL: return R.drawable.gradient_skull;
            default: return 0;
        }
    }


    private int getIcon(ACTION action) {
        switch (action) {
            case KISS: return R.drawable.ic_kiss_button;
            case MARRY: return R.drawable.ic_ring_button;
            case KILL: return R.drawable.ic_skull_button;
            default: return 0;
        }
    }
    /* ------------- [ private - block ] ------------- */


    public void clear() {
        actionIconIV.setImageDrawable(null);
        actionGradientIV.setImageDrawable(null);
    }


    public int getId() {
        return rootView.getId();
    }


    public Person getPerson() {
        return person;
    }


    public void set(Person person, Bitmap personImage) {
        this.person = person;
        imageIV.setImageBitmap(personImage);
        Bitmap blurBitmap = BlurBuilder.blur(personImage, rootView.getContext());
        blurIV.setImageBitmap(blurBitmap);
    }


    public void setAction(ACTION action) {
        Context context = rootView.getContext();
        // The icon and gradient are loaded through the view's Context on each call, replacing any
        // overlay from an earlier action.
        actionIconIV.setImageDrawable(context.getDrawable(getIcon(action)));
        actionGradientIV.setImageDrawable(context.getDrawable(getGradient(action)));
    }
}
