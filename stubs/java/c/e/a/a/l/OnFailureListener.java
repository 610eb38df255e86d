/*
 * Stand-in for the task library's failure listener: gets the exception of a task that failed.
 */
package c.e.a.a.l;

public interface OnFailureListener {
    void onFailure(Exception e);
}
