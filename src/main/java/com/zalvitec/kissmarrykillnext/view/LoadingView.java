/*
 * start makes the given view visible, and end sets it GONE so it takes no layout space.
 */
package com.zalvitec.kissmarrykillnext.view;

import android.view.View;

/**
 * The loading indicator of the start screen.
 */
public class LoadingView {

    public final View loadingRoot;

    public LoadingView(View loadingRoot) {
        this.loadingRoot = loadingRoot;
    }

    public void start() {
        loadingRoot.setVisibility(View.VISIBLE);
    }

    public void end() {
        loadingRoot.setVisibility(View.GONE);
    }
}
