/*
 * Tests the list of the player's own rounds. One test adds a round locally, opens
 * BunchListActivity through the start screen's intent and checks the first row. The row's names,
 * answer total and per-character chart stacks come from the server's answers. The other test
 * expects the stub view and an empty adapter when there are no own rounds.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.github.mikephil.charting.data.BarDataSet;
import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.view.adapter.BunchListAdapter.GameRoundListHolder;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BunchListActivityTest extends AppTestCase {

    @Test
    public void showsOwnRoundWithAnswersFromServer() throws Exception {
        StartActivity start = startApp().get();
        GameDatabase database = GameDatabase.getInstance();
        // The round is added from characters 109, 101 and 105, then opened through the player
        // rounds button's intent.
        database.addLocalUserBunch(start, new UserBunch(database.findPerson(109), database.findPerson(101), database.findPerson(105)));
        start.findViewById(R.id.playerRoundsBtn).performClick();
        BunchListActivity list = Robolectric.buildActivity(BunchListActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        GameRoundListHolder[] row = {null};
        // Waits until row 0 is bound and its third image is loaded, so the texts and charts are
        // set too.
        idleUntil(() -> (row[0] = (GameRoundListHolder) list.plotsListView.findViewHolderForAdapterPosition(0)) != null
                && row[0].images.get(2).getDrawable() != null);

        assertEquals(View.GONE, list.stubView.getVisibility());
        assertEquals("4 user answered", row[0].totalScoreTV.getText().toString());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Each stack sums to 100; with 4 answers, 25.0 is one answer and 50.0 two.
            shown.append(row[0].names.get(i).getText())
                    .append(Arrays.toString(((BarDataSet) row[0].charts.get(i).mData.mDataSets.get(0)).entries.get(0).stack)).append(' ');
        }
        assertEquals("Aiko[25.0, 25.0, 50.0] Mira[50.0, 25.0, 25.0] Emi[25.0, 50.0, 25.0] ", shown.toString());
        assertEquals(100, ((BitmapDrawable) row[0].images.get(2).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void showsStubWithoutOwnRounds() {
        BunchListActivity list = Robolectric.buildActivity(BunchListActivity.class).setup().get();
        // With no own rounds the stub is shown and the adapter holds no items.
        assertEquals(View.VISIBLE, list.stubView.getVisibility());
        assertEquals(0, list.bunchListAdapter.getItemCount());
    }
}
