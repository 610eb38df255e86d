/*
 * Stand-in for the file storage client (no registry here serves the library): one per bucket. Files are read from
 * storage/<bucket host>/<path> on the class path (stubs/resources); uploads are kept in memory
 * and read back first.
 */
package com.google.firebase.storage;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> buckets = new HashMap<>();

    private final String host;
    private final Map<String, byte[]> uploads = new HashMap<>();

    private FirebaseStorage(String host) {
        this.host = host;
    }

    /**
     * The bucket at url, such as "gs://bucket.example".
     */
    public static synchronized FirebaseStorage getInstance(String url) {
        String host = URI.create(url).getHost();
        if (!buckets.containsKey(host)) buckets.put(host, new FirebaseStorage(host));
        return buckets.get(host);
    }

    /**
     * The root reference.
     */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    synchronized void write(String path, byte[] bytes) {
        uploads.put(path, bytes);
    }

    synchronized byte[] read(String path) throws IOException {
        if (uploads.containsKey(path)) return uploads.get(path);
        InputStream in = FirebaseStorage.class.getResourceAsStream("/storage/" + host + "/" + path);
        if (in == null) throw new FileNotFoundException("Object does not exist at location: " + path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
