package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.DetailVideoAdHandler;

/** A click on the video's cover opens the ad, as a click on the video does. */
public class CoverClickListener implements View.OnClickListener {
    public CoverClickListener(NovelAdHvVideoHelper readerState) {
    }

    @Override
    public void onClick(View v) {
        DetailVideoAdHandler callback = NovelAdHvVideoHelper.callback;
        if (callback != null)
            callback.onAdClick();
    }
}
