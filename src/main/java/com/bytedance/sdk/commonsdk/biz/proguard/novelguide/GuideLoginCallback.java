/*
 * Login result callback for the float guide: whatever the result, it refreshes the novel ad and
 * finishes the guide activity held in the params.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BooleanCallback;

public class GuideLoginCallback implements BooleanCallback {
    public final GuideParams params;

    public GuideLoginCallback(GuideParams params) {
        this.params = params;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            params.guideActivity.finish();
        }
        NovelAdUtils.refreshNovelAd();
        params.guideActivity.finish();
    }
}
