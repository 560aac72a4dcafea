/*
 * Closes the float guide and sends the user to the bookshelf tab of the novel home screen: one
 * click queues the home launch, closes the reader session and finishes the guide activity.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class FinishGuideClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;

    public FinishGuideClickListener(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The launch is posted 100 ms late, so it runs after the session is closed and the guide
        // has finished.
        NovelUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                NovelHomeActivity.launch(AppHelper.getAppContext(),
                        "reader", NovelHomeActivity.HomeTab.BOOKSHELF);
            }
        }, 100L);
        ReaderSession.from(AppHelper.getAppContext()).close();
        activity.finish();
    }
}
