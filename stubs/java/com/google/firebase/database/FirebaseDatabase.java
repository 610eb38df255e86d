/*
 * Stand-in for the realtime database's client (no registry here serves the library): one database,
 * kept in memory (see Repo).
 */
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Repo repo = new Repo();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * The root reference.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(repo, new Path(""));
    }
}
