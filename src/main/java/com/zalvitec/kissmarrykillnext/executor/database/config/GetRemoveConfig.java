package com.zalvitec.kissmarrykillnext.executor.database.config;

import android.content.Context;
import android.util.Log;

import c.e.a.a.l.j;
import c.e.b.d_2;
import c.e.b.u.b_2;
import c.e.b.u.c_2;
import c.e.b.u.h;
import c.e.b.u.k;
import c.e.b.u.m.f;
import c.e.b.u.m.l;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

/**
 * Reads the remote parameter "app_promo_enabled" as a JSON object of string pairs and hands it to
 * the listener. The listener runs only when the task succeeds; on failure nothing is called.
 */
public class GetRemoveConfig {

    public interface ValueSelectListener {
        void onLoad(Map<String, String> items);
    }

    public ValueSelectListener listener = items -> {};

    public void execute(Context context) {
        d_2 firebaseApp = d_2.f();
        firebaseApp.a();
        String name = "firebase";

        c_2 firebaseRemoteConfig = firebaseApp.d.a(k.class).a(name);

        h.b_2 settingsBuilder = new h.b_2();
        settingsBuilder.a = false;
        h firebaseRemoteConfigSettings = new h(settingsBuilder, null);

        firebaseRemoteConfig.h.a(firebaseRemoteConfigSettings);

        c.e.b.u.m.k firebaseRemoteConfigServerClient = firebaseRemoteConfig.f;
        firebaseRemoteConfigServerClient.h.a.getBoolean("is_developer_mode_enabled", false);

        firebaseRemoteConfigServerClient.f_3
                .b()
                .a(firebaseRemoteConfigServerClient.c_4, (c.e.a.a.l.b_2<Object, j>) configFetchRequest -> c.e.b.u.m.k.a(
                        firebaseRemoteConfigServerClient,
                        0L,
                        configFetchRequest))
                .a(b_2.a)
                .a((c.e.a.a.l.e_2<Object>) task -> {
                    if (task.e()) {
                        /*обновление и включение*/
                        f configContainer = firebaseRemoteConfig.c.c();

                        // With no fetched container, nothing is written, but the lookup below
                        // still runs against whatever is already stored.
                        if (configContainer != null) {
                            f activeConfigContainer = firebaseRemoteConfig.d.c();

                            // A missing active container counts as different, so the fetched one
                            // is written.
                            boolean activeConfigEqualsFetchedConfig = (activeConfigContainer != null)
                                    && configContainer.c_4.equals(activeConfigContainer.c_4);

                            // Writing only on a content change avoids rewriting identical data on
                            // every call.
                            if (!activeConfigEqualsFetchedConfig) {
                                firebaseRemoteConfig.d.b(configContainer);
                                firebaseRemoteConfig.d.a(configContainer, false)
                                        .a(firebaseRemoteConfig.b, new c.e.b.u.a_2(firebaseRemoteConfig));
                            }
                        }

                        Type type = new TypeToken<Map<String, String>>(){}.getType();
                        Gson gson = new Gson();

                        l configValues = firebaseRemoteConfig.g;

                        // Lookup order: activated values, then defaults, then an empty string with
                        // a warning. A JSONException for a missing key counts as absent at each
                        // stage.
                        String value;
                        {
                            f activated = configValues.a.c();
                            if(activated != null){
                                try{
                                    value = activated.b.getString("app_promo_enabled");
                                }catch (JSONException ignored){
                                    value = null;
                                }
                            }else{
                                value = null;
                            }
                        }
                        if(value != null){

                        }else{
                            f defaulted = configValues.b.c();
                            if(defaulted != null){
                                try{
                                    value = defaulted.b.getString("app_promo_enabled");
                                }catch (JSONException ignored2){
                                    value = null;
                                }
                            }else{
                                value = null;
                            }
                            if(value != null){

                            }else{
                                Log.w("FirebaseRemoteConfig", String.format(
                                        "No value of type '%s' exists for parameter key '%s'.",
                                        "String",
                                        "app_promo_enabled"));
                                // This is the only path that logs; the empty string is still
                                // parsed and passed on.
                                value = "";
                            }
                        }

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
