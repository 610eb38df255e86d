/*
 * Singleton Runnable whose run sets the shared FeatureFlags.enabled flag to true; repeat runs
 * change nothing.
 */
package app.enabler;

public final class EnableOnRun implements Runnable {
    public static final EnableOnRun instance = new EnableOnRun();

    private EnableOnRun() { }

    @Override public final void run() {
        FeatureFlags.enabled = true;
    }
}
