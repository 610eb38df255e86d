package com.zalvitec.kissmarrykillnext.view;

import android.view.View;

/**
 * A card that flies in from below while fading in, and flies out the same way.
 */
public class FlyingContentCardView {

    public final View rootView;
    /**
     * True while the card is shown; subclasses ignore clicks while it is false.
     */
    public boolean isEnabled = false;
    /**
     * The value is in milliseconds.
     */
    public int ANIMATION_DURATION = 300;

    public FlyingContentCardView(View rootView) {
        this.rootView = rootView;
    }

    public void show() {
        isEnabled = true;
        rootView.setVisibility(View.VISIBLE);
        rootView.setAlpha(0f);
        rootView.setTranslationY(rootView.getHeight());
        rootView.animate().alpha(1f).translationY(0f).setDuration(ANIMATION_DURATION).start();
    }

    public void dismiss() {
        isEnabled = false;
        rootView.animate().alpha(0f).translationY(rootView.getHeight()).setDuration(ANIMATION_DURATION)
                // A show started before the end keeps the card visible.
                .withEndAction(() -> {
                    if (!isEnabled) rootView.setVisibility(View.GONE);
                })
                .start();
    }

    public void showWithoutAnimation() {
        isEnabled = true;
        rootView.animate().cancel();
        rootView.setAlpha(1f);
        rootView.setTranslationY(0f);
        rootView.setVisibility(View.VISIBLE);
    }
}
