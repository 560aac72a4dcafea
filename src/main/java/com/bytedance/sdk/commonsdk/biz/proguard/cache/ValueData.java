/*
 * Bundles a string value and an integer code with an expiry set at construction to now plus
 * 86400000 ms (24 × 60 × 60 × 1000).
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cache;

class ValueData {
    public String value;
    public int code;
    public long expiresAt;

    public ValueData(String str, int i) {
        this.value = str;
        this.code = i;
        // expires one day after creation
        this.expiresAt = System.currentTimeMillis() + 86400000;
    }

    @Override
    public String toString() {
        // Prints the expiry timestamp under the label expired.
        return "ValueData{value='" + this.value + "', code=" + this.code + ", expired=" + this.expiresAt + '}';
    }
}
