/*
 * Checks GameDatabase.getNext. With no rounds left it reports a failure through setOnFailure. With
 * topEnable on it takes the round named first by the top list, not the first in the list. All
 * three test rounds share one person whose image is a local file.
 */
package com.zalvitec.kissmarrykillnext.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.executor.database.GetServerParameter;
import com.zalvitec.kissmarrykillnext.model.Bunch;
import com.zalvitec.kissmarrykillnext.model.GameRound;
import com.zalvitec.kissmarrykillnext.model.Person;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class GameDatabaseTest extends AppTestCase {

    @Test
    public void getNextFailsWithNoneLeftAndTakesTopListFirst() {
        GameDatabase database = GameDatabase.getInstance();
        Exception[] failure = {null};
        // An empty list leaves nothing to pick, so getNext calls the failure listener instead of
        // loading a round.
        database.slave = new ArrayList<>();
        database.setOnFailure(e -> failure[0] = e).getNext();
        assertNotNull(failure[0]);

        // The top list names 117909-117911-118489 before 117917-119209-135879.
        Person person = new Person();
        person.imageUrl = "file:stubs/resources/images/p1.png";
        // List order puts 117917-119209-135879 before 117909-117911-118489, so picking the latter
        // shows the top list order wins.
        for (String id : new String[]{"1-2-3", "117917-119209-135879", "117909-117911-118489"}) {
            Bunch bunch = new Bunch();
            bunch.id = id;
            bunch.person0 = bunch.person1 = bunch.person2 = person;
            database.slave.add(bunch);
        }
        GetServerParameter.parameters = new HashMap<>();
        // topEnable "1" switches on the top list used by getNext.
        GetServerParameter.parameters.put("topEnable", "1");
        GameRound[] round = {null};
        database.setOnGameRoundLoad(loaded -> round[0] = loaded).getNext();
        // The round loads asynchronously, so the test waits for the listener.
        idleUntil(() -> round[0] != null);
        assertEquals("117909-117911-118489", round[0].getId());
    }
}
