/*
 * Controls a full-page ad overlay: the constructor finds its image and close views and hides the
 * root, show() makes it visible, and setOnCloseListener wires both click paths. Closing and
 * tapping the image each hide the overlay and then notify the listener; the image tap first opens
 * a store listing.
 */
package com.zalvitec.kissmarrykillnext.view.appAd;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.manager.AdAppPageManager;

public class AppAdPageView {

    public View rootView;
    public View imageView;
    public View closeView;

    public AppAdPageView(View rootView) {
        this.rootView = rootView;

        this.imageView = this.rootView.findViewById(R.id.adView);
        this.closeView = this.rootView.findViewById(R.id.closeView);

        close();
    }

    public void setOnCloseListener(AdAppPageManager.AdClosedListener listener) {
        final Context context = imageView.getContext();

        // The click handlers exist only after setOnCloseListener is called; before that, taps on
        // these views do nothing.
        closeView.setOnClickListener(v -> {
            close();
            listener.onAdClosed();
        });

        imageView.setOnClickListener(v -> {
            String appLink = "https://play.google.com/store/apps/details?id=com.example.kissmarrykillfinal";

            String package_name = appLink.replace("https://play.google.com/store/apps/details?id=", "");
            // Tries the market: scheme first, which needs an installed app able to handle it;
            // ActivityNotFoundException falls back to the same listing as a web page.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
            }

            close();
            listener.onAdClosed();
        });
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    private void close() {
        rootView.setVisibility(View.GONE);
    }
}
