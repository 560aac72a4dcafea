/*
 * Sink that closes the guide activity whenever it receives a value, whatever that value holds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentBase2;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

public class FinishCallback implements Sink {
    public final NovelFloatGuideActivity activity;

    public FinishCallback(NovelFloatGuideActivity novelFloatGuideActivity) {
        this.activity = novelFloatGuideActivity;
    }

    @Override
    public void accept(Object obj) {
        // The cast only checks the type: a value that is not an SdkComponentBase2 throws
        // ClassCastException before finish() runs, and the result is never read.
        SdkComponentBase2 result = (SdkComponentBase2) obj;
        this.activity.finish();
    }
}
