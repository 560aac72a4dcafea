/*
 * Forwards a click to the hot-area method of NovelAdHvVideoHelper's shared static handler, and
 * does nothing when that handler is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.DetailVideoAdHandler;

public class DetailClickListener implements View.OnClickListener {
    public DetailClickListener(NovelAdHvVideoHelper readerState) {

    }
    @Override
    public void onClick(View v) {
        // Read on each click, so a handler set after this listener was attached is still reached.
        DetailVideoAdHandler callback = NovelAdHvVideoHelper.callback;
        if (callback != null)
            callback.onHotAreaClick();
    }
}
