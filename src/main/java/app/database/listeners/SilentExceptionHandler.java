/*
 * Stateless singleton OnFailureListener that swallows every exception passed to onFailure, so
 * failures routed here are neither logged nor rethrown.
 */
package app.database.listeners;

import com.zalvitec.kissmarrykillnext.executor.OnFailureListener;

public final class SilentExceptionHandler implements OnFailureListener {
    public static final SilentExceptionHandler INSTANCE = new SilentExceptionHandler();

    private SilentExceptionHandler() {
    }

    @Override
    public final void onFailure(Exception e) {
        // Intentionally ignored
    }
}
