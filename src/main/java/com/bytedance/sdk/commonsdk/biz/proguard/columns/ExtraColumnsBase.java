package com.bytedance.sdk.commonsdk.biz.proguard.columns;

/**
 * Base of ExtraColumns; no caller reads a member of it.
 */
public class ExtraColumnsBase {
}
