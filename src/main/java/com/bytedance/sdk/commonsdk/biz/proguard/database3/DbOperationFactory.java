/*
 * Factory whose create ignores its argument and returns a new empty instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.database3;

public final class DbOperationFactory {
    public static DbOperationFactory create(int i) {
        return new DbOperationFactory();
    }
}
