package com.bytedance.sdk.commonsdk.biz.proguard.download2;

import android.text.TextUtils;

import java.util.Locale;

/**
 * File names and kinds of downloaded files: a book's name made safe as a file name, and the media
 * kind of a download from its file name and MIME type (MEDIA_BOOK for books).
 */
public final class ShelfTextFormatter {
    public static final int MEDIA_OTHER = 0;
    public static final int MEDIA_BOOK = 6;

    private ShelfTextFormatter() {
    }

    /** The name with the characters a file name cannot hold replaced by "_"; null gives "". */
    public static String formatFileName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n]", "_").trim();
    }

    /** MEDIA_BOOK for a text or e-book download (by MIME type or file extension), else MEDIA_OTHER. */
    public static int computeStatus(String fileName, String mimeType) {
        String mime = mimeType == null ? "" : mimeType.toLowerCase(Locale.ROOT);
        if (mime.startsWith("text/") || mime.contains("epub")) {
            return MEDIA_BOOK;
        }
        String name = TextUtils.isEmpty(fileName) ? "" : fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".txt") || name.endsWith(".epub") || name.endsWith(".umd")) {
            return MEDIA_BOOK;
        }
        return MEDIA_OTHER;
    }
}
