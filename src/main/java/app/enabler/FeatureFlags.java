package app.enabler;

/**
 * Flags switched on at run time; EnableOnRun sets enabled.
 */
public final class FeatureFlags {
    public static boolean enabled;

    private FeatureFlags() { }
}
