package org.geometerplus.fbreader.fbreader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The hypertext words of the reader: words the host asks to mark on pages (each can open an ad),
 * and how many a page may show.
 */
public class HyperLinkTextManager {
    /** The words to mark, as the host's "request_word_data" sent them. */
    public static final List<String> r1xziFćr1xziFɣć = new ArrayList<>();
    /** The most words one page marks. */
    public static int d6XrQĎd6XrQҵĎ;

    public HyperLinkTextManager(Context context) {
    }
}
