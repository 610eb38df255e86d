/*
 * Stand-in for the services' app: one app, whose components (such as the remote config) are made
 * on first ask.
 */
package c.e.b;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private static d_2 instance;

    public final Components d = new Components();

    public static synchronized d_2 f() {
        if (instance == null) instance = new d_2();
        return instance;
    }

    /**
     * Checks that the app may be used: it is never deleted here, so there is nothing to check.
     */
    public void a() {
    }

    public static class Components {
        private final Map<Class<?>, Object> made = new HashMap<>();

        /**
         * The app's component of type, made once with its public no-argument constructor.
         */
        public synchronized <T> T a(Class<T> type) {
            if (!made.containsKey(type)) {
                try {
                    made.put(type, type.getConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            return type.cast(made.get(type));
        }
    }
}
