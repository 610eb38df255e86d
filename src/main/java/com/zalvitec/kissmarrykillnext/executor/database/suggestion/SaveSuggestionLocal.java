/*
 * Adds or replaces one suggestion in the JSON stored under suggestionList, the same key
 * GetUserSuggestionList uses for its cache, read here as a Set of Suggestion. The
 * ExpiredDateSuggestionList timestamp is not touched.
 */
package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvitec.kissmarrykillnext.model.Suggestion;

import java.lang.reflect.Type;
import java.util.Set;

public class SaveSuggestionLocal {

    public static Type gsonType = new TypeToken<Set<Suggestion>>(){}.getType();

    /**
     * Saves a new suggestion locally
     */
    public static void execute(Context context, Suggestion suggestion) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString("suggestionList", "[]");

        Gson gson = new Gson();
        Set<Suggestion> suggestionSet = gson.fromJson(json, gsonType);

        // remove and add to refresh it
        suggestionSet.remove(suggestion);
        suggestionSet.add(suggestion);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("suggestionList", gson.toJson(suggestionSet));
        editor.apply();
    }
}
