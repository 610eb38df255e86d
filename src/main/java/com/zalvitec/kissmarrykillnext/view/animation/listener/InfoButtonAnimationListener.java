/*
 * Animator listener that ties an info button's visibility to the direction of an animation. On an
 * expand it shows the button at the start; on a collapse it removes the button from layout at the
 * end.
 */
package com.zalvitec.kissmarrykillnext.view.animation.listener;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

public class InfoButtonAnimationListener extends AnimatorAnimatorListener {
    public final ImageButton infoButton;
    public final boolean isExpand;

    public InfoButtonAnimationListener(ImageButton infoButton, float value) {
        super();
        this.infoButton = infoButton;
        // Exact float comparison: only a value of exactly 1f counts as expanding.
        this.isExpand = value == 1f;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        super.onAnimationEnd(animation);
        if (!isExpand) {
            infoButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        super.onAnimationStart(animation);
        if (isExpand) {
            infoButton.setVisibility(View.VISIBLE);
        }
    }
}
