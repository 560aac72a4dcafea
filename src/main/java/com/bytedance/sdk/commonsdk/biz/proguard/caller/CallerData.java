package com.bytedance.sdk.commonsdk.biz.proguard.caller;

/**
 * Where a log call was made; BufferedLogEvent only stores and hands it back.
 */
public class CallerData {
}
