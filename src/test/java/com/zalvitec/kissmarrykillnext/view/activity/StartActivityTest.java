package com.zalvitec.kissmarrykillnext.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.manager.GameDatabase;

import org.junit.Test;

public class StartActivityTest extends AppTestCase {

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
}
