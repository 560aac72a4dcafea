/*
 * A value key of two ints, equal when both fields match. hashCode is second * 10000 + first, so
 * first 3 and second 2 hash to 20003, and equal keys always hash alike.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

public class PageKey {
    public int first;
    public int second;

    public PageKey(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof PageKey)) {
            PageKey pageKey = (PageKey) obj;
            return this.first == pageKey.first && this.second == pageKey.second;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.second * 10000) + this.first;
    }
}
