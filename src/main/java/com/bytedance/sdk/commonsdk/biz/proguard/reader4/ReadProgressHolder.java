/*
 * Mutable holder for a single int counter that starts at zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader4;

public class ReadProgressHolder {
    public int count = 0;
}
