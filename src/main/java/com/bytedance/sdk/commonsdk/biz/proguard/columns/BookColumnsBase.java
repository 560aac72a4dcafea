package com.bytedance.sdk.commonsdk.biz.proguard.columns;

/**
 * Base of BookColumns; no caller reads a member of it.
 */
public class BookColumnsBase {
}
