/*
 * With all five callbacks empty, an anonymous subclass can override just onTransitionEnd and still
 * satisfy the interface. Being abstract, the class is never instantiated directly.
 */
package com.zalvitec.kissmarrykillnext.controller;

import android.transition.Transition;

/**
 * A Transition.TransitionListener that does nothing; subclasses override only what they need.
 */
public abstract class TransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
