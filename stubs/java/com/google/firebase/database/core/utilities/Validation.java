/*
 * Stand-in for the realtime database's path-string checks (no registry here serves the library).
 */
package com.google.firebase.database.core.utilities;

public class Validation {
    /**
     * Throws when path holds a character keys may not hold: . # $ [ ] or a control character.
     */
    public static void validatePathString(String path) {
        for (char ch : path.toCharArray()) {
            if (".#$[]".indexOf(ch) >= 0 || ch < 32 || ch == 127) {
                throw new IllegalArgumentException("Invalid path string: " + path);
            }
        }
    }

    /**
     * The check for a path from the root: this database has no special root nodes, so the same.
     */
    public static void validateRootPathString(String path) {
        validatePathString(path);
    }
}
