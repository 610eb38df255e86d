/*
 * Checks that GetUserSuggestionList keeps the server's suggestion list on the device for sixty
 * minutes. It uses an expiry time in milliseconds stored under ExpiredDateSuggestionList in the
 * default shared preferences. count runs the call, waits for the callback and returns the list
 * size.
 */
package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.database.FirebaseDatabase;

import com.zalvitec.kissmarrykillnext.AppTestCase;
import com.zalvitec.kissmarrykillnext.model.Suggestion;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GetUserSuggestionListTest extends AppTestCase {

    static int count(Context context) {
        AtomicReference<List<Suggestion>> list = new AtomicReference<>();
        GetUserSuggestionList.execute(context, list::set);
        idleUntil(() -> list.get() != null);
        return list.get().size();
    }

    @Test
    public void keepsServerListOnDeviceForSixtyMinutes() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals(3, count(context));
        // Integer division by 60000 drops the remainder, so an expiry a few milliseconds short of
        // an hour ahead gives 59.
        long minutesLeft = (prefs.getLong("ExpiredDateSuggestionList", 0) - System.currentTimeMillis()) / 60000;
        assertEquals(59, minutesLeft);

        Suggestion added = new Suggestion("u", "Added");
        // The server gains a fourth suggestion, but while the expiry is ahead the cached three are
        // returned.
        FirebaseDatabase.getInstance().getReference().child("suggestion").child(added.getId()).setValue(added);
        assertEquals(3, count(context));
        // The clock here is the real one, so the hour is passed by moving the expiry.
        prefs.edit().putLong("ExpiredDateSuggestionList", System.currentTimeMillis()).commit();
        // With the expiry set to now the list is fetched again and includes the added one.
        assertEquals(4, count(context));
    }
}
