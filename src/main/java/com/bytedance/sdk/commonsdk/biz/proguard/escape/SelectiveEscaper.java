package com.bytedance.sdk.commonsdk.biz.proguard.escape;

/**
 * Escapes the given character with a backslash unless it occurs
 * in the given {@code String}.
 * 
 */
public class SelectiveEscaper implements Escaper {
    public SelectiveEscaper() {}

    @Override
    public void escape(String source, StringBuffer buff, char c, int offset) {
        // Characters missing from source get a backslash. Listed characters pass through
        // unchanged.
        if (source.indexOf(c) < 0) {
            buff.append("\\");
        }
        buff.append(c);
    }
}
