/*
 * Loads the server parameters, then calls PleaseRateDialogManager.open seven times. After each
 * call it records how many dialogs have been shown, to check on which call the dialog first opens
 * and that it opens only once.
 */
package com.zalvitec.kissmarrykillnext.view.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PleaseRateDialogManagerTest extends AppTestCase {

    @Test
    public void opensOnceOnTheCallAfterFrequency() {
        // The callbacks are empty because the test polls GetServerParameter.parameters instead.
        GetServerParameter.init(() -> { }, e -> { });
        idleUntil(() -> GetServerParameter.parameters != null);
        Context context = RuntimeEnvironment.getApplication();
        PleaseRateDialogManager.init(context); // plsRateFrequency 4

        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            PleaseRateDialogManager.open(context);
            shown.append(ShadowDialog.getShownDialogs().size());
        }
        // No dialog appears on the first four calls, one appears on the fifth, and the count stays
        // 1 after that.
        assertEquals("0000111", shown.toString());
    }
}
