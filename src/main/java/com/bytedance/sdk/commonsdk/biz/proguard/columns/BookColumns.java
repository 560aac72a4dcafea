/*
 * Final subclass of BookColumnsBase that adds nothing; its private constructor blocks instances.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.columns;

public final class BookColumns extends BookColumnsBase {
    private BookColumns() {
    }
}
