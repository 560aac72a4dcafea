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
        // isLoading is not read; this same call runs both when loading starts and when it stops.
        loadingView.EeKkXgĄEeKkXgϮĄ();
    }
}
