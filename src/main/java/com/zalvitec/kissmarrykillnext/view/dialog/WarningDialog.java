/*
 * Shows a server-configured notice as an AlertDialog and opens its link when the button is
 * pressed. Both open and onClick do nothing unless GetWarningConfig reports that it is loaded and
 * visible. The title, content and button text come from getValueWithLocale, and the content is
 * rendered as HTML. onClick reports the click to FirebaseReporter, then opens the "link" value.
 */
package com.zalvitec.kissmarrykillnext.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.GetWarningConfig;
import com.zalvitec.kissmarrykillnext.tool.FirebaseReporter;

public class WarningDialog {

    public static void open(Context context) {
        if (GetWarningConfig.isLoaded() && GetWarningConfig.isVisible()) {
            String title = GetWarningConfig.getValueWithLocale("title");
            String content = GetWarningConfig.getValueWithLocale("content");
            String button = GetWarningConfig.getValueWithLocale("button");

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LikeAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(Html.fromHtml(content));
            builder.setPositiveButton(button, (dialog, which) -> onClick(context));

            builder.create().show();
        }
    }

    public static void onClick(Context context) {
        // This repeats open's check, so a click does nothing if the config is no longer loaded or
        // visible at that moment.
        if (GetWarningConfig.isLoaded() && GetWarningConfig.isVisible()) {
            FirebaseReporter.clickWarningDialog(context);

            String link = GetWarningConfig.getValue("link");

            if (link.contains("play.google.com")) {
                String appPackageName = link.replace("https://play.google.com/store/apps/details?id=", "");
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else {
                // Any other link is opened as a plain view intent. Unlike the store branch, there
                // is no fallback here if no activity can handle it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        }
    }

}
