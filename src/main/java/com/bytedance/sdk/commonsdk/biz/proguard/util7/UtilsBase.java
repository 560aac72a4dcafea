package com.bytedance.sdk.commonsdk.biz.proguard.util7;

/**
 * Base of Utils; no caller reads a member of it.
 */
public class UtilsBase {
}
