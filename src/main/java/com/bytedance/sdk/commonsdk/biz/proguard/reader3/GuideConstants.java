/*
 * Holds a single public, mutable static string value shared across callers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader3;

public abstract class GuideConstants {

    public static String guideTtsId = "guide_tts_id_off_shelf";

}
