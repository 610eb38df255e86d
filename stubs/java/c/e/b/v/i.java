/*
 * Stand-in for the file storage reference: a path in a bucket.
 */
package c.e.b.v;

import c.e.a.a.l.j;

import java.io.IOException;

public class i {
    final c_2 storage;
    final String path;

    i(c_2 storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /**
     * The reference at name below this one.
     */
    public i a(String name) {
        return new i(storage, path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * Downloads the file; the task fails when there is none or it is larger than maxBytes.
     */
    public j<byte[]> a(long maxBytes) {
        j<byte[]> task = new j<>();
        try {
            byte[] bytes = storage.read(path);
            if (bytes.length > maxBytes) throw new IOException("File is larger than " + maxBytes + " bytes: " + path);
            task.setResult(bytes);
        } catch (IOException e) {
            task.setException(e);
        }
        return task;
    }
}
