package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

/** A book the reader opens: its file (for local books) and its novel id. */
public class Book {
    public final ZLFile File;

    public Book(ZLFile file, String novelId) {
        File = file;
    }
}
