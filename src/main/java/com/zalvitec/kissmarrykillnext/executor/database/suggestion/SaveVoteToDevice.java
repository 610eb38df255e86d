/*
 * Records a vote on the device. It loads the voted-id set through GetVotedSuggestionIdSet, adds
 * the suggestion's id and writes the set back as JSON under the same suggestionVote key.
 */
package com.zalvitec.kissmarrykillnext.executor.database.suggestion;

import android.content.Context;

import com.google.gson.Gson;

import com.zalvitec.kissmarrykillnext.executor.device.SaveStringToDevice;
import com.zalvitec.kissmarrykillnext.model.Suggestion;

import java.util.Set;

public class SaveVoteToDevice {

    public final static String KEY = "suggestionVote";

    /**
     * Write that the player voted for the suggestion
     */
    public static void execute(Context context, Suggestion suggestion) {
        Set<String> votedSuggestionIdSet = GetVotedSuggestionIdSet.execute(context);
        // Because this is a set, voting again for the same id leaves it unchanged.
        votedSuggestionIdSet.add(suggestion.getId());

        Gson gson = new Gson();
        SaveStringToDevice.save(context, KEY, gson.toJson(votedSuggestionIdSet));
    }
}
