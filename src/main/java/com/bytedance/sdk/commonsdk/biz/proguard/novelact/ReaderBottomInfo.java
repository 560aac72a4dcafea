/*
 * Plain data holder for one bottom-bar entry; ReaderBottomTask reads its bottomStr, tag, title,
 * extra and sourceId fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

public class ReaderBottomInfo {

    public String tag;
    public long timestamp;
    public String bottomStr;
    public String title;
    public String extra;
    public String sourceId;

    public ReaderBottomInfo(CommonActManager commonActManager, StartTimeComparator startTimeComparator) {
    }
}
