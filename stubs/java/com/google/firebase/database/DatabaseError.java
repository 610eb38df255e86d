/*
 * Stand-in for the realtime database's error for a cancelled read (no registry here serves the
 * library; the in-memory database never cancels one).
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
