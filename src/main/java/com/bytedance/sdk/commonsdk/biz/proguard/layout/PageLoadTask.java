/*
 * A Runnable that asks the shared reader presenter to load a page. It does so only while
 * ReaderHelper reports voice playback and the held TailPageView is not blocked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import app.reader.controller.ReaderPresenter;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;

public class PageLoadTask implements Runnable {
    public final TailPageView holder;
    @Override
    public void run() {
        Boolean isVoicePlaying = ReaderHelper.isVoicePlaying();
        if (isVoicePlaying) {
            Boolean isActionMode = TailPageView.isBlocked(this.holder);
            if(!isActionMode){
                ReaderPresenter presenter= (ReaderPresenter) ReaderHolder.presenter;
                // ReaderHolder.presenter can be null, and in that case the run ends without
                // loading anything.
                if (presenter!=null)
                    presenter.loadPage();
            }
        }

    }

    public PageLoadTask(TailPageView holder) {
        this.holder = holder;
    }
}
