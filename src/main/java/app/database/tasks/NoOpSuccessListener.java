/*
 * Stateless singleton OnSuccessListener whose onSuccess has no effect; the private constructor
 * keeps INSTANCE the single instance.
 */
package app.database.tasks;

import com.zalvitec.kissmarrykillnext.executor.OnSuccessListener;

public final class NoOpSuccessListener implements OnSuccessListener {
    public static final NoOpSuccessListener INSTANCE = new NoOpSuccessListener();

    private NoOpSuccessListener() {
    }

    @Override
    public final void onSuccess() {
        // Intentionally ignored
    }
}
