/*
 * Rewrites the peeked token of a JsonTokenReader so that a pending object name is read next as a
 * plain string value with the same quoting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.json2;

public final class JsonReader2 {

    private static final int PEEKED_NONE = 0;
    private static final int PEEKED_SINGLE_QUOTED = 8;
    private static final int PEEKED_DOUBLE_QUOTED = 9;
    private static final int PEEKED_UNQUOTED = 10;
    private static final int PEEKED_SINGLE_QUOTED_NAME = 12;
    private static final int PEEKED_DOUBLE_QUOTED_NAME = 13;
    private static final int PEEKED_UNQUOTED_NAME = 14;

    public static JsonReader2 instance;
    /**
     * Promotes the next name token to a value token. Throws if the next token
     * is not a name.
     */
    public void promoteToNameToken(JsonTokenReader zipEntry) {
        int p = zipEntry.token;
        // Zero means nothing has been peeked yet, so doPeek classifies the next token and its
        // returned code drives the checks below.
        if (p == PEEKED_NONE){
            p = zipEntry.doPeek();
        }
        // Each name code maps to the value code with the same quoting, e.g. 13 becomes 9, 12
        // becomes 8 and 14 becomes 10.
        if (p == PEEKED_DOUBLE_QUOTED_NAME) {
            zipEntry.token = PEEKED_DOUBLE_QUOTED;
        } else if (p == PEEKED_SINGLE_QUOTED_NAME) {
            zipEntry.token = PEEKED_SINGLE_QUOTED;
        } else if (p == PEEKED_UNQUOTED_NAME) {
            zipEntry.token = PEEKED_UNQUOTED;
        } else {
            // Any other token fails here without the token field being overwritten.
            throw new IllegalStateException("Expected a name but was " + zipEntry.getTokenName() + zipEntry.getLocation());
        }
    }
}
