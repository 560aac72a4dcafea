/*
 * Static values for text-to-speech: a record-status message key, a TTS key and a check interval of
 * 55.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public abstract class TtsConstants {
    public static String RECORD_STATUS_MESSAGE = "record_status_check_message";
    public static String TTS_KEY = "tts";
    public static long CHECK_INTERVAL = 55L;
}
