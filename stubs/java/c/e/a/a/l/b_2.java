/*
 * Stand-in for the task library's continuation: makes the next step from a completed task.
 */
package c.e.a.a.l;

public interface b_2<T, R> {
    R then(j<? extends T> task) throws Exception;
}
