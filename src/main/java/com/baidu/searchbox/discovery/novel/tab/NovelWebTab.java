/*
 * Hosts a web page inside a novel tab. onCreateView builds a light browser view, switches off zoom
 * and the vertical scroll bar, and attaches an error view, a URL-filtering client and a JavaScript
 * interface object. reloadPage, triggered from onTabReady, then loads the address from the
 * abstract getUrl() once the network is up. Tab lifecycle callbacks drive the page: selecting the
 * tab re-attaches detached views, sets up the bridge and tells the page it is visible, while
 * hiding or unselecting it runs the bridge's pause step and, on unselect, tells the page it is
 * hidden. The tab joins a shared registry when a page finishes loading, and onDestroy tears down
 * the views and resets that registry.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.EvaluateJsRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.NovelTabRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.WebTabClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.WebTabLongClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.WebTabTitleSupplier;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser.WebCommandHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.WebViewHandle;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.webview.WebViewHelper;
import com.example.novelaarmerge.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses supply only the page address and the tab id. Every other field is filled by
 * onCreateView or lazily by the lifecycle methods, so most are null before the view exists.
 */
public abstract class NovelWebTab extends NovelTab {

    /**
     * Set in onCreateView and set to null in onDestroy; the methods that use it check for null
     * first.
     */
    public NovelLightBrowserView browserView;

    /**
     * Taken from browserView in onCreateView; its sailor wrapper receives the JavaScript
     * interface, the background colours and the settings.
     */
    public NovelLightBrowserWebViewWarpper webViewWrapper;

    public View contentView;

    /**
     * Exposed to page JavaScript under the name Bdbox_android_novel; it also supplies the callback
     * names used by notifyJsVisibility and showTab. Whichever of onCreateView and initJsBridge
     * runs first creates it.
     */
    public ChapterInfo jsBridge;

    public AbstractBookTitleProvider webEventListener;

    public Context context;

    /**
     * Cached result of getUrl(), read when reloading and when shouldOverrideUrlLoading decides
     * which hosts it lets through.
     */
    public String url;
    /**
     * Cached result of getTabId(), fetched on first need by onCreateView or initJsBridge.
     */
    public String tabId;

    public NovelWebTab(Context context) {
        super(context);
    }

    /**
     * Passes the tab's visibility to the page's JS visibility callback.
     */
    public final void notifyJsVisibility(boolean visible) {
        // Nothing is sent unless the page has registered a callback name. The call goes out as a
        // javascript: URL, so for visible=true and callback cb the loaded string is
        // javascript:cb({"visible":true}).
        if (jsBridge != null && !TextUtils.isEmpty(jsBridge.getTabCallback())) {
            if (webViewWrapper == null) return;
            try {
                final JSONObject json = new JSONObject();
                json.put("visible", visible);
                webViewWrapper.loadUrl(
                        "javascript:" + jsBridge.getTabCallback() + "(" + json.toString() + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyJsPause() {
        // Only releases the bridge's ad request; the bridge is null until onCreateView or a
        // selection creates it.
        if (jsBridge != null) {
            jsBridge.releaseAdRequest();
        }
    }

    public void initJsBridge() {
        // Covers a tab selected before onCreateView ran: the wrapper is then null and the bridge
        // starts without a web view, which onCreateView later supplies through setWebView.
        if (jsBridge == null) {
            jsBridge = new ChapterInfo(getContext(), webViewWrapper != null ? webViewWrapper.getSailorWrapper() : null);
        }

        if (tabId == null) tabId = getTabId();
        // Runs on every selection, so the bridge gets the tab id each time.
        jsBridge.updateReadState(tabId);
    }

    public abstract String getUrl();
    public abstract String getTabId();

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (NovelTab.DEBUG) {
            Log.d("NovelTab", getClass().getSimpleName() + " onNightModeChanged ");
        }
        // Only the sailor wrapper's background changes: 0xFF191919 is an opaque dark grey for
        // night mode and 0xFFFFFFFF is opaque white.
        if (webViewWrapper != null && webViewWrapper.getSailorWrapper() != null) {
            if (isNightMode) {
                webViewWrapper.getSailorWrapper().setBackgroundColor(0xFF191919);
            } else {
                webViewWrapper.getSailorWrapper().setBackgroundColor(0xFFFFFFFF);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        context = getContext();
        // The novel SDK starts with this context (as the other ReaderTaskRunner calls map to it).
        NovelSdkInitializer.getInstance().init(context);
        // The url is read once here, so later changes to what getUrl() returns are not seen until
        // the view is created again.
        url = getUrl();

        browserView = new NovelLightBrowserView(context, 2);

        webViewWrapper = browserView.getWebViewWrapper();

        contentView = browserView.getContentView();
        // Each piece (wrapper, underlying view, settings holder) is null-checked separately, so
        // zoom and scroll bar settings are applied only to the parts that exist.
        SailorWebViewWrapper sailorWrapper = webViewWrapper.getSailorWrapper();
        if(sailorWrapper != null){
            if(sailorWrapper.webView != null){
                sailorWrapper.webView.setVerticalScrollBarEnabled(false);
            }
            WebViewHandle bridge = sailorWrapper.getBridge();
            if(bridge != null){
                bridge.settings.setSupportZoom(false);
                bridge.settings.setDisplayZoomControls(false);
                bridge.settings.setBuiltInZoomControls(false);
            }
        }
        WebViewHelper.isSupported();

        // The error view's reload action goes to a listener built from this tab. Its theme follows
        // NightModeHelper, while the web background below follows NovelUtility.
        NovelNetworkErrorView errorView = new NovelNetworkErrorView(getContext());
        errorView.setThemeMode(!NightModeHelper.isNightMode() ? 0 : 2);
        errorView.setReloadListener(new WebTabClickListener(this));
        browserView.setErrorView(errorView);

        if (NovelUtility.isNightMode()) {
            webViewWrapper.getSailorWrapper().setBackgroundColor(0xFF191919);
        } else {
            webViewWrapper.getSailorWrapper().setBackgroundColor(0xFFFFFFFF);
        }
        browserView.setBackgroundResource(R.color.GC9);
        // TabWebClient limits which links load and registers the tab after each finished page.
        browserView.setWebViewClient(new TabWebClient());

        // Reuses a bridge that initJsBridge created earlier and hands it the web view if it had
        // none, so one object serves both the page and the tab callbacks.
        if (jsBridge == null) {
            jsBridge = new ChapterInfo(getContext(), webViewWrapper.getSailorWrapper());
        } else if (jsBridge.getWebView() == null) {
            jsBridge.setWebView(webViewWrapper.getSailorWrapper());
        }
        webViewWrapper.getSailorWrapper().addJavascriptInterface(jsBridge, "Bdbox_android_novel");

        webEventListener = new WebTabTitleSupplier(this);

        AppHelper.createBridge().loadPage(webViewWrapper, webEventListener, null);

        // Order matters: on Android, setting a long-click listener also makes the view
        // long-clickable. Disabling long clicks after setting the listener, together with
        // cancelling any pending press, leaves long presses switched off.
        WebTabLongClickListener longClickListener = new WebTabLongClickListener(this);
        if(webViewWrapper.getSailorWrapper().webView != null){
            webViewWrapper.getSailorWrapper().webView.setOnLongClickListener(longClickListener);
        }
        if(webViewWrapper.getSailorWrapper().webView != null){
            webViewWrapper.getSailorWrapper().webView.cancelLongPress();
        }
        if(webViewWrapper.getSailorWrapper().webView != null){
            webViewWrapper.getSailorWrapper().webView.setLongClickable(false);
        }
        if(webViewWrapper.getSailorWrapper().getBridge() != null){
            webViewWrapper.getSailorWrapper().getBridge().settings.setCacheMode(0);
        }


        // Ensures tabId is set even if initJsBridge has not run yet.
        if (tabId == null) tabId = getTabId();

        return browserView;
    }

    public void reloadPage() {
        if (webViewWrapper != null) {
            webViewWrapper.getSailorWrapper().clearView();
        }
        if (browserView != null) {
            getContext();
            // When offline the page is not requested at all; the browser view is switched to mode
            // 3 and the method returns.
            if (!NetworkUtils2.isNetworkConnected()) {
                browserView.setMode(3);
                return;
            }
            browserView.loadPage();
            if (!TextUtils.isEmpty(url)) {
                browserView.loadUrl(url);
            }
        }
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        NovelLog.logDebug("NovelWebTab", "WebPage onTabSelected, hashCode= " + hashCode());
        // Selection at any position other than 2 takes this tab out of the shared registry;
        // onPageFinished adds it back after the next finished load.
        if (getPosition() != 2) {
            List<NovelTab> tabs = NovelTabRegistry.getInstance().tabs;
            if (tabs != null && tabs.contains(this)) {
                NovelTabRegistry.getInstance().remove(this);
            }
        }

        // Re-attach the web view and the content view if they were detached
        if(NovelAdUtils.isBrowserAvailable()){
            // The null-parent checks keep a view that is still attached from being added again,
            // which Android rejects with an exception.
            if (webViewWrapper != null && webViewWrapper.getSailorWrapper().webView.getParent() == null) {
                if(browserView != null){
                    browserView.addView(webViewWrapper.getSailorWrapper().webView);
                    if (AppHelper.debugMode) {
                        Log.i("java_sam", getClass().getSimpleName() + " onTabSelected");
                    }
                }
            }

            if (contentView != null && contentView.getParent() == null && browserView != null) {
                browserView.addView(contentView);
            }
        }

        // The bridge is set up before the visibility call, so a callback the page registered is
        // reached through an existing bridge.
        initJsBridge();
        notifyJsVisibility(true);
    }

    @Override
    public void onTabHidden() {
        // Runs the same pause steps as onTabUnselected but sends no visibility message to the
        // page.
        NovelLog.logDebug("NovelWebTab", "WebPage onPause, hashCode= " + hashCode());
        notifyJsPause();
        if(webViewWrapper != null){
            CommonUtils.onReceiveEvent(webViewWrapper.getSailorWrapper());
        }

        CommonUtils.onViewShown(contentView);
    }

    @Override
    public void onTabUnselected() {
        super.onTabUnselected();
        NovelLog.logDebug("NovelWebTab", "WebPage onTabUnSelected, hashCode= " + hashCode());
        notifyJsPause();
        if(webViewWrapper != null){
            CommonUtils.onReceiveEvent(webViewWrapper.getSailorWrapper());
        }
        CommonUtils.onViewShown(contentView);
        // Sends {"visible":false} last, after the bridge and the web view have had their pause
        // steps.
        notifyJsVisibility(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelLog.logDebug("NovelWebTab", "WebPage onDestroy, hashCode= " + hashCode());

        // The browser is destroyed first, then every child of its parent is removed, not only the
        // browser itself.
        if (browserView != null) {
            browserView.destroy();
            ViewParent parent = browserView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
            browserView = null;
        }
        // Destroyed here but, unlike browserView, the field keeps its reference.
        if (webViewWrapper != null) {
            CommonUtils.onReceiveEvent(webViewWrapper.getSailorWrapper());
            webViewWrapper.destroy();
        }

        // Clears the registry's tab list and current tab and drops its static instance. This
        // affects every tab held there, not only this one.
        NovelTabRegistry registry = NovelTabRegistry.getInstance();
        registry.tabs.clear();
        registry.currentTab = null;
        NovelTabRegistry.instance = null;

        context = null;
    }

    @Override
    public void onTabReady() {
        // Loading waits until the tab reports ready instead of starting in onCreateView.
        reloadPage();
    }

    private class TabWebClient extends WebCommandHandler {

        @Override
        public boolean shouldOverrideUrlLoading(SailorWebViewWrapper webViewWrapper, String url) {
            // This web view carries the native JS bridge, so only the novel pages' hosts and the
            // tab's own host load in it; a link to any other site is not followed.
            String host = Uri.parse(url).getHost();
            // Hosts are compared exactly, so a subdomain of an allowed host does not match. For
            // example, with the tab url on host h, a link on host h is loaded, while a link on any
            // other host, or one with no host, is ignored. Returning true in both cases stops the
            // web view from navigating on its own.
            if (webViewWrapper.webView != null && host != null
                    && (host.equals(Uri.parse(NetworkUtils2.getFeUrl()).getHost())
                    || host.equals(Uri.parse(NetworkUtils2.getBaseUrl()).getHost())
                    || (NovelWebTab.this.url != null && host.equals(Uri.parse(NovelWebTab.this.url).getHost())))) {
                webViewWrapper.webView.loadUrl(url);
            }
            return true;
        }

        /**
         * The body is empty and super is not called, so the parent handler's error handling is
         * skipped for this tab.
         */
        @Override
        public void onReceivedError(SailorWebViewWrapper wrapper,
                                    int errorCode,
                                    String description,
                                    String failingUrl) {
        }

        @Override
        public void onPageFinished(SailorWebViewWrapper webViewWrapper, String url) {
            super.onPageFinished(webViewWrapper, url);
            // Runs after every finished load, so a tab that onTabSelected removed from the
            // registry enters it again.
            NovelTabRegistry.getInstance().add(NovelWebTab.this);
        }
    }

    public void showTab() {
        // If the bridge already holds a callback name, it is invoked now. Otherwise a page
        // listener waits for the page to report one and invokes it then. In both cases the
        // argument is "show".
        if (jsBridge == null) return;
        final String callback = jsBridge.getLastUpdateTime();
        if (!TextUtils.isEmpty(callback)) {
            callJsDelayed(callback, "show");
        } else {
            jsBridge.setPageListener(new ChapterInfo.PageListener() {
                @Override
                public void onPageVisible(String callback) {
                    callJsDelayed(callback, "show");
                }
            });
        }
    }

    public void callJsDelayed(String jsCallBack, String jsonData) {
        // Returns without doing anything when there is no web view or no callback name. Otherwise
        // EvaluateJsRunnable, given this tab, the callback and the data, runs 300 ms later on the
        // web view's message queue.
        if (webViewWrapper != null && webViewWrapper.getSailorWrapper() != null && !TextUtils.isEmpty(jsCallBack)) {
            SailorWebViewWrapper sailorWrapper = webViewWrapper.getSailorWrapper();
            EvaluateJsRunnable runnable = new EvaluateJsRunnable(this, jsCallBack, jsonData);
            WebView webView = sailorWrapper.webView;
            if (webView != null) {
                webView.postDelayed(runnable, 300L);
            }
        }
    }
}
