package com.bytedance.sdk.commonsdk.biz.proguard.layout;

import app.reader.controller.ReaderPresenter;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import app.reader.engine.text.model.AdConfigHolder;

public class PageLoadTask implements Runnable {
    public final AdConfigHolder holder;
    @Override
    public void run() {
        // Unboxing throws NullPointerException if either helper returns null.
        Boolean isVoicePlaying = ReaderHelper.isVoicePlaying();
        if (isVoicePlaying) {
            Boolean isActionMode = AdConfigHolder.isBlocked(this.holder);
            if(!isActionMode){
                ReaderPresenter presenter= (ReaderPresenter) ReaderHolder.presenter;
                if (presenter!=null)
                    presenter.loadPage();
            }
        }

    }

    public PageLoadTask(AdConfigHolder holder) {
        this.holder = holder;
    }
}
