package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.view.MotionEvent;

import com.baidu.browser.sailor.BdSailorWebView;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridgeHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.BrowserHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.marker3.ReadyListener;
import com.bytedance.sdk.commonsdk.biz.proguard.request3.BaseRequest;

/**
 * The light browser's web view: it knows the page name it is shown under, whether the back key
 * may walk its history, and whom to tell when the page closes its window.
 */
public class LightBrowserWebView extends BdSailorWebView {
    public String pageName;
    /** Whether back walks the page history before leaving the page. */
    public boolean historyBackEnabled = true;
    /** Told (onReady) when the page closes its window. */
    public ReadyListener closeListener;
    public BrowserHelper browserHelper;
    /** The request the page was opened for; the JS interfaces answer through it. */
    public BaseRequest request;

    /** Gives the page its JS interfaces through the app's web bridge (WebBridgeHolder). */
    public LightBrowserWebView(Context context) {
        super(context);
        WebBridgeHolder.getWebBridge().create(context, this, null, request);
        WebBridgeHolder.getWebBridge().init(context, this, request);
    }

    /** The engine web view (this view). */
    public BdSailorWebView getSailorWebView() {
        return this;
    }

    /** Goes one page back when history back is on and there is a page to go back to. */
    public boolean handleBack() {
        if (historyBackEnabled && !isDestroyed() && canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public boolean dispatchTouch(MotionEvent motionEvent) {
        return dispatchTouchEvent(motionEvent);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setHistoryBackEnabled(boolean historyBackEnabled) {
        this.historyBackEnabled = historyBackEnabled;
    }

    /** Turns the page's JavaScript on or off. */
    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    public void setCloseListener(ReadyListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setBrowserHelper(BrowserHelper browserHelper) {
        this.browserHelper = browserHelper;
    }

    /** The object the web bridges bind their hooks to: this view. */
    public Object getBridgeTarget() {
        return this;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public void requestClose() {
        if (closeListener != null) {
            closeListener.onReady();
        }
    }
}
