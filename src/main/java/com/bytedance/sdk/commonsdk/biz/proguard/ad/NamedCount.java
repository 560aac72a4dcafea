/*
 * Mutable name and count pair with read accessors for both fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

public class NamedCount {
    public String name;
    public int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
