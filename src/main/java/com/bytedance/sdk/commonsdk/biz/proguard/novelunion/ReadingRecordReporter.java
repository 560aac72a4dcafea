/*
 * Deprecated helpers that report a reading-record event through NovelUtils.reportEvent, one for a
 * click and one for a show, differing only in the action argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelunion;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

/**
 * 阅读记录数据上报
 */
@Deprecated
public class ReadingRecordReporter {

    @Deprecated
    public static void reportReadingClick() {
        NovelUtils.reportEvent("novel", "click", "reading_record", "read_history", "");
    }

    @Deprecated
    public static void reportReadingShow() {
        NovelUtils.reportEvent("novel", "show", "reading_record", "read_history", "");
    }

}
