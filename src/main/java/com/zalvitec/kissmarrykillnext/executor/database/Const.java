/*
 * Holds a shared static path string; enableModern switches it to a second value for every later
 * reader.
 */
package com.zalvitec.kissmarrykillnext.executor.database;

public class Const {
    public static String PATH = "protected";

    public static void enableModern() {
        PATH = "modernDatabase";
    }

    public static String getPath() {
        return PATH;
    }
}
