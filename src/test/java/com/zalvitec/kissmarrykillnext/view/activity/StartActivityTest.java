/*
 * Checks StartActivity's menu against the seeded server data. It covers the count of rounds left,
 * the splash filter dialog and its firstStart flag, starting with no round left, clearing
 * statistics from the bottom sheet, and a failed load that resets the stored database version and
 * then succeeds. Device storage is read and written through the SaveStringToDevice and
 * GetStringFromDevice keys. Dialogs and toasts are seen through Robolectric's ShadowDialog and
 * ShadowToast. The helpers left and splashes are shared by the tests.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.Const;
import com.zalvitec.kissmarrykillnext.executor.device.GetStringFromDevice;
import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.UserAnswer;
import com.zalvitec.kissmarrykillnext.sharedpref.GetUserAnswerLocal;
import com.zalvitec.kissmarrykillnext.sharedpref.GetUserFilterLocal;
import com.zalvitec.kissmarrykillnext.sharedpref.SaveUserAnswerLocal;
import com.zalvitec.kissmarrykillnext.view.dialog.SplashFilterManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartActivityTest extends AppTestCase {

    /**
     * The application context lets the tests read and write device storage outside any activity.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadsToMenuWithRoundsLeftFromServerData() {
        StartActivity activity = startApp().get();

        // The seed has ten rounds, all of known characters, none answered yet.
        assertEquals(10, GameDatabase.getInstance().getCurrentBunchNumber());
        assertEquals("10", activity.availableBunchNumberTV.getText().toString());
        assertEquals("You added 0 rounds", activity.ownBunchNumberTV.getText().toString());
        assertEquals(View.VISIBLE, activity.mainButtonsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.suggestionBtn.getVisibility());
    }

    /** The count of rounds left to play that the menu shows. */
    static String left(StartActivity activity) {
        return activity.availableBunchNumberTV.getText().toString();
    }

    /** The splash filter dialogs shown so far. */
    static List<Dialog> splashes() {
        // getShownDialogs keeps every dialog shown during the test across startApp calls. Each new
        // splash therefore appears at the next index: 0, 1, 2.
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        // Other dialogs are dropped, so indexes count only splash filter dialogs.
        shown.removeIf(dialog -> !(dialog instanceof SplashFilterManager.CustomDialog));
        return shown;
    }

    @Test
    public void splashFilterAppliesGenderOrBothAndComesOnlyOnce() {
        StartActivity activity = startApp().get();
        // On a first start the splash filter dialog is shown.
        Dialog dialog = splashes().get(0);
        dialog.findViewById(R.id.radioGirls).performClick();
        dialog.findViewById(R.id.applyFilterBtn).performClick();
        idle();
        // The seed has two rounds of three girls.
        assertEquals("2", left(activity));

        // A second start shows no new splash, and the girls filter is still applied.
        activity = startApp().get();
        assertEquals(1, splashes().size());
        assertEquals("2", left(activity));

        // Setting firstStart to false makes the next start show the splash again.
        SaveStringToDevice.save(context, "firstStart", "false");
        activity = startApp().get();
        // Cancel restores the full filter of nine entries, and all ten rounds are available again.
        splashes().get(1).findViewById(R.id.cancelFilterBtn).performClick();
        idle();
        assertEquals(9, new GetUserFilterLocal().execute(context).size());
        assertEquals("10", left(activity));

        // The back key counts as a choice too.
        SaveStringToDevice.save(context, "firstStart", "false");
        startApp();
        // Pressing back on the splash stores firstStart as true, just as a choice would.
        splashes().get(2).onBackPressed();
        assertEquals("true", GetStringFromDevice.get(context, "firstStart", ""));
    }

    @Test
    public void startWithNoRoundLeftTellsAndStaysUsable() {
        StartActivity activity = startApp().get();
        // Only slave is cleared, so no round is left to start while master stays intact.
        GameDatabase.getInstance().slave.clear();
        activity.startGameBtn.performClick();
        idle();
        assertEquals(context.getString(R.string.toast_bunch_error), ShadowToast.getTextOfLatestToast());
        // The button must still be enabled after the failed start, or the menu would be stuck.
        assertTrue(activity.startGameBtn.isEnabled());
    }

    @Test
    public void bottomSheetClearsStatisticsAfterConfirm() {
        // firstStart set to true skips the splash, so no dialog covers the bottom sheet.
        SaveStringToDevice.save(context, "firstStart", "true");
        // One round is answered before the start, so the menu shows 9 left.
        new SaveUserAnswerLocal().execute(context, UserAnswer.stub("101-102-103"));
        StartActivity activity = startApp().get();
        assertEquals("9", left(activity));

        View fab = activity.findViewById(R.id.bottomSheetFab);
        fab.performClick();
        // With the sheet open, back hides the sheet and does not finish the activity.
        activity.onBackPressed();
        assertTrue(activity.bottomSheetView.isHidden());
        assertFalse(activity.isFinishing());

        fab.performClick();
        activity.findViewById(R.id.clearStatisticBtn).performClick();
        idle();
        // The latest dialog is the confirmation opened by the clear button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.clearConfirmBtn).performClick();
        idle();
        // Confirming wipes the stored answers, all ten rounds become available again, and a toast
        // is shown.
        assertTrue(new GetUserAnswerLocal().execute(context, false).isEmpty());
        assertEquals("10", left(activity));
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failedLoadResetsVersionsAndRetries() {
        // Downloads fail while the storage path is wrong; the stale stored version must go.
        SaveStringToDevice.save(context, "modernPersonDatabaseVersion", "1");
        // Const.PATH is static, so changing it redirects the downloads that follow.
        Const.PATH = "missing";
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // The test waits until the stored version has been reset to "0" while loading still fails.
        idleUntil(() -> "0".equals(GetStringFromDevice.get(context, "modernPersonDatabaseVersion", "")));
        assertFalse(controller.get().loadIsFinished);

        // Only the path is restored, without restarting the activity. loadIsFinished turning true
        // shows that the activity retries by itself.
        Const.PATH = "protected";
        idleUntil(() -> controller.get().loadIsFinished);
        idle();
        assertEquals("10", left(controller.get()));
    }
}
