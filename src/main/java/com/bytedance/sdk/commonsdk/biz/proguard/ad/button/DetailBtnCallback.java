/*
 * Tracks an animation on a NovelAdInnerDetailBtnView by setting its flags directly. Begin marks a
 * highlight as pending. Finish sets mReadState, clears the pending flag, and then schedules
 * DetailBtnShowTask.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.button;

import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.AnimationStateListener;

public class DetailBtnCallback implements AnimationStateListener {
    public final NovelAdInnerDetailBtnView view;

    public DetailBtnCallback(NovelAdInnerDetailBtnView view) {
        this.view = view;
    }

    @Override
    public void onAnimationBegin() {
        view.mHighlightPending = true;
    }

    @Override
    public void onAnimationFinished() {
        // 重置布尔值
        view.mReadState = true;
        view.mHighlightPending = false;

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the 50 ms delay runs onIntroAnimationEnd after the flags above are already set.
        new Handler().postDelayed(new DetailBtnShowTask(this), 50);
    }
}
