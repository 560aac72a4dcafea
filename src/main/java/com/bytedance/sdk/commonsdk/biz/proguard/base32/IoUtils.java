/*
 * Small I/O helpers that read a whole file as text and close streams, sending any failure to the
 * no-op ignore.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.base32;

import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class IoUtils {

    // Returns the file's text, or null when it cannot be read.
    public static String readFile(File file) {
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            // Copies 8192-char chunks until read returns -1 at end of file; FileReader decodes
            // with the platform default charset.
            char[] buffer = new char[8192];
            CharArrayWriter charArrayWriter = new CharArrayWriter();
            int read;
            while ((read = fileReader.read(buffer)) > 0) {
                charArrayWriter.write(buffer, 0, read);
            }
            return charArrayWriter.toString();
        } catch (Exception e) {
            ignore(e);
            return null;
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                    ignore(e);
                }
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ignore(e);
            }
        }
    }

    /**
     * Does nothing, so passing an exception here discards it.
     */
    public static void ignore(Throwable throwable) {
    }
}
