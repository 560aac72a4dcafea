package org.geometerplus.fbreader;

import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.StringOption;

import java.io.File;

/**
 * The folders the reader keeps its books, fonts, temporary files and caches in. They lie under the
 * folder pathCallback names (the app's external files folder), else under booksDirectory on the
 * external storage.
 */
public final class Paths {
    /** Supplies the folder the reader's files go in. */
    public interface a0BA9su101a0BA9su9a4u101 {
        String getPath();
    }

    public static String booksDirectory = "/Books";
    public static a0BA9su101a0BA9su9a4u101 pathCallback;

    private Paths() {
    }

    private static String root() {
        String path = pathCallback == null ? null : pathCallback.getPath();
        if (TextUtils.isEmpty(path)) {
            path = Environment.getExternalStorageDirectory().getPath() + booksDirectory;
        }
        return path;
    }

    public static StringOption BooksDirectoryOption() {
        return new StringOption("Files", "BooksDirectory", root());
    }

    public static StringOption FontsDirectoryOption() {
        return new StringOption("Files", "FontsDirectory", root() + "/Fonts");
    }

    public static StringOption TempFilesDirectoryOption() {
        return new StringOption("Files", "TemporaryDirectory", root() + "/temp");
    }

    /** The folder of the reader's caches (chapter lists, chapter texts, bookmarks), made if missing. */
    public static String cacheDirectory() {
        String path = root() + "/cache";
        new File(path).mkdirs();
        return path;
    }

    /** The file that keeps the cache entry named key in folder directory. */
    public static String getFileName(String directory, String key) {
        return directory + File.separator + key;
    }
}
