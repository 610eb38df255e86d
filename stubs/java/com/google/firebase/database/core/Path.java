/*
 * Stand-in for the realtime database's path (no registry here serves the library): the keys from
 * the root down.
 */
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.List;

public class Path {
    public final List<String> keys;

    /**
     * Takes a path string such as "answers/1-2-3"; "" is the root.
     */
    public Path(String path) {
        keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
    }

    private Path(List<String> keys) {
        this.keys = keys;
    }

    /**
     * The parent path, or null at the root.
     */
    public Path getParent() {
        return keys.isEmpty() ? null : new Path(new ArrayList<>(keys.subList(0, keys.size() - 1)));
    }

    public Path child(String path) {
        Path child = new Path(path);
        child.keys.addAll(0, keys);
        return child;
    }

    /**
     * The last key, or null at the root.
     */
    public String getBack() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }
}
