package com.zalvitec.kissmarrykillnext.executor.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SaveStringToDevice {

    /**
     * Writes a record to the local storage under the passed key, where GetStringFromDevice reads it
     */
    public static void save(Context context, String key, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Numbers are stored as text, so GetStringFromDevice reads them back as strings.
     */
    public static void save(Context context, String key, long value) {
        save(context, key, String.valueOf(value));
    }
}
