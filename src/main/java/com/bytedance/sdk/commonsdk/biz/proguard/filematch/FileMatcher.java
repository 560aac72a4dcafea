package com.bytedance.sdk.commonsdk.biz.proguard.filematch;

import java.util.Collections;
import java.util.List;

/**
 * Tells a file type by the MIME type its files carry; a file type keeps the list of its matchers.
 */
public class FileMatcher {

    /** The matchers of plain text files (the registry's "plain text" type, extension txt). */
    public static final List<FileMatcher> PLAIN_TEXT = Collections.singletonList(new FileMatcher("text/plain"));

    public final String mimeType;

    public FileMatcher(String mimeType) {
        this.mimeType = mimeType;
    }
}
