package com.zalvitec.kissmarrykillnext.view;

import android.view.View;

/**
 * An overlay over the whole screen that blocks every touch while shown.
 */
public class GlobalDisableManager {

    public final View globalDisabler;

    public GlobalDisableManager(View globalDisabler) {
        this.globalDisabler = globalDisabler;
        // Consumes every touch, so the views below get none.
        this.globalDisabler.setOnTouchListener((v, event) -> true);
    }

    public void disableAll() {
        globalDisabler.setVisibility(View.VISIBLE);
    }

    public void enableAll() {
        globalDisabler.setVisibility(View.GONE);
    }
}
