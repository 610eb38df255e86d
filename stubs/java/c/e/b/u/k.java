/*
 * Stand-in for the remote config component: one remote config per namespace.
 */
package c.e.b.u;

import java.util.HashMap;
import java.util.Map;

public class k {
    private final Map<String, c_2> configs = new HashMap<>();

    public synchronized c_2 a(String namespace) {
        if (!configs.containsKey(namespace)) configs.put(namespace, new c_2());
        return configs.get(namespace);
    }
}
