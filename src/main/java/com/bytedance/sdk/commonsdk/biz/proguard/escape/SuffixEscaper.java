package com.bytedance.sdk.commonsdk.biz.proguard.escape;

/**
 * Escapes every character with a backslash except '%' and ')'.
 * 
 */
public class SuffixEscaper extends SelectiveEscaper {

    public SuffixEscaper() {}

    @Override
    public void escape(String source, StringBuffer buff, char c, int offset) {
        // Ignores the given source and always exempts only "%)".
        super.escape("%)", buff, c, offset);
    }
}
