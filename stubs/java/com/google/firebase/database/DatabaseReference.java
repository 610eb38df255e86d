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
    public DatabaseReference a(String path) {
        if (b.w() == null) {
            Validation.b(path);
        } else {
            Validation.a(path);
        }
        return new DatabaseReference(a, b.child(path));
    }

    /**
     * Reads the value once; the listener gets it on the main thread.
     */
    public void a(ValueEventListener listener) {
        c.e.a.a.l.l.a.execute(() -> listener.onDataChange(new DataSnapshot(a.read(b), this)));
    }

    /**
     * Writes value here (null deletes); the task succeeds once it is stored.
     */
    public j<Void> a(Object value) {
        a.write(b, value);
        return c.e.a.a.e.s.f.c(null);
    }
}
