/*
 * Stand-in for the remote config: stores of fetched, active and default values, its metadata, its
 * fetch handler and the executor its steps run on (the main thread).
 */
package c.e.b.u;

import c.e.b.u.m.e;
import c.e.b.u.m.l;
import c.e.b.u.m.m;

import java.util.concurrent.Executor;

public class c_2 {
    public final e c = new e();
    public final e d = new e();
    public final m h = new m();
    public final c.e.b.u.m.k f = new c.e.b.u.m.k(c, h);
    public final l g = new l(d, new e());
    public final Executor b = f.c_4;
}
