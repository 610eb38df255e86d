/*
 * Stand-in for the remote config (no registry here serves the library): fetch reads the served
 * values from remote_config.json on the class path (stubs/resources), activateFetched makes them
 * the active values, and getString reads those.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private JSONObject fetched;
    private JSONObject active;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * The settings only tune fetching, which here always reads the file, so none are kept.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * Fetches the served values. Every call fetches: the minimum interval is not looked at.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.json")) {
            fetched = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            return Tasks.forResult(null);
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Makes the fetched values active; false when there were none, or they equal the active ones.
     */
    public boolean activateFetched() {
        if (fetched == null || (active != null && fetched.toString().equals(active.toString()))) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    /**
     * The active value of key; an empty string, with a warning, when there is none.
     */
    public String getString(String key) {
        if (active != null && active.has(key)) return active.optString(key);
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "String", key));
        return "";
    }
}
