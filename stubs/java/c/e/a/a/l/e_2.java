/*
 * Stand-in for the task library's complete listener: gets the task once it has succeeded or failed.
 */
package c.e.a.a.l;

public interface e_2<T> {
    void onComplete(j<T> task);
}
