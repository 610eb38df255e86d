/*
 * Checks how GameDatabase.init and reload count the rounds left in play. Five characters are built
 * from JSON where each id comes from the pageUrl. The rounds left are counted after an unknown
 * character is dropped, after an answer is saved and after a gender filter is set.
 */
package com.zalvitec.kissmarrykillnext.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.model.UserAnswer;
import com.zalvitec.kissmarrykillnext.model.UserBunch;
import com.zalvitec.kissmarrykillnext.sharedpref.SaveUserAnswerLocal;
import com.zalvitec.kissmarrykillnext.tool.JSONReader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameDatabaseInitTest extends AppTestCase {

    @Test
    public void initDropsUnknownCharactersAndReloadLeavesUnansweredRoundsInFilter() {
        Context context = RuntimeEnvironment.getApplication();
        // Characters 1..5, all girls but 3.
        List<String> persons = new ArrayList<>();
        // Each character's id is the number in its pageUrl; only 3 is a boy.
        for (int id = 1; id <= 5; id++) {
            persons.add("{pageUrl:'p/" + id + "/x',gender:'" + (id == 3 ? "boy" : "girl")
                    + "',animeTitles:['T'],rank:1}");
        }
        GameDatabase database = GameDatabase.getInstance();
        // Round 1-2-99 names a character that is not loaded, so 3 of the 4 rounds remain.
        database.init(context, new HashSet<>(List.of(new UserBunch(1, 2, 4, 7), new UserBunch(1, 2, 3, 6),
                new UserBunch(1, 3, 5, 9), new UserBunch(1, 2, 99, 0))), JSONReader.read(persons.toString()));
        assertEquals(3, database.getCurrentBunchNumber());

        // A stub answer marks 1-2-3 as answered, and reload leaves the other two.
        new SaveUserAnswerLocal().execute(context, UserAnswer.stub("1-2-3"));
        database.reload(context);
        assertEquals(2, database.getCurrentBunchNumber());

        // Of the two unanswered rounds only 1-2-4 is all girls, since 1-3-5 includes boy 3.
        database.setFilteredSelectedType(context, "girl");
        database.reload(context);
        assertEquals("1-2-4", database.slave.get(0).id);
        assertEquals(1, database.getCurrentBunchNumber());
    }
}
