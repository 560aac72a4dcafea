/*
 * Boolean callback that refreshes the novel ad and closes the guide activity held by the given
 * GuideParams.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.BooleanCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;

public class FloatGuideCallback implements BooleanCallback {
    public final GuideParams owner;

    public FloatGuideCallback(GuideParams guideParams) {
        this.owner = guideParams;
    }

    @Override
    public void onResult(boolean z) {
        // On false, finish() is called here and again below; on true, only the call below runs, so
        // the ad refresh and the close happen for both results.
        if (!z) {
            this.owner.guideActivity.finish();
        }
        NovelAdUtils.refreshNovelAd();
        this.owner.guideActivity.finish();
    }
}
