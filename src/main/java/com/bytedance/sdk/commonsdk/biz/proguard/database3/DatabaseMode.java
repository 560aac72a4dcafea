/*
 * Holds one mutable static int shared process-wide, initially 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

public abstract class DatabaseMode {
    public static int mode = 1;
}
