/*
 * Plain holder of four boolean reader preferences and a theme string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

public class ReaderSettings {
    public boolean autoPlay;
    public boolean hapticFeedback;
    public boolean keepScreenOn;
    public boolean showTitles;
    public String theme;
}
