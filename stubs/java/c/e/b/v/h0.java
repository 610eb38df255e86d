/*
 * Stand-in for the file storage upload of bytes: a task that succeeds once the bytes are stored.
 */
package c.e.b.v;

import c.e.a.a.l.OnSuccessListener;
import c.e.a.a.l.j;

public class h0 extends j<h0.b_2> {
    private final i reference;
    private final byte[] bytes;
    private int state = 1;

    /**
     * metadata is not used (the caller passes null).
     */
    public h0(i reference, Object metadata, byte[] bytes) {
        this.reference = reference;
        this.bytes = bytes;
    }

    /**
     * Moves a not yet started upload (state 1) to state, such as 2 (queued); true when it moved.
     */
    public boolean a(int state, boolean byUser) {
        if (this.state != 1) return false;
        this.state = state;
        return true;
    }

    /**
     * Runs the upload.
     */
    public void l() {
        reference.storage.write(reference.path, bytes);
        setResult(new b_2());
    }

    public h0 a_6(OnSuccessListener<? super b_2> listener) {
        a(listener);
        return this;
    }

    /**
     * The state of a finished upload.
     */
    public static class b_2 {
    }
}
