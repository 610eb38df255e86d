/*
 * Checks the frequency of the ad page shown by AdAppPageManager, and that a new activity can show
 * it. The server parameters are loaded first so that init can read firstAdFrequency and
 * adFrequency. The test then calls show ten times on a plain activity that uses the game layout.
 * It records each continuation and each time the ad page became visible.
 */
package com.zalvitec.kissmarrykillnext.manager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdAppPageManagerTest extends AppTestCase {

    @Test
    public void showsAdAfterFirstFrequencyThenEveryFrequency() {
        GetServerParameter.init(() -> { }, e -> { });
        // init reads the frequencies from these parameters, so it must wait until they are loaded.
        idleUntil(() -> GetServerParameter.parameters != null);
        AdAppPageManager.init(); // firstAdFrequency 3, adFrequency 5
        Activity activity = game();
        View page = activity.findViewById(R.id.adappRootView);

        // "." each time it goes on, "A" when the ad shows (closed then).
        StringBuilder seen = new StringBuilder();
        AdAppPageManager.show(() -> seen.append('.'), true, activity); // a skipped ad is not counted
        for (int i = 0; i < 10; i++) {
            AdAppPageManager.show(() -> seen.append('.'), false, activity);
            if (page.getVisibility() == View.VISIBLE) {
                seen.append('A');
                page.findViewById(R.id.closeView).performClick();
            }
        }
        // Trace: the skipped call adds the first dot; counted calls 1 to 3 add dots; call 4 shows
        // the ad and its dot comes when close is clicked; calls 5 to 9 add five dots; call 10
        // shows the ad again.
        assertEquals("....A......A.", seen.toString());

        // A new screen, as after turning the device: the ad shows in it.
        Activity turned = game();
        // The counter is set to adFrequency so the next show is due; the ad page must appear in
        // the new activity.
        AdAppPageManager.adCounter = 5;
        AdAppPageManager.show(() -> { }, false, turned);
        assertEquals(View.VISIBLE, turned.findViewById(R.id.adappRootView).getVisibility());
    }

    /**
     * A plain Activity with the game layout gives the ad page views without GameActivity's own
     * logic.
     */
    static Activity game() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_game);
        return activity;
    }
}
