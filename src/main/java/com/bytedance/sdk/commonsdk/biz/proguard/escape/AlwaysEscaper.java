package com.bytedance.sdk.commonsdk.biz.proguard.escape;

/**
 * Simplest {@code Escaper} - always escapes given character with backslash. 
 * 
 */
public class AlwaysEscaper implements Escaper {

    public AlwaysEscaper() {}

    @Override
    public void escape(String source, StringBuffer buff, char c, int offset) {
        // Source and offset are ignored; every character gets one backslash.
        buff.append("\\");
        buff.append(c);
    }
}
