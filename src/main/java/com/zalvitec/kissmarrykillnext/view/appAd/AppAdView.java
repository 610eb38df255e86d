/*
 * Banner for one numbered ad slot whose content comes from GetAppAdConfig. The constructor hides
 * the root. show() fills the banner only when the config is loaded and the slot index is marked
 * visible. It sets the localized name, description and footer text, plus a click handler that
 * reports the click through FirebaseReporter and opens the configured link. The banner becomes
 * visible only after its icon has been fetched on a background thread and set on the UI thread, so
 * an exception during the fetch leaves it hidden.
 */
package com.zalvitec.kissmarrykillnext.view.appAd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.GetAppAdConfig;
import com.zalvitec.kissmarrykillnext.tool.FirebaseReporter;

import java.io.InputStream;
import java.net.URL;

public class AppAdView {

    public final View rootView;
    public final int index;

    public final TextView nameTV;
    public final TextView descriptionTV;
    public final TextView bottomTV;
    public final ImageView iconIV;

    public AppAdView(View rootView, int index) {
        this.rootView = rootView;
        this.index = index;

        this.nameTV = this.rootView.findViewById(R.id.nameTV);
        this.descriptionTV = this.rootView.findViewById(R.id.descriptionTV);
        this.bottomTV = this.rootView.findViewById(R.id.bottomTV);
        this.iconIV = this.rootView.findViewById(R.id.iconIV);

        this.rootView.setVisibility(View.GONE);
    }

    public void show() {
        // If either check fails, nothing changes and the view keeps whatever visibility it already
        // had.
        if (GetAppAdConfig.isLoaded() && GetAppAdConfig.isAdVisible(index)) {
            final Context context = rootView.getContext();
            final String name = GetAppAdConfig.getValueWithLocale("name", index);
            final String description = GetAppAdConfig.getValueWithLocale("description", index);
            final String image = GetAppAdConfig.getValue("image", index);
            final String bottom = GetAppAdConfig.getValueWithLocale("bottom", index);
            final String link = GetAppAdConfig.getValue("link", index);

            this.rootView.setOnClickListener(v -> {
                FirebaseReporter.adClickBanner(context);
                // Store links are reduced to a package name by stripping the web URL prefix and
                // opened through the market: scheme, with the web page as a fallback when no app
                // handles it. Any other link opens as a plain VIEW intent.
                if (link.contains("play.google.com")) {
                    String package_name = link.replace("https://play.google.com/store/apps/details?id=", "");
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
                    }
                } else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            });

            this.nameTV.setText(name);
            this.descriptionTV.setText(description);
            this.bottomTV.setText(bottom);

            loadIconImage(image);
        }
    }

    private void loadIconImage(String imageUrl) {
        System.out.println("Loading ad icon - " + imageUrl);
        try {
            // The network read and decode run off the UI thread; each show() call starts a new
            // thread and download.
            Thread thread = new Thread(() -> {
                try {
                    System.out.println("Loading ad icon - start thread");
                    URL url = new URL(imageUrl);
                    Bitmap bmp;
                    try (InputStream in = url.openConnection().getInputStream()) {
                        bmp = BitmapFactory.decodeStream(in);
                    }
                    ((Activity)rootView.getContext()).runOnUiThread(() -> {
                        iconIV.setImageBitmap(bmp);
                        this.rootView.setVisibility(View.VISIBLE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
