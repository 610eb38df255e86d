/*
 * Stand-in for the file storage reference (no registry here serves the library): a path in a bucket.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class StorageReference {
    final FirebaseStorage storage;
    final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /**
     * The reference at name below this one.
     */
    public StorageReference child(String name) {
        return new StorageReference(storage, path.isEmpty() ? name : path + "/" + name);
    }

    /**
     * Downloads the file; the task fails when there is none or it is larger than maxBytes.
     */
    public Task<byte[]> getBytes(long maxBytes) {
        try {
            byte[] bytes = storage.read(path);
            if (bytes.length > maxBytes) throw new IOException("File is larger than " + maxBytes + " bytes: " + path);
            return Tasks.forResult(bytes);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Uploads bytes here; the task succeeds once they are stored.
     */
    public UploadTask putBytes(byte[] bytes) {
        storage.write(path, bytes);
        return new UploadTask();
    }
}
