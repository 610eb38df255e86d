/*
 * Stand-in for the database query: a place in the tree.
 */
package c.e.b.n;

import c.e.b.n.y.Repo;
import c.e.b.n.y.l;

public class n {
    public final Repo a;
    public final l b;

    public n(Repo repo, l path) {
        a = repo;
        b = path;
    }
}
