/*
 * Close button handler for the float guide: it finishes the guide activity, first switching the
 * reader session off unless keepReader is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class GuideCloseClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity guideActivity;
    public final boolean keepReader;

    public GuideCloseClickListener(NovelFloatGuideActivity guideActivity, boolean keepReader) {
        this.guideActivity = guideActivity;
        this.keepReader = keepReader;
    }

    @Override
    public void onClick(View v) {
        // With keepReader true the session is left as it is, and only the guide closes.
        if (!keepReader) {
            ReaderSession.from(guideActivity).setEnabled(false);
        }
        guideActivity.finish();
    }
}
