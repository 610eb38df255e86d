/*
 * Tests the filter screen of titles and characters, on a tall screen so all three title rows are
 * laid out and have view holders. openFilter opens the screen through the start screen's intent
 * and waits for the three title nodes. node looks up a title's row holder. One test checks that
 * unchecking a title lowers the rounds in play and is kept when the screen reopens. Another checks
 * that the gender radios and the title and leaf checks keep each other in step. The last calls
 * GameDatabase.getFilteredSelectedType for its gender and text filtering and its order.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;
import com.zalvitec.kissmarrykillnext.model.BunchNode;
import com.zalvitec.kissmarrykillnext.view.adapter.FilterTreeAdapter;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Seed: three titles of three characters each (girls 101 103 105 107 109, boys 102 104 106 108). */
@Config(qualifiers = "h2000dp")
public class FilterTreeActivityTest extends AppTestCase {

    /**
     * Assigned in each test and kept so openFilter can be called again after the screen closes.
     */
    ActivityController<StartActivity> start;
    FilterTreeActivity filter;

    void openFilter() {
        start.get().findViewById(R.id.filterBtn).performClick();
        filter = Robolectric.buildActivity(FilterTreeActivity.class, shadowOf(start.get()).getNextStartedActivity()).setup().get();
        idleUntil(() -> filter.bunchListAdapter.getItemCount() == 3);
        // The list is laid out again so node finds view holders for the rows.
        frame();
    }

    /** Runs posted work and a frame, so the list is laid out again. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    FilterTreeAdapter.BunchNodeListHolder node(String title) {
        // A new node with the title is found through indexOf; the holder is null if that row is
        // not laid out.
        int i = filter.bunchListAdapter.bunchNodes.indexOf(new BunchNode(0, title));
        return (FilterTreeAdapter.BunchNodeListHolder) filter.plotsListView.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void uncheckingTitleAndGoingBackLowersRoundsLeft() {
        start = startApp();
        openFilter();
        node("Starfall Academy").checkBox.performClick();
        // Going back reports the rounds left in a toast and finishes the screen.
        filter.filterActivityBackBtn.performClick();

        // Of the ten rounds only two have no Starfall Academy character.
        assertEquals("Rounds in play: 2", ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isFinishing());
        start.pause().resume();
        idle();
        assertEquals("2", start.get().availableBunchNumberTV.getText().toString());
        openFilter();
        // The reopened screen shows the saved filter: the unchecked title stays unchecked and the
        // others checked.
        assertEquals(Boolean.FALSE, node("Starfall Academy").checkBox.getState());
        assertEquals(Boolean.TRUE, node("Clockwork Garden").checkBox.getState());
    }

    @Test
    public void radiosAndChecksFollowEachOther() {
        start = startApp();
        openFilter();
        // The test holds on to this set across clicks, and later asserts on it, so it reflects
        // each change.
        Set<Integer> checked = filter.bunchListAdapter.getSelectedIdList();
        assertTrue(filter.radioBoth.isChecked());
        // A title's check state is TRUE when all its characters are picked, FALSE when none are
        // and null when only some are.
        assertEquals(Boolean.TRUE, node("Tides of Emberlyn").checkBox.getState());

        filter.radioBoys.performClick();
        frame();
        assertEquals(Set.of(102, 104, 106, 108), checked);
        assertTrue(filter.radioBoys.isChecked());
        assertEquals("Selected: 0 girls, 4 boys", filter.selectedCountTV.getText().toString());
        // Tides of Emberlyn has one girl, so with only boys picked its check is partly set, shown
        // as null.
        assertNull(node("Tides of Emberlyn").checkBox.getState());

        filter.radioGirls.performClick();
        // Mixed keeps the current selection, so the five girls picked by the girls radio remain.
        filter.radioMixed.performClick();
        frame();
        assertEquals(Set.of(101, 103, 105, 107, 109), checked);

        // Adding a boy makes the selection mixed; his title is now fully checked.
        node("Starfall Academy").leafList.getChildAt(1).performClick();
        frame();
        assertTrue(filter.radioMixed.isChecked());
        assertEquals(Boolean.TRUE, node("Starfall Academy").checkBox.getState());

        filter.radioBoth.performClick();
        frame();
        // Both picks all nine characters.
        assertEquals(9, checked.size());

        filter.findViewById(R.id.clearFilterBtn).performClick();
        frame();
        assertTrue(checked.isEmpty());
        assertEquals(Boolean.FALSE, node("Starfall Academy").checkBox.getState());
        // Clear empties the set, unchecks the titles and leaves no radio checked.
        assertFalse(filter.radioBoth.isChecked() || filter.radioBoys.isChecked() || filter.radioGirls.isChecked() || filter.radioMixed.isChecked());
    }

    String search(String type, String text) {
        AtomicReference<List<BunchNode>> result = new AtomicReference<>();
        // The result arrives through the callback, so the test waits until it is set.
        GameDatabase.getInstance().getFilteredSelectedType(start.get(), type, text, result::set);
        idleUntil(() -> result.get() != null);
        // Each title is given as its name and the number of characters kept after filtering.
        return result.get().stream().map(n -> n.getTitleName() + " " + n.getPersonList().size()).collect(Collectors.joining(", "));
    }

    @Test
    public void filteredSelectedTypeFiltersByGenderAndTextAndOrders() {
        start = startApp();
        // Without text by rank (101, 110, 120), with text by the number of matches.
        assertEquals("Clockwork Garden 3, Tides of Emberlyn 3, Starfall Academy 3", search("both", ""));
        // The girls are 2, 1 and 2 over the three titles, still in rank order.
        assertEquals("Clockwork Garden 2, Tides of Emberlyn 1, Starfall Academy 2", search("girl", ""));
        // Tides of Emberlyn is dropped when none of its names match; Starfall Academy's two
        // matches put it first.
        assertEquals("Starfall Academy 2, Clockwork Garden 1", search("both", "an"));
        assertEquals("Starfall Academy 1", search("boy", "an"));
        // Lowercase "tides" matches the title, and all three of its characters are kept.
        assertEquals("Tides of Emberlyn 3", search("both", "tides"));
    }
}
