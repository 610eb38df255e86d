/*
 * Checks that GetUserAnswerListFirebase keeps answer counts on the device for an hour. readBad1
 * runs the call for round 101-105-109 and returns the first person's bad score through the
 * listener. The test changes the server value, then moves the main looper clock past 59 and then
 * 61 minutes to see when the new value is read.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.model.GameRound;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Instrumented, so the cache reads the test's clock.
@Config(instrumentedPackages = "com.zalvitec.kissmarrykillnext.executor.database")
public class GetUserAnswerListFirebaseTest extends AppTestCase {

    /** The first person's bad count of 101-105-109, as the list reads it now. */
    static long readBad1() {
        // A one-element array lets the anonymous listener write the result; -1 marks that nothing
        // has arrived yet.
        long[] bad1 = {-1};
        new GetUserAnswerListFirebase().execute(RuntimeEnvironment.getApplication(),
                Collections.singletonList(new GameRound("101-105-109", null, null, null)),
                new GetUserAnswerListFirebase.CompleteListener() {
                    public void onSuccess(GameRound gameRound) {
                        bad1[0] = gameRound.getObj1BadScore();
                    }

                    // onError leaves the value at -1, so the wait below does not end on an error.
                    public void onError() {
                    }
                });
        idleUntil(() -> bad1[0] != -1);
        return bad1[0];
    }

    @Test
    public void keepsCountsOnTheDeviceForAnHour() {
        assertEquals(1, readBad1());
        // The new count is stored as the text "7"; reading 7 later shows the list parses the
        // stored string.
        FirebaseDatabase.getInstance().getReference().child("answers").child("101-105-109").child("bad1").setValue("7");
        // After 59 minutes the hour has not passed, so the cached 1 is still returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertEquals(1, readBad1());
        // Two more minutes make 61, past the hour, so the next read goes to the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(7, readBad1());
    }
}
