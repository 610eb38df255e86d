/*
 * Stand-in for the realtime database's reference (no registry here serves the library): reads once,
 * writes, and makes child references.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class DatabaseReference extends Query {

    public DatabaseReference(Repo repo, Path path) {
        super(repo, path);
    }

    /**
     * The reference at path below this one.
     */
    public DatabaseReference child(String path) {
        validateChildPath(path);
        return new DatabaseReference(repo, this.path.child(path));
    }

    /**
     * Reads the value once; the listener gets it on the main thread.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        TaskExecutors.MAIN_THREAD.execute(() -> listener.onDataChange(new DataSnapshot(repo.read(path), this)));
    }

    /**
     * Writes value here (null deletes); the task succeeds once it is stored.
     */
    public Task<Void> setValue(Object value) {
        repo.write(path, value);
        return Tasks.forResult(null);
    }
}
