/*
 * Receives title and progress events from the web view, shows the title in the action bar unless
 * the page parameters hide search, and passes both events on to the presenter's web callback when
 * one is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import android.util.Log;
import android.webkit.WebView;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.sailor.SailorWebChromeClient;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

/**
 * Chrome client that updates the title and forwards title and progress changes.
 *
 */
public class PresenterChromeClient extends SailorWebChromeClient {

    public final BaseContainerPresenter presenter;

    public PresenterChromeClient(BaseContainerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        if (BaseContainerPresenter.debugEnabled) {
            LogUtils.log("onReceivedTitle title: ", title, "BaseContainerPresenter");
        }
        super.onReceivedTitle(view, title);
        // The presenter must be a LightBrowserPresenter, or this cast throws ClassCastException;
        // with no page parameters the title is always shown.
        final LightBrowserPresenter lbPresenter = (LightBrowserPresenter) presenter;
        if (lbPresenter.pageParams == null || lbPresenter.pageParams.isSearchVisible()) {
            lbPresenter.getActionBar().setTitle(title);
        }

        // The view must be a BdSailorWebView, because the callback's methods take that type.
        final BdSailorWebView sailorWebView = (BdSailorWebView) view;
        // The callback is optional: when it is null, the title is still set on the action bar.
        if (presenter.webCallback != null) {
            presenter.webCallback.onReceivedTitle(sailorWebView, title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (BaseContainerPresenter.debugEnabled) {
            Log.d("BaseContainerPresenter", "onProgressChanged newProgress: " + newProgress);
        }
        super.onProgressChanged(view, newProgress);

        final BdSailorWebView sailorWebView = (BdSailorWebView) view;
        if (presenter.webCallback != null) {
            presenter.webCallback.onProgressChanged(sailorWebView, newProgress);
        }
    }
}
