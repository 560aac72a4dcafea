/*
 * Carries the guide activity together with a source name, so callbacks such as the login callback
 * can reach the activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

public class GuideParams {
    public final NovelFloatGuideActivity guideActivity;
    public final String sourceName;

    public GuideParams(NovelFloatGuideActivity guideActivity, String sourceName) {
        this.guideActivity = guideActivity;
        this.sourceName = sourceName;
    }
}
