package com.bytedance.sdk.commonsdk.biz.proguard.token;

/**
 * A push token read from another app's provider, with the time it was saved.
 */
public class TokenEntry {
    private final String token;
    private final long tokenTime;

    public TokenEntry(String token, long tokenTime) {
        this.token = token;
        this.tokenTime = tokenTime;
    }

    public String getToken() {
        return token;
    }

    public long getTokenTime() {
        return tokenTime;
    }
}
