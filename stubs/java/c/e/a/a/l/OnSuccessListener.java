/*
 * Stand-in for the task library's success listener: gets the result of a task that succeeded.
 */
package c.e.a.a.l;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
