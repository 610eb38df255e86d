/*
 * Stand-in for the realtime database reference: reads once, writes, and makes child references.
 */
package com.google.firebase.database;

import c.e.a.a.l.j;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.utilities.Validation;

public class DatabaseReference extends Query {

    public DatabaseReference(Repo repo, Path path) {
        super(repo, path);
    }

    /**
     * The reference at path below this one.
     */
    public DatabaseReference child(String path) {
        if (this.path.getParent() == null) {
            Validation.validateRootPathString(path);
        } else {
            Validation.validatePathString(path);
        }
        return new DatabaseReference(repo, this.path.child(path));
    }

    /**
     * Reads the value once; the listener gets it on the main thread.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        c.e.a.a.l.l.a.execute(() -> listener.onDataChange(new DataSnapshot(repo.read(path), this)));
    }

    /**
     * Writes value here (null deletes); the task succeeds once it is stored.
     */
    public j<Void> setValue(Object value) {
        repo.write(path, value);
        return c.e.a.a.e.s.f.c(null);
    }
}
