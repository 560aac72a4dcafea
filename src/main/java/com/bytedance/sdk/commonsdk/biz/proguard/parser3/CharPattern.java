package com.bytedance.sdk.commonsdk.biz.proguard.parser3;

/**
 * A text to search for in a char array; ignoring case, each position may also match the char of
 * the other case (altChars).
 */
public class CharPattern {

    public final char[] chars;
    public final char[] altChars;
    public final boolean ignoreCase;

    public CharPattern(String text, boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
        if (ignoreCase) {
            this.chars = text.toLowerCase().toCharArray();
            this.altChars = text.toUpperCase().toCharArray();
        } else {
            this.chars = text.toCharArray();
            this.altChars = null;
        }
    }
}
