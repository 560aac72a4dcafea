/*
 * Forwards a click to the title-click method of NovelAdHvVideoHelper's shared static handler, and
 * does nothing when that handler is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.DetailVideoAdHandler;

public class ChapterDurationClickListener implements View.OnClickListener {

    public ChapterDurationClickListener(NovelAdHvVideoHelper readerState) {}
    @Override
    public void onClick(View v) {
        // Read at click time, so it uses whichever handler is set when the tap happens.
        DetailVideoAdHandler callback = NovelAdHvVideoHelper.callback;
        if (callback != null)
            callback.onTitleClick();
    }
}
