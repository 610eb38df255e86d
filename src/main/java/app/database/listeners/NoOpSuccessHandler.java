/*
 * Stateless singleton OnSuccessListener whose onSuccess does nothing; share INSTANCE wherever a
 * success callback is required but no reaction is wanted.
 */
package app.database.listeners;

import com.zalvitec.kissmarrykillnext.executor.OnSuccessListener;

public final class NoOpSuccessHandler implements OnSuccessListener {
    public static final NoOpSuccessHandler INSTANCE = new NoOpSuccessHandler();

    private NoOpSuccessHandler() {
    }

    @Override
    public final void onSuccess() {
        // Intentionally ignored
    }
}
