/*
 * Final class with a private constructor, so it cannot be instantiated or subclassed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util7;

public final class Utils extends UtilsBase {
    private Utils() {
    }
}
