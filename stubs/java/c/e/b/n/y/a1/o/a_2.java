/*
 * Stand-in for the realtime database's value converter: turns a stored value into a class, through
 * Gson.
 */
package c.e.b.n.y.a1.o;

import com.google.gson.Gson;

public class a_2 {
    public static <T> T a(Object value, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), type);
    }
}
