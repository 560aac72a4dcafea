package com.bytedance.sdk.commonsdk.biz.proguard.util2;

/**
 * The SDK log under a second name; all methods are LogUtil's.
 */
public class Logger extends LogUtil {
}
