/*
 * Tests the screen for making an own round from three picked characters. It opens from the start
 * screen's create button. Picks are list clicks that fill the three slots in create.ids. click
 * returns the alert text that the send and other buttons show. The tests check that a new round is
 * added on the server and on the device, and that existing rounds are refused. They also check
 * that at most three characters are picked and that a selection survives search and clear.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.device.GetUserBunchesLocal;
import com.zalvitec.kissmarrykillnext.view.adapter.FilterListViewAdapter;

import java.util.Arrays;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Seed characters 101..109 are listed in that order; 101-102-103 is a seed round. */
public class CreateRoundActivityTest extends AppTestCase {

    /**
     * The start screen is kept so it can be paused and resumed after the create screen finishes.
     */
    ActivityController<StartActivity> start;
    CreateRoundActivity create;

    void open() {
        start = startApp();
        start.get().findViewById(R.id.createRoundBtn).performClick();
        create = Robolectric.buildActivity(CreateRoundActivity.class, shadowOf(start.get()).getNextStartedActivity()).setup().get();
    }

    void pick(int... positions) {
        // The position is passed as the item id too.
        for (int position : positions) create.filterList.performItemClick(null, position, position);
    }

    Set<Integer> checked() {
        return ((FilterListViewAdapter) create.filterList.getAdapter()).getSelectedIdList();
    }

    /** Clicks a button, then idles so butterknife takes the next click. */
    String click(int id) {
        create.findViewById(id).performClick();
        idle();
        return ((TextView) create.findViewById(R.id.createRoundAlertTV)).getText().toString();
    }

    @Test
    public void sendingThreePickedCharactersAddsOwnRound() {
        open();
        // Positions 3, 1 and 0 are characters 104, 102 and 101; the first slot holds the first
        // pick.
        pick(3, 1, 0);
        assertEquals("Kaito", create.textViews[0].getText().toString());
        // Waits for the third picture so the send runs with all slots loaded.
        idleUntil(() -> create.imageViews[2].getDrawable() != null);

        assertEquals("Your round was added", click(R.id.createRoundActivitySendBtn));
        // Ids sorted, ranks summed: 120 + 95 + 110.
        assertEquals(325L, readServer("userBunchesModern/101-102-104"));
        // The round is also stored on the device with the same summed rank.
        assertEquals(325, (int) new GetUserBunchesLocal().execute(create).iterator().next().getRank());

        click(R.id.createRoundActivityBackBtn);
        assertTrue(create.isFinishing());
        start.pause().resume();
        idle();
        assertEquals("You added 1 rounds", start.get().ownBunchNumberTV.getText().toString());
        // Ten seed rounds plus the new one.
        assertEquals("11", start.get().availableBunchNumberTV.getText().toString());
    }

    @Test
    public void picksAtMostThreeAndWarnsWhenShort() {
        open();
        pick(0, 1);
        // Two picks are not enough: the send shows a warning and writes nothing to the server.
        assertEquals("Choose three characters", click(R.id.createRoundActivitySendBtn));
        assertNull(readServer("userBunchesModern"));

        pick(2, 3);
        // Position 2 fills the third slot with 103; position 3 is ignored because three are
        // already picked.
        assertEquals(Arrays.asList(101, 102, 103), create.ids);
        assertEquals(Set.of(101, 102, 103), checked());
        // Unchecking frees its slot, and the next pick fills it.
        pick(1, 3);
        assertEquals(Arrays.asList(101, 104, 103), create.ids);

        create.filterSearchET.setText("TIDES");
        idleUntil(() -> create.filterList.getAdapter().getCount() == 3);
        // The search shortens the list to three rows while the checked set stays the same.
        assertEquals(Set.of(101, 104, 103), checked());

        click(R.id.createRoundActivityClearBtn);
        // Clear empties every slot to null and unchecks all rows.
        assertEquals(Arrays.asList(null, null, null), create.ids);
        assertTrue(checked().isEmpty());
    }

    @Test
    public void sendingExistingRoundShowsError() {
        open();
        pick(0, 1, 2);
        // 101, 102 and 103 form a seed round, so sending it is refused.
        assertEquals("This round already exists", click(R.id.createRoundActivitySendBtn));

        // Another player's round, not among this device's rounds.
        FirebaseDatabase.getInstance().getReference().child("userBunchesModern").child("101-102-104").setValue(300);
        // Position 2 unchecks 103 and position 3 puts 104 in its slot, giving 101-102-104.
        pick(2, 3);
        assertEquals("This round already exists", click(R.id.createRoundActivitySendBtn));
        assertEquals(300L, readServer("userBunchesModern/101-102-104"));
        // The refused round is neither overwritten on the server nor stored on this device.
        assertTrue(new GetUserBunchesLocal().execute(create).isEmpty());
    }
}
