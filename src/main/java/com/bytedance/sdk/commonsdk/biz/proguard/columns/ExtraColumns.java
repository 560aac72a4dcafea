/*
 * Final subclass of ExtraColumnsBase that adds nothing; its private constructor blocks instances.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.columns;

public final class ExtraColumns extends ExtraColumnsBase {
    private ExtraColumns() {
    }
}
