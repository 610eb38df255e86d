package com.zalvitec.kissmarrykillnext.executor.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GetStringFromDevice {

    /**
     * Returns a record in the local storage under the passed the key
     */
    public static String get(Context context, String key, String def) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the app's default preferences; def is returned when the key is absent.
        return preferences.getString(key, def);
    }
}
