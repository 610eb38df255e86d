/*
 * Fetches remote config values, activates them and parses one JSON string parameter into a
 * string-to-string map that is handed to a listener. The caller sets the listener with
 * setOnLoadListener, which returns this for chaining, and then calls execute. The result arrives
 * later, inside the fetch completion callback.
 */
package com.zalvitec.kissmarrykillnext.executor.database.config;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class GetRemoveConfig {

    public interface ValueSelectListener {
        void onLoad(Map<String, String> items);
    }

    /**
     * Defaults to a no-op, so execute can run without a listener set. The field is read inside the
     * callback, so a listener set after execute but before the fetch completes still gets the
     * result.
     */
    public ValueSelectListener listener = items -> {};

    public void execute(Context context) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        firebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);

        // A cache expiration of zero seconds makes every call go to the server instead of reusing
        // recently fetched values. On a failed fetch nothing is activated and the listener is
        // never called.
        firebaseRemoteConfig.fetch(0L)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        /*обновление и включение*/
                        firebaseRemoteConfig.activateFetched();

                        // The anonymous TypeToken subclass keeps the generic Map<String, String>
                        // type, so Gson builds a map of strings.
                        Type type = new TypeToken<Map<String, String>>(){}.getType();
                        Gson gson = new Gson();

                        // A missing value reads as an empty string, which is still parsed and
                        // passed on.
                        String value = firebaseRemoteConfig.getString("app_promo_enabled");

                        Map<String, String> items =
                                gson.fromJson(value, type);

                        listener.onLoad(items);
                    }
                });
    }

    public GetRemoveConfig setOnLoadListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }
}
