/*
 * Fills each given round with answer statistics. It uses a SharedPreferences cache while that
 * cache is still fresh, and otherwise reads the round's child under the Realtime Database node
 * "answers". Each round's statistics are cached as JSON under "local" plus its id. One shared
 * "ExpiredDate" timestamp, pushed 60 minutes ahead by every save, governs all cached rounds
 * together. The listener is called once per round: at once for cache hits and later for fetched
 * rounds, so the calls need not follow list order.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvitec.kissmarrykillnext.model.GameRound;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GetUserAnswerListFirebase {
	public Gson gson = new Gson();
	/**
	 * Raw Map type, used both to write and to read the cached JSON.
	 */
	public Type gsonType = new TypeToken<Map>() {
	}.getType();

	public void execute(Context context, List<GameRound> itemList, CompleteListener completeListener) {
		DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("answers");
		for (GameRound item : itemList) {
			Map<String, String> converseStatisticValues = getFromLocal(context, item);
			// Null means the shared expiry has passed or this round was never cached.
			if (converseStatisticValues != null) {
				item.updateStatistic(converseStatisticValues);
				completeListener.onSuccess(item);
				continue;
			}

			databaseReference.child(item.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot dataSnapshot) {
					if (dataSnapshot.exists()) {
						Map<String, String> converseStatisticValues = (Map<String, String>) dataSnapshot.getValue();
						saveToLocal(context, item, converseStatisticValues);
						item.updateStatistic(converseStatisticValues);
					} else saveToLocal(context, item, new HashMap<>());
					// Reached for missing nodes too; in that case an empty map is cached and the
					// round's statistics are left unchanged.
					completeListener.onSuccess(item);
				}

				@Override
				public void onCancelled(DatabaseError databaseError) {
					// onError carries no round, so the caller cannot tell which request failed.
					completeListener.onError();
				}
			});
		}
	}

	private void saveToLocal(Context context, GameRound round, Map<String, String> map) {
		String json = gson.toJson(map, gsonType);

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("local" + round.getId(), json);
		// One key serves all rounds, so saving any round renews every cached entry.
		editor.putLong("ExpiredDate", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60));
		editor.apply();
	}

	private Map<String, String> getFromLocal(Context context, GameRound round) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		long expiredDate = sharedPref.getLong("ExpiredDate", -1);
		// The default -1 keeps the cache unused until the first save.
		if (expiredDate > System.currentTimeMillis()) {
			String json = sharedPref.getString("local" + round.getId(), null);
			if (json == null) return null;
			return gson.fromJson(json, gsonType);
		}
		return null;
	}

	public interface CompleteListener {
		void onSuccess(GameRound gameRound);

		void onError();
	}
}
