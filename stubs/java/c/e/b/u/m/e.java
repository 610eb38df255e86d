/*
 * Stand-in for a remote config store of values (fetched, active or default), kept in memory.
 */
package c.e.b.u.m;

import c.e.a.a.l.j;

public class e {
    private f container;

    /**
     * The stored values, as a finished task.
     */
    public j<f> b() {
        return c.e.a.a.e.s.f.c(container);
    }

    /**
     * The stored values, or null.
     */
    public f c() {
        return container;
    }

    public void b(f container) {
        this.container = container;
    }

    /**
     * Stores container, as a finished task. Memory is the only store here, so it is kept only
     * when inMemory.
     */
    public j<f> a(f container, boolean inMemory) {
        if (inMemory) this.container = container;
        return c.e.a.a.e.s.f.c(container);
    }
}
