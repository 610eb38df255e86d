/*
 * Stateless singleton GameDatabase.OnFailure whose onFailure discards every exception, so callers
 * can pass INSTANCE where a failure callback is required.
 */
package app.database;

import com.zalvitec.kissmarrykillnext.manager.GameDatabase;

public final class NoOpFailureHandler implements GameDatabase.OnFailure {
    public static final NoOpFailureHandler INSTANCE = new NoOpFailureHandler();

    private NoOpFailureHandler() { }

    @Override
    public final void onFailure(Exception e) {
        // Intentionally ignored
    }
}
