/*
 * A yes/no dialog with a transparent window that opens pageUrl as a view intent when the user
 * confirms. showWith stores the URL and then shows the dialog.
 */
package com.zalvitec.kissmarrykillnext.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.zalvitec.kissmarrykillnext.R;

public class OpenSourceLinkDialog extends Dialog {

    public String pageUrl;

    public OpenSourceLinkDialog(Context context) {
        super(context);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.source_dialog);

        Button yesBtn = findViewById(R.id.yesBtn);
        Button noBtn = findViewById(R.id.noBtn);

        yesBtn.setOnClickListener(view -> {
            // The URL is read when the button is clicked, so a reused dialog opens whatever the
            // most recent showWith passed in.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
            dismiss();
        });

        noBtn.setOnClickListener(view -> dismiss());
    }

    public void showWith(String pageUrl) {
        this.pageUrl = pageUrl;
        show();
    }

}
