/*
 * Holds three ints and orders instances by primary, then secondary. compareTo ignores tertiary, so
 * two values that differ only in tertiary compare as equal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

public class ChapterCallback implements Comparable<ChapterCallback> {
    public final int primary;
    public final int secondary;
    public final int tertiary;

    public ChapterCallback(int i, int i2, int i3) {
        this.primary = i;
        this.secondary = i2;
        this.tertiary = i3;
    }

    @Override // java.lang.Comparable
    public int compareTo(ChapterCallback other) {
        int i = this.primary - other.primary;
        return i == 0 ? this.secondary - other.secondary : i;
    }

    @Override
    public String toString() {
        return this.primary + " " + this.secondary + " " + this.tertiary;
    }
}
