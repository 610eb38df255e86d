package com.zalvitec.kissmarrykillnext.executor.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.executor.OnSuccessListener;

import java.util.HashMap;
import java.util.Locale;

public class GetWarningConfig {
	public static HashMap<String, String> parameters;

	/**
	 * Loads at most once per process; later calls succeed at once from the static map. Keys are
	 * lower-cased, and values go through String.valueOf. On an exception or cancellation the
	 * listener is never called.
	 */
	public static void execute(OnSuccessListener onSuccessListener) {
		if (parameters != null) {
			onSuccessListener.onSuccess();
			return;
		}
		System.err.println("Loading - GetWarningConfig - Started");
		FirebaseDatabase.getInstance().getReference().child("dialog").addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				try {
					parameters = new HashMap<>();

					for (DataSnapshot data : dataSnapshot.getChildren()) {
						parameters.put(data.getKey().toLowerCase(), String.valueOf(data.getValue()));
					}
					System.err.println("Loading - GetWarningConfig - Finished");
					onSuccessListener.onSuccess();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				databaseError.toException().printStackTrace();
			}
		});
	}

	/**
	 * Values look like "en: Hi | de: Hallo", and a value without ':' is returned as is. For "de"
	 * this gives "Hallo". Text after a second ':' in a segment is dropped. An unknown language
	 * retries with "en", and without an "en" segment the whole value is returned.
	 */
	public static String getLocaleValue(String lang, String key) {
		String value = getValue(key);
		if (!value.contains(":")) return value;

		String[] array = value.split("\\|");
		for (String str : array) {
			if (str.split(":")[0].trim().toLowerCase().equals(lang)) {
				return str.split(":")[1].trim();
			}
		}
		return lang.equals("en") ? value : getLocaleValue("en", key);
	}

	public static String getValue(String key) {
		return parameters.get(key);
	}

	public static String getValueWithLocale(String key) {
		String lang = Locale.getDefault().getLanguage().toLowerCase();
		return getLocaleValue(lang, key);
	}

	public static boolean isLoaded() {
		return parameters != null;
	}

	public static boolean isVisible() {
		// Only the exact string "1" counts as visible.
		return getValue("visible").equals("1");
	}
}
