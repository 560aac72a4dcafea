package com.bytedance.sdk.commonsdk.biz.proguard.chapterid;

import android.text.TextUtils;

/**
 * Chapter ids of the reader have the form "gid|cid".
 */
public class CidUtils {

    /**
     * The book id of a chapter id: the part before the first '|'. An id without '|' is returned
     * whole; a null or empty one gives "".
     */
    public static String extractPrefix(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return "";
        }
        int index = cid.indexOf('|');
        return index < 0 ? cid : cid.substring(0, index);
    }
}
