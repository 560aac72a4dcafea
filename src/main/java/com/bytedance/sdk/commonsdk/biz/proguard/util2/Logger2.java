package com.bytedance.sdk.commonsdk.biz.proguard.util2;

/**
 * The SDK log under the name most callers use; all methods are LogUtil's.
 */
public class Logger2 extends LogUtil {
}
