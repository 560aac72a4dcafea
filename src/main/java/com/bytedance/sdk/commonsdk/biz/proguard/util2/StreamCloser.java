package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import java.io.Closeable;

/**
 * Closes streams, readers and writers, ignoring nulls and close failures.
 */
public class StreamCloser {

    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeQuietly(Closeable... closeables) {
        close(closeables);
    }
}
