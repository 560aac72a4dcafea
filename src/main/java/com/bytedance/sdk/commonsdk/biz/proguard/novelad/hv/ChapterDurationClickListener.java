package com.bytedance.sdk.commonsdk.biz.proguard.novelad.hv;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.videoad2.DetailVideoAdHandler;

public class ChapterDurationClickListener implements View.OnClickListener {

    public ChapterDurationClickListener(ReaderState readerState) {}
    @Override
    public void onClick(View v) {
        DetailVideoAdHandler callback = ReaderState.callback;
        if (callback != null)
            callback.onTitleClick();
    }
}
