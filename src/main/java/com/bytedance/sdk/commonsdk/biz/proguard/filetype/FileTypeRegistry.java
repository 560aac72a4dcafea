/*
 * Shared registry keyed by lowercased description; its constructor registers a single plain-text
 * type with extension txt, so the map starts with one entry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.filetype;

import com.bytedance.sdk.commonsdk.biz.proguard.filematch.FileMatcher;

import java.util.TreeMap;

public class FileTypeRegistry {
    public static final FileTypeRegistry INSTANCE = new FileTypeRegistry();
    public final TreeMap<String, FileType> types = new TreeMap<>();

    public FileTypeRegistry() {
        FileType simpleFileType = new SimpleFileType("plain text", "txt", FileMatcher.PLAIN_TEXT);
        this.types.put(simpleFileType.description.toLowerCase(), simpleFileType);
    }
}
