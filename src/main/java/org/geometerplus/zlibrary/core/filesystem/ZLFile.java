package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;

/** A file of the reader engine, named by its path. */
public class ZLFile {
    private final String path;

    protected ZLFile(String path) {
        this.path = path;
    }

    public static ZLFile createFileByPath(String path) {
        return path == null ? null : new ZLFile(path);
    }

    public String getPath() {
        return path;
    }

    public boolean exists() {
        return new File(path).exists();
    }
}
