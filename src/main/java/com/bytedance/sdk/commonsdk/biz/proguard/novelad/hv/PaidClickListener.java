/*
 * Forwards a click to the button-click method of NovelAdHvVideoHelper's shared static handler, and
 * does nothing when that handler is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.DetailVideoAdHandler;

public class PaidClickListener implements View.OnClickListener{
    public PaidClickListener(NovelAdHvVideoHelper readerState) {}

    @Override
    public void onClick(View v) {
        // Read fresh on each tap, so the handler current at click time receives the event.
        DetailVideoAdHandler callback = NovelAdHvVideoHelper.callback;
        if (callback != null)
            callback.onButtonClick();
    }
}
