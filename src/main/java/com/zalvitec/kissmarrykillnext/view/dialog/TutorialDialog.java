/*
 * A dialog whose content comes from tutorial_dialog and closes only through its OK button or the
 * usual dialog dismissal.
 */
package com.zalvitec.kissmarrykillnext.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.zalvitec.kissmarrykillnext.R;

/**
 * Explains the game; GameActivity opens it on the first game.
 */
public class TutorialDialog extends Dialog {

    public TutorialDialog(Context context) {
        super(context);

        // A transparent window background leaves only the layout's own shapes visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tutorial_dialog);

        findViewById(R.id.tutorialOkBtn).setOnClickListener(view -> dismiss());
    }

}
