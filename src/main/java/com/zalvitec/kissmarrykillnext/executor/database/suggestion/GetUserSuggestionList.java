/*
 * Passes the list of user suggestions to a callback, serving it from a one-hour SharedPreferences
 * cache when possible. Otherwise it loads the whole suggestion node from Firebase once. On a cache
 * miss, execute reads the server, turns the id-keyed map into a list, stores that list with
 * saveToLocal and then calls the listener. The cache is two preference entries that saveToLocal
 * writes together: the JSON list under suggestionList and its expiry time under
 * ExpiredDateSuggestionList.
 */
package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvitec.kissmarrykillnext.model.Suggestion;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GetUserSuggestionList {

    /**
     * Gson needs this token to keep Suggestion as the element type when reading and writing the
     * generic list.
     */
    public static Type gsonType = new TypeToken<List<Suggestion>>(){}.getType();

    /**
     * Passes the list of user suggestions to the listener
     */
    public static void execute(Context context, OnSuccessListener onSuccessListener) {
        // get suggestion list from local memory
        List<Suggestion> userSuggestionList = getFromLocal(context);
        // Null covers both an expired or absent timestamp and a missing list, so either case falls
        // through to the server read.
        if (userSuggestionList != null) {
            onSuccessListener.onSuccess(userSuggestionList);
            return;
        }

        // get suggestion list from the server
        FirebaseDatabase.getInstance()
                .getReference()
                .child("suggestion")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        GenericTypeIndicator<HashMap<String, Suggestion>> genericTypeIndicator = new GenericTypeIndicator<HashMap<String, Suggestion>>(){};
                        // Children are keyed by suggestion id. A missing node yields null, which
                        // becomes an empty map, so the listener still receives an empty list.
                        HashMap<String, Suggestion> map = snapshot.getValue(genericTypeIndicator);
                        if (map == null) {
                            map = new HashMap<>();
                        }

                        // save to local memory
                        List<Suggestion> userSuggestionList = new ArrayList<>(map.values());
                        saveToLocal(context, userSuggestionList);

                        onSuccessListener.onSuccess(userSuggestionList);
                    }

                    // On cancellation the listener is not called.
                    @Override
                    public void onCancelled(DatabaseError error) {
                        // do nothing
                    }
                });
    }

    /**
     * Get suggestion from local memory
     */
    public static List<Suggestion> getFromLocal(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // get validation time
        long expiredTimeInMillis = prefs.getLong("ExpiredDateSuggestionList", -1);
        long currentTimeInMillis = System.currentTimeMillis();
        // The default of -1 is never in the future, so a list with no stored expiry counts as
        // expired. Example: saved at T, the expiry is T+3,600,000 ms, and a read at exactly that
        // time already returns null.
        if (expiredTimeInMillis <= currentTimeInMillis) {
            // the saved list has expired
            return null;
        }

        String json = prefs.getString("suggestionList", null);
        if (json == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(json, gsonType);
    }

    /**
     * Save suggestion to local memory
     */
    public static void saveToLocal(Context context, List<Suggestion> userSuggestionList) {
        Gson gson = new Gson();
        String json = gson.toJson(userSuggestionList, gsonType);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // save object in JSON
        editor.putString("suggestionList", json);

        // to save date
        long currentTimeInMillis = System.currentTimeMillis();
        // TimeUnit.MINUTES.toMillis(60) is 3,600,000 ms, one hour after this save.
        editor.putLong("ExpiredDateSuggestionList", currentTimeInMillis + TimeUnit.MINUTES.toMillis(60));

        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public interface OnSuccessListener {
        void onSuccess(List<Suggestion> userSuggestionList);
    }
}
