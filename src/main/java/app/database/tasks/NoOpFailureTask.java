/*
 * Stateless singleton OnFailureListener whose onFailure drops the exception, giving callers one
 * shared instance where a failure callback is mandatory.
 */
package app.database.tasks;

import com.zalvitec.kissmarrykillnext.executor.OnFailureListener;

public final class NoOpFailureTask implements OnFailureListener {
    public static final NoOpFailureTask INSTANCE = new NoOpFailureTask();

    private NoOpFailureTask() { }

    @Override
    public final void onFailure(Exception e) {
        // Intentionally ignored
    }
}
