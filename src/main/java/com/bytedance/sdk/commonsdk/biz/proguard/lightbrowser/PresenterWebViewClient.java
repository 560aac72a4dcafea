/*
 * Bridges page-load events from the sailor web view to the presenter. Most events are logged in
 * debug mode and passed on to the presenter's web callback if one is set. The finished-page event
 * instead updates the action-bar title and notifies the presenter, and forwardPageFinished is what
 * carries that event to the callback. Request interception reports a load to the callback only
 * when the callback supplied a response.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.sailor.SailorWebViewListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

/**
 * web view client for sailor.
 *
 */
public class PresenterWebViewClient extends SailorWebViewListener {

    public final BaseContainerPresenter presenter;

    public PresenterWebViewClient(BaseContainerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean shouldOverrideUrl(BdSailorWebView webView, String url) {
        // Without a callback the URL is never overridden, so the web view loads it itself;
        // otherwise the callback's answer is returned unchanged.
        boolean result = false;
        if (presenter.webCallback != null) {
            result = presenter.webCallback.shouldOverrideUrl(webView, url);
        }

        if (!result) {
            return false;
        }
        return true;
    }

    @Override
    public WebResourceResponse interceptRequest(BdSailorWebView webView, String s) {
        WebResourceResponse response = null;

        if (presenter.webCallback != null) {
            response = presenter.webCallback.interceptRequest(webView, s);
            // onLoadUrl is reported only for requests the callback answered; a null response lets
            // the web view fetch the resource normally.
            if (response != null) {
                if (presenter.webCallback != null) {
                    presenter.webCallback.onLoadUrl(s);
                }
            }

        }


        if (response != null) {
            return response;
        }
        return null;
    }

    @Override
    public void onPageStarted(BdSailorWebView webView, String s, Bitmap bitmap) {

        if (BaseContainerPresenter.debugEnabled) {
            LogUtils.log("onPageStarted url: ", s, "BaseContainerPresenter");
        }
        if (presenter.webCallback != null) {
            presenter.webCallback.onPageStarted(webView, s, bitmap);
        }
    }

    @Override
    public void onPageFinished(BdSailorWebView bdSailorWebView, String s) {
        if (BaseContainerPresenter.debugEnabled) {
            LogUtils.log("onPageFinished url: ", s, "BaseContainerPresenter");
        }

        // The presenter must be a LightBrowserPresenter here too; the title is read back from the
        // web view once the load ends, so the bar shows the view's current title.
        final LightBrowserPresenter lbPresenter = (LightBrowserPresenter) presenter;
        final String title = bdSailorWebView.getTitle();
        if (lbPresenter.pageParams == null || lbPresenter.pageParams.isSearchVisible()) {
            lbPresenter.getActionBar().setTitle(title);
        }
        // The presenter is passed the page URL, not the title.
        presenter.onPageTitleChanged(bdSailorWebView, s);
    }

    @Override
    public void forwardPageFinished(BdSailorWebView webView, String url) {
        // onPageFinished never calls the web callback, so this method is the only path by which
        // the callback learns a page finished.
        if (presenter.webCallback != null) {
            presenter.webCallback.onPageFinished(webView, url);
        }
    }

    @Override
    public void onReceiveError(BdSailorWebView bdSailorWebView, int errorCode, String description, String failUrl) {

        if (BaseContainerPresenter.debugEnabled) {
            Log.d("BaseContainerPresenter", "onReceivedError code: " + errorCode);
        }

        if (presenter.webCallback != null) {
            presenter.webCallback.onReceiveError(bdSailorWebView, errorCode, description, failUrl);
        }
    }

    @Override
    public void onHistoryUpdate(BdSailorWebView bdSailorWebView, String url, boolean isReload) {
        if (BaseContainerPresenter.debugEnabled) {
            Log.e("BaseContainerPresenter", "doUpdateVisitedHistory--> url = " + url);
        }

        if (presenter.webCallback != null) {
            presenter.webCallback.onHistoryUpdate(bdSailorWebView, url, isReload);
        }
    }

}
