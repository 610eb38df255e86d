package c.e.a.a.l;

/**
 * Stand-in for the task library's success listener: gets the result of a task that succeeded.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
