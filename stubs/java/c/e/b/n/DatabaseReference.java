/*
 * Stand-in for the realtime database reference: reads once, writes, and makes child references.
 */
package c.e.b.n;

import c.e.a.a.l.j;
import c.e.b.n.y.IndexedNode;
import c.e.b.n.y.Repo;
import c.e.b.n.y.l;

public class DatabaseReference extends n {

    public DatabaseReference(Repo repo, l path) {
        super(repo, path);
    }

    /**
     * The reference at path below this one.
     */
    public DatabaseReference a(String path) {
        if (b.w() == null) {
            c.e.b.n.y.a1.n.b(path);
        } else {
            c.e.b.n.y.a1.n.a(path);
        }
        return new DatabaseReference(a, b.child(path));
    }

    /**
     * Reads the value once; the listener gets it on the main thread.
     */
    public void a(ValueEventListener listener) {
        c.e.a.a.l.l.a.execute(() -> listener.onDataChange(new DataSnapshot(new IndexedNode(a.read(b)), this)));
    }

    /**
     * Writes value here (null deletes); the task succeeds once it is stored.
     */
    public j<Void> a(Object value) {
        a.write(b, value);
        return c.e.a.a.e.s.f.c(null);
    }
}
