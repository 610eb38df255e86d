/*
 * Stand-in for the realtime database client: one database, kept in memory (see Repo).
 */
package c.e.b.n;

import c.e.b.n.y.Repo;
import c.e.b.n.y.l;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Repo repo = new Repo();

    public static synchronized FirebaseDatabase c() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * The root reference.
     */
    public DatabaseReference b() {
        return new DatabaseReference(repo, new l(""));
    }
}
