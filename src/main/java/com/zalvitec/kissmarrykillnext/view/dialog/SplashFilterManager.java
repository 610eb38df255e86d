/*
 * On first launch, asks the user whether to filter for boys, girls or both. The choice is stored
 * through GameDatabase.setFilteredSelectedType, and "firstStart" is set to "true" so open returns
 * immediately from then on. All three exits (apply, the cancel button, and a back-key or
 * outside-touch cancel) set the flag and call the static listener that open stores before showing.
 */
package com.zalvitec.kissmarrykillnext.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.device.GetStringFromDevice;
import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;

public class SplashFilterManager {

    public static void open(Activity activity, ApplyListener listener) {
        String value = GetStringFromDevice.get(activity, "firstStart", "false");

        if (value.equals("true")) return;

        // The dialog's handlers read this static field rather than getting the listener passed in,
        // so it must be set before show. A later open replaces it.
        SplashFilterManager.listener = listener;
        new CustomDialog(activity).show();
    }

    public interface ApplyListener {
        void onApply();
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

            setContentView(R.layout.splash_fitler);

            Button apply = findViewById(R.id.applyFilterBtn);
            Button cancel = findViewById(R.id.cancelFilterBtn);

            apply.setOnClickListener(view -> {
                SaveStringToDevice.save(getContext(), "firstStart", "true");

                RadioGroup radioGroup = findViewById(R.id.radioGroup);

                // If no radio button is checked, no case matches and the filter type is left
                // unchanged, but the flag is still set and the listener still runs.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radioBoys:
                        GameDatabase.getInstance().setFilteredSelectedType(getContext(), "boy");
                        break;
                    case R.id.radioGirls:
                        GameDatabase.getInstance().setFilteredSelectedType(getContext(), "girl");
                        break;
                    case R.id.radioBoth:
                        GameDatabase.getInstance().setFilteredSelectedType(getContext(), "both");
                        break;
                }

                listener.onApply();

                dismiss();
            });

            // The cancel button picks "both", the same result as applying with radioBoth. It calls
            // dismiss rather than cancel, so the overridden cancel below does not run and the
            // listener fires only once.
            cancel.setOnClickListener(view -> {
                GameDatabase.getInstance().setFilteredSelectedType(getContext(), "both");
                SaveStringToDevice.save(getContext(), "firstStart", "true");

                listener.onApply();

                dismiss();
            });
        }

        // The back key and a touch outside cancel the dialog; that counts as "both" too.
        @Override
        public void cancel() {
            // super.cancel dismisses the dialog, and then the same "both" default and flag are
            // applied as for the cancel button.
            super.cancel();

            SaveStringToDevice.save(getContext(), "firstStart", "true");
            GameDatabase.getInstance().setFilteredSelectedType(getContext(), "both");

            SplashFilterManager.listener.onApply();
        }

    }

    /**
     * One listener is shared by every CustomDialog, and it holds whatever the most recent open
     * passed in.
     */
    public static ApplyListener listener;

}
