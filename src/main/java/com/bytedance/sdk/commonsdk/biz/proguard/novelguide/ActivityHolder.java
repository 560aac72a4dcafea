/*
 * Wraps a NovelFloatGuideActivity in a final field so that one reference can be passed around as a
 * single object.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class ActivityHolder {
    public final NovelFloatGuideActivity activity;

    public ActivityHolder(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }
}
