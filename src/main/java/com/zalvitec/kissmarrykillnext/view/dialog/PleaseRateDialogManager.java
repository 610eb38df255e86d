/*
 * Decides when to ask the user to rate the app, and shows that request. The device-stored
 * "rateDialog" key holds "none", "sure" or "later". open counts qualifying calls and shows
 * CustomDialog once the count matches VALUE while the key is still "none". The dialog's buttons
 * write "sure" or "later" and report the choice to FirebaseReporter.pleaseRate. init resets the
 * key and replaces VALUE with the server parameter "plsRateFrequency".
 */
package com.zalvitec.kissmarrykillnext.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.executor.device.GetStringFromDevice;
import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;
import com.zalvitec.kissmarrykillnext.tool.FirebaseReporter;

public class PleaseRateDialogManager {

    /**
     * A count of open calls made while the key is "none". It is static and never reset here, so it
     * lasts for the whole process.
     */
    public static int counter = 0;

    /**
     * open compares against this value: 15 until init overwrites it.
     */
    public static long VALUE = 15L;

    public static void init(Context context) {
        // Anything other than "sure", including "later", goes back to "none", so a user who
        // postponed is asked again after the next init. "sure" is permanent.
        if (!GetStringFromDevice.get(context, "rateDialog", "none").equals("sure"))
            SaveStringToDevice.save(context, "rateDialog", "none");
        VALUE = GetServerParameter.getLong("plsRateFrequency");
        System.out.println("Loading - RATE - PleaseRateDialog");
    }

    public static void open(Context context) {
        String value = GetStringFromDevice.get(context, "rateDialog", "none");

        if (!value.equals("none")) return;

        // The post-increment compares the old value. With VALUE 15, calls where counter reads 0 to
        // 14 return, and the 16th qualifying call shows the dialog. The counter keeps climbing
        // afterwards, so the dialog appears at most once per process. The int counter is widened
        // to long for the comparison.
        if (counter++ != VALUE) return;

        new CustomDialog(context).show();
    }

    public static class CustomDialog extends Dialog {

        public CustomDialog(Context context) {
            super(context);
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.pls_rate_dialog);

            Button rateNow = findViewById(R.id.rateNowBtn);
            Button rateLater = findViewById(R.id.rateLaterBtn);

            rateNow.setOnClickListener(view -> {
                SaveStringToDevice.save(getContext(), "rateDialog", "sure");

                FirebaseReporter.pleaseRate(getContext(), "sure");

                String appPackageName = getContext().getPackageName();
                try {
                    // The market: URI opens the store app. If no activity can handle it, the web
                    // page for the same package is opened instead.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                dismiss();
            });

            rateLater.setOnClickListener(view -> {
                SaveStringToDevice.save(getContext(), "rateDialog", "later");

                FirebaseReporter.pleaseRate(getContext(), "later");

                dismiss();
            });
        }

    }

}
