package com.bytedance.sdk.commonsdk.biz.proguard.escape;

/**
 * Escapes characters in {@code String}s, according to given rules.
 * 
 */
public interface Escaper {
    /**
     * Implementations append ch, escaped or not, to buffer.
     */
    void escape(String value, StringBuffer buffer, char ch, int offset);
}
