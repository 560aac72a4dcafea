/*
 * Animation listener for a NovelAdInnerDownloadBtnView, using its static setters. Begin sets the
 * animating flag. Finish marks the view highlighted, clears animating, and queues
 * DownloadBtnHideTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.button;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.AnimationStateListener;

public class DownloadBtnCallback implements AnimationStateListener {
    public final NovelAdInnerDownloadBtnView view;

    public DownloadBtnCallback(NovelAdInnerDownloadBtnView view) {
        this.view = view;
    }

    @Override
    public void onAnimationBegin() {
        NovelAdInnerDownloadBtnView.setAnimating(view, true);
    }

    @Override
    public void onAnimationFinished() {
        // 重置布尔值
        NovelAdInnerDownloadBtnView.setHighlighted(view, true);
        NovelAdInnerDownloadBtnView.setAnimating(view, false);

        // The handler uses the calling thread's Looper, and the 50 ms delay means the text colour
        // changes only after both flags are updated.
        new Handler().postDelayed(new DownloadBtnHideTask(this), 50);
    }
}
