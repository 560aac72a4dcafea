/*
 * Click actions for the reading-page guide: both report a "readpage" click and finish the
 * activity, and only the accept path then tells ReadGuideNotifier the guide was accepted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;

import reader.host.guide.state.ReadGuideNotifier;

public class ReadPageGuideActions {

    public final NovelFloatGuideActivity activity;

    public void onReadByClick() {
        NovelAdUtils.reportNoAdShow("click", "readpage", "by");
        activity.finish();
        ReadGuideNotifier.onGuideAccepted();
    }

    public void onCloseClick() {
        // The close path reports "closeby" and sends no notification.
        NovelAdUtils.reportNoAdShow("click", "readpage", "closeby");
        activity.finish();
    }

    public ReadPageGuideActions(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }
}
