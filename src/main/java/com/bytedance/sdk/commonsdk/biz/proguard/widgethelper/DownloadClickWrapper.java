package com.bytedance.sdk.commonsdk.biz.proguard.widgethelper;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.AnimationStateListener;

/**
 * Follows the vertical video ad's download button highlight: the button is marked animating while
 * it runs, and takes the installed style when it ends.
 */
public class DownloadClickWrapper implements AnimationStateListener {
    public final NovelAdVvBottomDownloadBtnView view;

    public DownloadClickWrapper(NovelAdVvBottomDownloadBtnView view) {
        this.view = view;
    }

    @Override
    public void onAnimationBegin() {
        NovelAdVvBottomDownloadBtnView.setAnimationRunning(view, true);
    }

    @Override
    public void onAnimationFinished() {
        NovelAdVvBottomDownloadBtnView.setAnimationRunning(view, false);
        NovelAdVvBottomDownloadBtnView.applyInstalledStyleFor(view);
    }
}
