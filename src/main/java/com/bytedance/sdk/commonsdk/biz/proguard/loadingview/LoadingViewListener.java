package com.bytedance.sdk.commonsdk.biz.proguard.loadingview;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;

public class LoadingViewListener implements FragmentCallbacks {
    public final LoadingView loadingView;
    public LoadingViewListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Called on a night-mode change; the flag is not read: the view restyles itself from the
        // current resources.
        loadingView.applyStyles();
    }
}
