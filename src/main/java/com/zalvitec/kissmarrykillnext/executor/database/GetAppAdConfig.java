/*
 * Reads the "ad" node of Firebase Realtime Database once into a static map, with lowercased keys
 * and values turned into strings, and answers lookups from that map. execute(listener) calls back
 * at once when the map already exists, and otherwise after the single read. A cancelled read or a
 * thrown exception is only printed, and the callback is not called. The getters build keys as
 * "app" + name + index, and getLocaleValue picks one language segment from such a value.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.zalvitec.kissmarrykillnext.executor.OnSuccessListener;

import java.util.HashMap;
import java.util.Locale;

public class GetAppAdConfig {
    public static HashMap<String, String> parameters = null;

    public static void execute(OnSuccessListener onSuccessListener) {
        if (parameters != null) {
            onSuccessListener.onSuccess();

            return;
        }

        System.err.println("Loading - GetAppAdConfig - Started");

        FirebaseDatabase
                .getInstance()
                .getReference()
                .child("ad")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            // The map is assigned before the loop fills it, so an exception
                            // partway through leaves only the entries read so far, and isLoaded
                            // returns true.
                            parameters = new HashMap<>();

                            for (DataSnapshot pairSnapshot : dataSnapshot.getChildren()) {
                                parameters.put(pairSnapshot.getKey().toLowerCase(), String.valueOf(pairSnapshot.getValue()));
                            }

                            System.err.println("Loading - GetAppAdConfig - Finished");

                            // The callback runs inside the try, so an exception it throws is
                            // caught and printed here.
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
     * Returns null before loading, whereas the other getters throw NullPointerException.
     */
    public static String execute(String key) {
        return parameters == null ? null : parameters.get(key);
    }

    /**
     * Stored keys were lowercased, so name must be lowercase to match; for example, "visible" with
     * index 2 reads "appvisible2".
     */
    public static String getValue(String name, int index) {
        return parameters.get("app" + name + index);
    }

    public static boolean isLoaded() {
        return parameters != null;
    }

    /**
     * True only when the stored value is exactly "1"; a missing key throws NullPointerException.
     */
    public static boolean isAdVisible(int index) {
        return parameters.get("appvisible" + index).equals("1");
    }

    public static String getValueWithLocale(String name, int index) {
        // The locale's language is lowercased to match the lowercased segment names.
        return getLocaleValue(Locale.getDefault().getLanguage().toLowerCase(), name, index);
    }

    // Localized values look like "lang:text|lang:text"; falls back to "en", and without an "en"
    // segment to the whole value
    public static String getLocaleValue(String language, String name, int index) {
        String value = getValue(name, index);

        if(!value.contains(":")) return value;

        // Example: for language "de" and value "en: Hi | de: Hallo", the second item " de: Hallo"
        // trims to "de" and returns "Hallo".
        for(String item : value.split("\\|")){
            String itemLanguage = item.split(":")[0];
            itemLanguage = itemLanguage.trim().toLowerCase();

            if(itemLanguage.equals(language)){
                // Only the text between the first and second colon is returned.
                return item.split(":")[1].trim();
            }
        }

        // The recursion goes at most one level, because the "en" call ends on this line with the
        // whole value.
        return language.equals("en") ? value : getLocaleValue("en", name, index);
    }
}
