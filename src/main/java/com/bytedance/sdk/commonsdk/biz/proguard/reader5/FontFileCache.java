package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.graphics.Typeface;

import com.bytedance.sdk.commonsdk.biz.proguard.parser3.BigEndianReader;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.geometerplus.fbreader.Paths;

/**
 * Caches the font files found in the fonts directory.
 */
public abstract class FontFileCache {

    public static long lastScanTime;
    public static Map<String, File[]> fontFiles;
    public static Set<File> fontFileSet;

    public static final HashMap<String, Typeface[]> typefaceCache = new HashMap<String, Typeface[]>();

    /**
     * Returns the font files of the fonts directory, rescanning the directory
     * when it has not been scanned yet or a rescan is forced.
     */
    public static Map<String, File[]> getFontFiles(boolean forceScan) {
        final long time = System.currentTimeMillis();

        // Prevent continuous refresh, at least 1s
        if (forceScan) {
            // A forced scan within 1000 ms of the previous call falls back to the cached result;
            // the first call still scans because fontFileSet is null.
            if (time < lastScanTime + 1000) {
                forceScan = false;
            }
        }
        // Updated on every call, not only on scans, so forced calls arriving less than a second
        // apart keep suppressing the rescan.
        lastScanTime = time;
        if (fontFileSet == null || forceScan) {
            Set<File> newSet = new HashSet<File>();
            FontFileFilter filter = new FontFileFilter();
            //获取新的文件
            final File[] files = new File(Paths.FontsDirectoryOption().getValue()).listFiles(filter);
            // listFiles returns null for a missing or unreadable directory, which leaves the new
            // set empty.
            if (files != null) {
                newSet.addAll(Arrays.asList(files));
            }

            // Font files are re-read only when the set of files has changed; an equal set keeps
            // the current map.
            if (!newSet.equals(fontFileSet)) {
                fontFileSet = newSet;
                fontFiles = new BigEndianReader().readFontFiles(newSet);
            }
        }
        // If no map has been produced yet, readFontFiles is called with null instead of a set.
        if (fontFiles == null) {
            fontFiles = new BigEndianReader().readFontFiles(null);
        }
        return fontFiles;
    }

}
