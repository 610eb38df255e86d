/*
 * Stand-in for the realtime database's value converter: turns a stored value into a class, through
 * Gson.
 */
package com.google.firebase.database.core.utilities.encoding;

import com.google.gson.Gson;

public class CustomClassMapper {
    public static <T> T a(Object value, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), type);
    }
}
