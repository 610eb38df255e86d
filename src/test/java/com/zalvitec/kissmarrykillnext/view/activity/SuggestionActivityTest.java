/*
 * Opens SuggestionActivity from the menu's suggestion button and checks sending a suggestion and
 * voting for one against the seeded server data. send fills the text field, clicks send and runs
 * FilterTreeActivityTest.frame so the result reaches the list. row returns the view holder at a
 * list position. The test checks that blank text sends nothing, that a title is stored trimmed
 * with the signed-in user's id, the order and visibility of rows, and that a vote updates the
 * count on screen and on the server and is recorded on the device.
 */
package com.zalvitec.kissmarrykillnext.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.R;
import com.zalvitec.kissmarrykillnext.executor.database.suggestion.GetVotedSuggestionIdSet;
import com.zalvitec.kissmarrykillnext.model.Suggestion;
import com.zalvitec.kissmarrykillnext.view.adapter.SuggestionAdapter;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Seed: s1 (7 votes) and s2 (3) approved, s3 (1) another player's, not approved. */
public class SuggestionActivityTest extends AppTestCase {

    /**
     * Set by the test before send or row is called, since both read it.
     */
    SuggestionActivity activity;

    void send(String text) {
        activity.suggestionET.setText(text);
        activity.findViewById(R.id.sendSuggestionBtn).performClick();
        FilterTreeActivityTest.frame();
    }

    SuggestionAdapter.SuggestionHolder row(int position) {
        RecyclerView list = activity.findViewById(R.id.suggestionsContainer);
        // RecyclerView returns null for a position that is not laid out, so row works only for
        // rows on screen.
        return (SuggestionAdapter.SuggestionHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void sendsSuggestionAndVotesForAnother() {
        StartActivity start = startApp().get();
        start.suggestionBtn.performClick();
        activity = Robolectric.buildActivity(SuggestionActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // The test waits until the three seeded suggestions have loaded.
        idleUntil(() -> activity.suggestionAdapter.getItemCount() == 3);

        // Text of only spaces sends nothing, so the server still holds three suggestions.
        send("   ");
        assertEquals(3, ((Map<?, ?>) readServer("suggestion")).size());

        send(" Glass Meadow ");
        List<Suggestion> shown = activity.suggestionAdapter.suggestionList;
        // The new suggestion is fourth in the list. Its id, taken from the adapter, locates it on
        // the server.
        Map<?, ?> sent = (Map<?, ?>) readServer("suggestion/" + shown.get(3).getId());
        assertEquals("Glass Meadow", sent.get("titleName"));
        assertEquals(FirebaseAuth.getInstance().getUid(), sent.get("userId"));
        assertEquals("", activity.suggestionET.getText().toString());
        assertEquals("Suggestion sent", ShadowToast.getTextOfLatestToast());
        // Most votes first; approved or own shown, others hidden.
        assertEquals(List.of("s1", "s2", "s3", "Glass Meadow"), List.of(shown.get(0).getId(), shown.get(1).getId(), shown.get(2).getId(), shown.get(3).getTitleName()));
        assertEquals(View.VISIBLE, row(0).itemView.getVisibility());
        // s3 is hidden because it is not approved and belongs to another player. The own,
        // unapproved suggestion in row 3 stays visible.
        assertEquals(View.GONE, row(2).itemView.getVisibility());
        assertEquals(View.VISIBLE, row(3).itemView.getVisibility());

        // Voting for s2 raises 3 to 4, hides its vote button, stores 4 as a Long on the server and
        // records s2 on the device.
        row(1).voteBtn.performClick();
        FilterTreeActivityTest.frame();
        assertEquals("4", row(1).voteCountTV.getText().toString());
        assertEquals(View.GONE, row(1).voteBtn.getVisibility());
        assertEquals(4L, readServer("suggestion/s2/voteCount"));
        assertEquals(Set.of("s2"), GetVotedSuggestionIdSet.execute(activity));
    }
}
