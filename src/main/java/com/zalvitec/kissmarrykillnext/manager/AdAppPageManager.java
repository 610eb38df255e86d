/*
 * Decides on each show call whether to display a full-page app ad or go straight to the close
 * callback. The decision uses a shared static counter and two thresholds, which init loads from
 * server parameters. Before any decision, the view is bound to the current activity's
 * adappRootView and the listener is set on it.
 */
package com.zalvitec.kissmarrykillnext.manager;

import android.app.Activity;
import android.view.View;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.view.appAd.AppAdPageView;

public class AdAppPageManager {

    public final static long FIRST_AD_FREQUENCY = 9999L;
    public final static long AD_FREQUENCY = 15L;

    public static long adCounter = 0L;
    public static long adFrequency = AD_FREQUENCY;
    public static long firstAdFrequency = FIRST_AD_FREQUENCY;

    public static AppAdPageView appAdPageView;
    public static AdClosedListener mListener;

    /**
     * Load the ad frequencies from the server parameters
     */
    public static void init() {
        adFrequency = GetServerParameter.getLong("adFrequency");
        System.out.println("Loading - AD - Frequency");
        firstAdFrequency = GetServerParameter.getLong("firstAdFrequency");
        System.out.println("Loading - AD - First Frequency");
    }

    public static void show(AdClosedListener listener, boolean skipAd, Activity activity) {
        // The view is bound again whenever another activity passes itself in.
        if (appAdPageView == null || appAdPageView.rootView.getContext() != activity) {
            View view = activity.findViewById(R.id.adappRootView);
            appAdPageView = new AppAdPageView(view);
        }
        mListener = listener;
        appAdPageView.setOnCloseListener(listener);
        if (skipAd || !isLoaded()) {
            listener.onAdClosed();
            return;
        }

        adCounter++;
        // An ad appears once the counter exceeds the smaller threshold. With the defaults 15 and
        // 9999, calls 1 to 15 skip and call 16 shows the ad. After that firstAdFrequency is
        // Long.MAX_VALUE, so only adFrequency applies.
        if (adCounter <= adFrequency && adCounter <= firstAdFrequency) {
            listener.onAdClosed();
            return;
        }

        adCounter = 0;
        firstAdFrequency = Long.MAX_VALUE;

        appAdPageView.show();
    }

    public static boolean isLoaded() {
        return true;
    }

    public interface AdClosedListener {
        void onAdClosed();
    }
}
