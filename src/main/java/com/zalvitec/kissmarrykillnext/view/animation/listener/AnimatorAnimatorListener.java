package com.zalvitec.kissmarrykillnext.view.animation.listener;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener that does nothing; subclasses override only what they need.
 */
public class AnimatorAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
