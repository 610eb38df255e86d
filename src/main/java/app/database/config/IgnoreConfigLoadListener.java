/*
 * Stateless singleton GetRemoveConfig.ValueSelectListener whose onLoad discards the given map; the
 * private constructor leaves INSTANCE as the only instance callers can obtain.
 */
package app.database.config;

import com.zalvitec.kissmarrykillnext.executor.database.config.GetRemoveConfig;

import java.util.Map;

public final class IgnoreConfigLoadListener implements GetRemoveConfig.ValueSelectListener {
    public static final IgnoreConfigLoadListener INSTANCE = new IgnoreConfigLoadListener();

    private IgnoreConfigLoadListener() { }

    @Override
    public final void onLoad(Map displayNames) {
        // Intentionally ignored
    }
}
