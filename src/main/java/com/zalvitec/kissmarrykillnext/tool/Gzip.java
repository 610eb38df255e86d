/*
 * Converts between strings and gzip bytes, always as UTF-8, so decompress(compress(s)) returns s.
 */
package com.zalvitec.kissmarrykillnext.tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Gzip {

    /**
     * Gzips the UTF-8 bytes of the string
     */
    public static byte[] compress(String string) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so the bytes are read only after the try
        // block ends. Earlier they would be incomplete.
        try (GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            gzipStream.write(string.getBytes(StandardCharsets.UTF_8));
        }
        return outputStream.toByteArray();
    }

    /**
     * Unzips gzip bytes and reads them as UTF-8 text
     */
    public static String decompress(byte[] compressed) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The constructor reads the gzip header and throws IOException if the bytes are not gzip.
        try (GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = gzipStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        }
        // Decoding only after all chunks are collected keeps a multi-byte UTF-8 character from
        // being split across a 4096-byte boundary.
        return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
    }
}
