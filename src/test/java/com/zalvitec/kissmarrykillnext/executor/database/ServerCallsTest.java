/*
 * Tests several server-backed calls. One checks the locale lookup in the static config maps.
 * Another checks that the changelog keeps its order. A third parses Firebase round children when
 * one of them is bad. The others check the promo config map and a levels-completed event that is
 * sent only when statistics are enabled. Each test sets the static parameter maps directly before
 * calling the code it checks.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.executor.database.config.GetRemoveConfig;
import com.zalvitec.kissmarrykillnext.executor.database.statistic.event.LevelsCompletedCountEventReporter;
import com.zalvitec.kissmarrykillnext.manager.AppLaunchCountManager;
import com.zalvitec.kissmarrykillnext.model.UserBunch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ServerCallsTest extends AppTestCase {

    @Test
    public void localeValuesFallBackToEnglish() {
        // Values take the form "lang: text | lang: text", read by index from appname0..2: for "de"
        // entry 0 gives Garten, for "fr" it falls back to the en part Orchard, and "Star" has no
        // language part and comes back whole.
        GetAppAdConfig.parameters = new HashMap<>(Map.of("appname0", "en: Orchard | de: Garten", "appname1", "Star", "appname2", "fr: Verger"));
        GetWarningConfig.parameters = new HashMap<>(Map.of("title", "en: Hi | DE : Hallo", "button", "OK", "content", "Note: soon"));
        assertEquals("Garten", GetAppAdConfig.getLocaleValue("de", "name", 0));
        assertEquals("Orchard", GetAppAdConfig.getLocaleValue("fr", "name", 0));
        assertEquals("Star", GetAppAdConfig.getLocaleValue("de", "name", 1));
        // "DE : Hallo" is found for "de", so the language match here ignores case and the spaces
        // around the colon.
        assertEquals("Hallo", GetWarningConfig.getLocaleValue("de", "title"));
        assertEquals("OK", GetWarningConfig.getLocaleValue("de", "button"));
        // Neither the language nor English: the whole value.
        assertEquals("fr: Verger", GetAppAdConfig.getLocaleValue("de", "name", 2));
        // "Note" is neither de nor en, so the whole text is returned even though it contains a
        // colon.
        assertEquals("Note: soon", GetWarningConfig.getLocaleValue("de", "content"));
    }

    @Test
    public void changelogEntriesInOrder() {
        List<String> got = new ArrayList<>();
        // The listener gets the whole list in one call; waiting for a non-empty list means that
        // call has arrived.
        new GetChangelog().setValueSelectListener(got::addAll).execute();
        idleUntil(() -> !got.isEmpty());
        assertEquals(List.of("Own rounds: make a round from three characters", "Filter by title and by gender",
                "Suggest a title and vote for others"), got);
    }

    @Test
    public void bunchesFromFirebaseOnePerChild() {
        DatabaseReference node = FirebaseDatabase.getInstance().getReference().child("userBunchesModern");
        // One child holds a numeric rank and becomes a UserBunch; the text value "x" under "bad"
        // cannot.
        node.child("101-102-104").setValue(300L);
        node.child("bad").setValue("x");
        List<UserBunch> got = new ArrayList<>();
        List<Exception> failures = new ArrayList<>();
        new GetBunchFromFirebase().setOnResultListener(got::addAll).setOnFailureListener(failures::add).execute();
        idleUntil(() -> !got.isEmpty());
        assertEquals(1, got.size());
        assertEquals("101-102-104", got.get(0).getId());
        assertEquals(Integer.valueOf(300), got.get(0).getRank());
        // The bad child goes to the failure listener, one exception, and is left out of the result
        // list.
        assertEquals(1, failures.size());
    }

    @Test
    public void removeConfigHandsPromoMapToListener() {
        List<Map<String, String>> got = new ArrayList<>();
        new GetRemoveConfig().setOnLoadListener(got::add).execute(RuntimeEnvironment.getApplication());
        idleUntil(() -> !got.isEmpty());
        // The listener receives a plain map, and the promoted app's name sits under the key
        // "name".
        assertEquals("Puzzle Orchard", got.get(0).get("name"));
    }

    @Test
    public void levelsCompletedCountFromZeroPerLaunchOnlyWhenEnabled() {
        Context context = RuntimeEnvironment.getApplication();
        // With statisticEnable "0" nothing is written under statistic/events.
        GetServerParameter.parameters = new HashMap<>(Map.of("statisticEnable", "0"));
        LevelsCompletedCountEventReporter.execute(context);
        // idle runs the pending asynchronous writes before the server is read.
        idle();
        assertNull(readServer("statistic/events"));

        GetServerParameter.parameters.put("statisticEnable", "1");
        // The launch count is raised before reporting; the event is keyed to the launch.
        AppLaunchCountManager.inc(context);
        LevelsCompletedCountEventReporter.execute(context);
        idle();
        LevelsCompletedCountEventReporter.execute(context);
        idle();
        // Two reports in the same launch still leave 1, so the event is counted once per launch.
        assertEquals(1L, readServer("statistic/events/levelsCompleted/undefined/1"));
    }
}
