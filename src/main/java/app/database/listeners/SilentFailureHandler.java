/*
 * Stateless singleton OnFailureListener whose onFailure ignores its exception; reusing INSTANCE
 * means no new handler is allocated per call.
 */
package app.database.listeners;

import com.zalvitec.kissmarrykillnext.executor.OnFailureListener;

public final class SilentFailureHandler implements OnFailureListener {
	public static final SilentFailureHandler INSTANCE = new SilentFailureHandler();

	private SilentFailureHandler() {
	}

	@Override
	public final void onFailure(Exception e) {
		// Intentionally ignored
	}
}
