/*
 * Holds a keyed entry with a label, an integer code and an expiry time in epoch milliseconds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cache;

class ExpiringValue {

    String key;
    String label;
    long expiresAt;
    int code;

    ExpiringValue(String key) {
        this.key = key;
    }

    void setLabel(String label) {
        this.label = label;
    }

    boolean isValid() {
        // Valid only while the expiry lies in the future, so zero from clearExpiry or an unset
        // field always reads as invalid.
        return this.expiresAt > System.currentTimeMillis();
    }

    void setCode(int code) {
        this.code = code;
    }

    void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    void clearExpiry() {
        this.expiresAt = 0;
    }
}
