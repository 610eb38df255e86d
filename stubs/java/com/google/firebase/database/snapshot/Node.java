/*
 * Stand-in for the realtime database's tree node (no registry here serves the library). The value
 * is null (empty), a String, Long, Double or Boolean, or a sorted Map of child values; stored
 * values are never changed in place.
 */
package com.google.firebase.database.snapshot;

import com.google.firebase.database.core.Path;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Node {
    public final Object value;

    public Node(Object value) {
        this.value = value;
    }

    /**
     * The value as plain Java objects (maps are fresh HashMaps), or null when empty.
     */
    public Object getValue() {
        return copy(value);
    }

    public boolean isEmpty() {
        return value == null;
    }

    /**
     * The node at path below this one (empty when there is none).
     */
    public Node getChild(Path path) {
        Object node = value;
        for (String key : path.keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new Node(node);
    }

    /**
     * The keys of the children, in order.
     */
    public List<String> keys() {
        return value instanceof Map ? new ArrayList<>(((Map<String, ?>) value).keySet()) : new ArrayList<>();
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }
}
