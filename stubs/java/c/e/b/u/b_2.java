/*
 * Stand-in for the remote config's last fetch step, which drops the fetched values: its task
 * succeeds with null, or fails as the fetch did.
 */
package c.e.b.u;

import c.e.a.a.l.j;

public class b_2 implements c.e.a.a.l.b_2<Object, j<?>> {
    public static final b_2 a = new b_2();

    @Override
    public j<?> then(j<?> task) {
        return task.e() ? c.e.a.a.e.s.f.c(null) : task;
    }
}
