/*
 * Stand-in for the remote config settings.
 */
package c.e.b.u;

public class h {
    /**
     * Developer mode.
     */
    public final boolean a;

    /**
     * unused is not used (the caller passes null).
     */
    public h(b_2 builder, Object unused) {
        a = builder.a;
    }

    /**
     * Stand-in for the settings builder.
     */
    public static class b_2 {
        /**
         * Developer mode.
         */
        public boolean a;
    }
}
