/*
 * Stand-in for the remote config's metadata: the settings, kept by key.
 */
package c.e.b.u.m;

import c.e.b.u.h;

import java.util.HashMap;
import java.util.Map;

public class m {
    public final Values a = new Values();

    public void a(h settings) {
        a.booleans.put("is_developer_mode_enabled", settings.a);
    }

    public static class Values {
        private final Map<String, Boolean> booleans = new HashMap<>();

        public boolean getBoolean(String key, boolean defaultValue) {
            Boolean value = booleans.get(key);
            return value == null ? defaultValue : value;
        }
    }
}
