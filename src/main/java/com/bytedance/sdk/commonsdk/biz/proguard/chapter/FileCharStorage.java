/*
 * Serves numbered text chunks, one UTF-16LE file per chunk, named directory plus index plus
 * extension. A chunk is read from disk on first request and cached behind a weak reference. The
 * garbage collector may reclaim it, and the next request then reads the file again. The number of
 * chunks is fixed at construction. Out-of-range indexes, I/O errors and short reads all surface as
 * CachedCharStorageException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

public final class FileCharStorage implements CharStorage {
    public final String directory;
    public final String extension;
    public final ArrayList<WeakReference<char[]>> cache = new ArrayList<WeakReference<char[]>>();

    public FileCharStorage(String dir, String fileExtension, int number) {
        directory = dir + "/";
        extension = "." + fileExtension;
        // Every slot starts holding a reference to null, so the first getChunk for each index
        // reads the file; slots are replaced, never mutated.
        cache.addAll(Collections.nCopies(number, new WeakReference<char[]>(null)));
    }

    public String getFileName(int index) {
        return directory + index + extension;
    }

    public int size() {
        return cache.size();
    }

    public char[] getChunk(int index) {
        if (index >= size()) {
            throw new CachedCharStorageException(TextHelper.newBuilderOf("Error during reading ").append(getFileName(index)).toString());
        }

        char[] block = cache.get(index).get();
        if (block == null) {
            try {
                final File file = new File(getFileName(index));
                final int size = (int) file.length();
                if (size < 0) {
                    throw new CachedCharStorageException("Error during reading " + getFileName(index));
                }
                // Two bytes per UTF-16 char, so a 2048-byte file gives 1024 chars and an odd
                // trailing byte is ignored.
                final char[] data = new char[size / 2];

                final InputStreamReader reader =
                        new InputStreamReader(new FileInputStream(file), "UTF-16LE");
                try {
                    // A single read must fill the array; anything shorter throws instead of
                    // returning a chunk padded with zero chars.
                    if (reader.read(data) != size / 2) {
                        throw new CachedCharStorageException("Error during reading " + getFileName(index));
                    }
                } finally {
                    reader.close();
                }
                block = data;
            } catch (IOException e) {
                throw new CachedCharStorageException(TextHelper.newBuilderOf("Error during reading ").append(getFileName(index)).toString());
            }
            // The chunk stays cached only while some caller still holds a strong reference to it.
            cache.set(index, new WeakReference<char[]>(block));
        }

        return block;
    }
}
