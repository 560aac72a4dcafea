/*
 * The constructor accepts two ints but stores neither, so instances hold no state.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

public class IntPair {

    public IntPair(int i, int i2) {
    }
}
