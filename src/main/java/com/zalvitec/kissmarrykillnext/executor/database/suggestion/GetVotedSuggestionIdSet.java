/*
 * Reads the set of suggestion ids the player has voted for, stored as a JSON array under the
 * suggestionVote key. The default is an empty array, so a first read returns an empty set.
 */
package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvitec.kissmarrykillnext.executor.device.GetStringFromDevice;

import java.lang.reflect.Type;
import java.util.Set;

public class GetVotedSuggestionIdSet {

    public final static String KEY = "suggestionVote";

    /**
     * Get the set of suggestion ids that the player voted for
     */
    public static Set<String> execute(Context context) {
        Type type = new TypeToken<Set<String>>(){}.getType();
        String json = GetStringFromDevice.get(context, KEY, "[]");

        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

}
