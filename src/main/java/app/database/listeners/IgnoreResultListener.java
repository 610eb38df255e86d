/*
 * Stateless singleton GetBunchFromFirebase.OnResultListener whose onResult discards the delivered
 * list, so a fetch can run with no handling of its results.
 */
package app.database.listeners;

import com.zalvitec.kissmarrykillnext.executor.database.GetBunchFromFirebase;

import java.util.List;

public final class IgnoreResultListener implements GetBunchFromFirebase.OnResultListener {
    public static final IgnoreResultListener INSTANCE = new IgnoreResultListener();

    private IgnoreResultListener() {}

    @Override
    public final void onResult(List list) {
        // Intentionally ignored
    }
}
