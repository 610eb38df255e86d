/*
 * Stand-in for the task library's task factory.
 */
package c.e.a.a.e.s;

import c.e.a.a.l.j;

public class f {
    /**
     * A task that has already succeeded with result.
     */
    public static <T> j<T> c(T result) {
        j<T> task = new j<>();
        task.setResult(result);
        return task;
    }
}
