/*
 * Starts StartActivity under Robolectric with native graphics and runs the main looper until the
 * activity reports its load finished, then lets later posts settle. It then lays the window out at
 * 900 by 900 by 1600 pixels, draws it into a bitmap saved as PNG, and prints the load flag, both
 * round counters, each menu button's text and visibility, and the dialog on top.
 */
package com.zalvitec.kissmarrykillnext;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalvitec.kissmarrykillnext.view.activity.StartActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs StartActivity against the stand-in server in stubs/, waits for its main
 * menu, prints what the screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Up to 500 passes of 20 ms bound the wait to about ten seconds. If the load never
        // finishes, the loop simply ends and the output shows "loaded: false". The sleep gives
        // background threads time to post their results to the main looper.
        for (int i = 0; i < 500 && !activity.loadIsFinished; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fifty more passes, about one second, run work posted after the load flag flips, such as
        // dialogs.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 900 by 1600, so layout and bitmap sizes agree.
        root.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 900, 1600);
        Bitmap bitmap = Bitmap.createBitmap(900, 1600, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("== Start screen ==");
        System.out.println("loaded: " + activity.loadIsFinished);
        System.out.println("rounds left to play: " + activity.availableBunchNumberTV.getText());
        System.out.println("own rounds: " + activity.ownBunchNumberTV.getText());
        for (int id : new int[]{R.id.startGameBtn, R.id.filterBtn, R.id.createRoundBtn, R.id.playerRoundsBtn,
                R.id.suggestionBtn, R.id.bottomSheetFab}) {
            // Each id must exist in the activity's layout, or view is null here.
            View view = activity.findViewById(id);
            // getResourceEntryName prints the id's name, e.g. "startGameBtn". isShown is false if
            // the view or any ancestor is not VISIBLE.
            System.out.println("button " + activity.getResources().getResourceEntryName(id) + ": "
                    + (view instanceof TextView ? "\"" + ((TextView) view).getText() + "\" " : "")
                    + (view.isShown() ? "visible" : "hidden"));
        }
        // The latest dialog may already be dismissed, hence the isShowing check.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("dialog on top: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getSimpleName() : "none"));
        System.out.println("screenshot: " + png.getPath());
    }
}
