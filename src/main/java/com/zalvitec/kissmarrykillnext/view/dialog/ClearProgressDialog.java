/*
 * A confirmation dialog with a transparent window, built from the clear_dialog layout. Cancel just
 * dismisses it. openWith shows the dialog with the confirm button wired to run the caller's
 * listener and then dismiss.
 */
package com.zalvitec.kissmarrykillnext.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zalvitec.kissmarrykillnext.R;

public class ClearProgressDialog extends Dialog {

    public Button yes;

    public ClearProgressDialog(Activity activity) {
        super(activity);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.clear_dialog);

        yes = findViewById(R.id.clearConfirmBtn);
        Button cancel = findViewById(R.id.clearCancelBtn);

        cancel.setOnClickListener(view -> dismiss());
    }

    /**
     * yes is looked up only in onCreate, which runs inside show(). Posting the assignment to the
     * calling thread's Handler delays it until after show() returns, so yes is already found by
     * then. The no-argument Handler needs the calling thread to have a Looper.
     */
    public void openWith(View.OnClickListener onClickListener) {
        new Handler().post(() -> yes.setOnClickListener(view -> {
            onClickListener.onClick(view);
            dismiss();
        }));

        show();
    }

}
