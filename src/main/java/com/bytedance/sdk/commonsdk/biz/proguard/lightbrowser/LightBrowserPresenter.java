/*
 * Runs a light browser page: it extends the container presenter with a toolbar delegate and serves
 * as its own ViewActionHandler. Toolbar queries and actions go first to an optional delegate
 * handler, then to defaults or the global handler from IntentHandlerHolder. initPage copies intent
 * extras onto the toolbar delegate, sets up the title bar and toolbar, and only then runs the base
 * setup. Touch, back and URL loading reach the web view only when isWebViewReady holds. release
 * tears down in a fixed order, ending with a posted cache-clear task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.ui.BdActionBar;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AdSdkHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.EventTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.IconCacheHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.host.Disposable2;
import com.bytedance.sdk.commonsdk.biz.proguard.host.HostContext;
import com.bytedance.sdk.commonsdk.biz.proguard.host.SailorWebClient;
import com.bytedance.sdk.commonsdk.biz.proguard.host.ToolbarHost;
import com.bytedance.sdk.commonsdk.biz.proguard.host.ViewActionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.IntentHandlerHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.richtext.ToolbarDelegate;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar.ToolbarLayoutListener;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;
import com.hz.lib.xutil.system.KeyboardUtils;

import app.browser.core.util.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LightBrowserPresenter extends BaseContainerPresenter implements ViewActionHandler {
    /**
     * Optional outside handler. When it is null, or it declines or returns null, the
     * ViewActionHandler methods below fall back to defaults or the global handler.
     */
    public ViewActionHandler delegate;
    /**
     * Built in both constructors with this presenter as both arguments. Back handling, bar
     * visibility, key handling, root view decoration and release all go through it.
     */
    public ToolbarDelegate helper;
    /** The page-level controller BaseContainerPresenter tells of view creation: the toolbar helper. */
    public ToolbarDelegate pageController;

    static {
        boolean debug = AdSdkHelper.debugMode;
    }

    public LightBrowserPresenter(HostContext hostContext, ToolbarHost toolbarHost, SailorWebClient sailorWebClient, ViewActionHandler viewActionHandler) {
        super(hostContext, toolbarHost, sailorWebClient);
        this.delegate = viewActionHandler;
        this.helper = new ToolbarDelegate(this, this);
        // Both fields refer to the same delegate object.
        this.pageController = this.helper;
    }

    /**
     * Same as the four-argument constructor; the extra argument is not stored.
     */
    public LightBrowserPresenter(HostContext hostContext, ToolbarHost toolbarHost, SailorWebClient sailorWebClient, ViewActionHandler viewActionHandler, Object obj) {
        super(hostContext, toolbarHost, sailorWebClient);
        this.delegate = viewActionHandler;
        this.helper = new ToolbarDelegate(this, this);
        this.pageController = this.helper;
    }

    @Override
    public boolean interceptBackKey() {
        // The soft keyboard is hidden before any back step is taken.
        KeyboardUtils.hideSoftInput(getWindow2().getDecorView());
        boolean canGoBack = true;
        // The web view's own back handling gets the first try. handleOtherAppBack runs only if
        // that returns false, or directly when there is no ready web view.
        boolean handled = isWebViewReady() ? lightBrowserView.getWebView().handleBack() || handleOtherAppBack() : handleOtherAppBack();
        // This lookup runs after the back step above, so the history check below sees the state
        // after going back.
        BdSailorWebView webView = !isWebViewReady() ? null : lightBrowserView.getWebView().getSailorWebView();
        // canGoBack stays true only when a web view exists, is not destroyed and it
        // has history. Only then is the toolbar reopened.
        if (webView == null || webView.isDestroyed() || !webView.canGoBack()) {
            canGoBack = false;
        }
        if (canGoBack) {
            this.helper.openToolbar();
        }
        return handled;
    }

    public void setBarVisible(boolean z) {
        this.helper.applyVisibility(z);
        if (!isFullScreenMode()) {
            int systemUiVisibility = this.hostContext.getActivity().getWindow().getDecorView().getSystemUiVisibility();
            // 8192 is the light-status-bar flag of View.setSystemUiVisibility. Showing the bars
            // clears it and hiding them sets it. For example, 0x2400 with z true becomes 0x400.
            int i = z ? systemUiVisibility & -8193 : systemUiVisibility | 8192;
            this.hostContext.getActivity().getWindow().getDecorView().setSystemUiVisibility(i);
        }
    }

    @Override
    public void initPage() {
        ToolbarDelegate helper = this.helper;
        // The "switches" and "showtitlebar" extras are copied onto the helper before the title bar
        // and toolbar setup below runs.
        Intent intent = helper.getActivityIntent();
        if (intent != null) {
            helper.toolIdText = intent.getStringExtra("switches");
            helper.visibleFlag = intent.getStringExtra("showtitlebar");
        }
        ActivityStack.setupTitleBar(helper);
        ToolbarHelper.initToolbar(helper);
        ToolbarHelper.setToolbarListener(helper, new ToolbarLayoutListener(helper));
        // The toolbar's global layout listener is attached only when both the toolbar view and its
        // observer exist.
        if (ToolbarHelper.getToolbarView(helper) != null && ToolbarHelper.getToolbarView(helper).getViewTreeObserver() != null) {
            ToolbarHelper.getToolbarView(helper).getViewTreeObserver().addOnGlobalLayoutListener(ToolbarHelper.getLayoutListener(helper));
        } else if (ToolbarHelper.getToolbarView(helper) != null) {
            ToolbarHelper.getToolbarView(helper).getViewTreeObserver();
        }
        ActivityStack.applyIntent(helper, helper.getActivityIntent());
        // The activity title is used as the title text only when it is non-empty.
        if (helper.getActivity() != null && !TextUtils.isEmpty(helper.getActivity().getTitle())) {
            ActivityStack.getTitleView(helper).setTitleText(helper.getActivity().getTitle().toString());
        }
        if (ToolbarHelper.getToolbarView(helper) != null) {
            ToolbarHelper.getToolbarView(helper).applyStyle();
        }
        IntentHandlerHolder.getHandler().dispatchIntent(ToolbarHelper.getToolbarView(helper), helper.getActivityIntent());
        // The base page setup runs last, after the toolbar is fully configured.
        super.initPage();
    }

    @Override
    public void onPageTitleChanged(BdSailorWebView bdSailorWebView, String str) {
        Object tag = bdSailorWebView.getTag(R.id.webcontent_error_code);
        if (tag != null) {
            ((Integer) tag).intValue();
        }
        // A cache-clear task is posted to the main thread on every title change, before the web
        // callback, if any, hears of it.
        NovelUtils.postOnMainThread(new CacheClearTask(this));
        SailorWebClient sailorWebClient = this.webCallback;
        if (sailorWebClient != null) {
            sailorWebClient.onPageTitleChanged(bdSailorWebView, str);
        }
    }

    /**
     * Tears down in order: the toolbar helper, the root layout listener, a page reset sent to the
     * web callback, the web view, the icon cache, and finally a posted cache-clear task.
     */
    public void release() {
        this.helper.release();
        FrameLayout frameLayout = this.rootView;
        if (!(frameLayout == null || frameLayout.getViewTreeObserver() == null || this.layoutListener == null)) {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        }
        SailorWebClient sailorWebClient = this.webCallback;
        if (sailorWebClient != null) {
            sailorWebClient.onPageReset();
        }
        LightBrowserView lightBrowserView = this.lightBrowserView;
        if (lightBrowserView != null) {
            // The web view is detached from its parent before its own release.
            if (lightBrowserView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.lightBrowserView.getParent()).removeView(this.lightBrowserView);
            }
            try {
                this.lightBrowserView.release();
            } catch (Exception e) {
                // Release failures are swallowed and only logged when debugging is on. The field
                // is cleared either way.
                if (BaseContainerPresenter.debugEnabled) {
                    Log.e("BaseContainerPresenter", "releaseWebView - exception");
                    e.printStackTrace();
                }
            }
            this.lightBrowserView = null;
        }
        HashMap<String, ArrayList<EventTracker>> hashMap = IconCacheHolder.pageIconCache;
        if (!(hashMap == null || hashMap.get("light_browser") == null)) {
            if (AdSdkHelper.debugMode) {
                LogUtils.log("unRegisterAll, type  = ", "light_browser", "H5PageLifeCycle");
            }
            // The "light_browser" list is emptied but left in the map.
            IconCacheHolder.pageIconCache.get("light_browser").clear();
        }
        NovelUtils.postOnMainThread(new CacheClearTask(this));
    }

    /**
     * Static accessor for the helper field.
     */
    public static ToolbarDelegate getHelper(LightBrowserPresenter presenter) {
        return presenter.helper;
    }

    @Override
    public void loadUrl() {
        ToolbarHost toolbarHost = this.pageParams;
        // The start URL is loaded only when there are no page params, or they report no menu, and
        // the web view is ready. Otherwise nothing loads.
        if (toolbarHost == null || !toolbarHost.hasMenu()) {
            String str = this.startUrl;
            if (isWebViewReady()) {
                this.lightBrowserView.loadUrl(str);
            }
        }
    }

    public BdActionBar getActionBar() {
        return this.helper.getActionBar();
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (isWebViewReady()) {
            // Without a ready web view the event is reported as not consumed.
            return this.lightBrowserView.getWebView().dispatchTouch(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onViewAction(View view, BarItem barItem) {
        ViewActionHandler viewActionHandler = this.delegate;
        // True when the delegate handles the action, or, failing that, the global handler does.
        if ((viewActionHandler == null || !viewActionHandler.onViewAction(view, barItem)) && !IntentHandlerHolder.getHandler().handleItem(this, view, barItem)) {
            return false;
        }
        return true;
    }

    public void runAction(Disposable2 disposable2) {
        disposable2.dispose();
    }

    @Override
    public void onExitFullscreen() {
        this.helper.setup();
        SailorWebClient sailorWebClient = this.webCallback;
        if (sailorWebClient != null) {
            sailorWebClient.onExitFullscreen();
        }
    }

    @Override
    public HashMap<String, String> buildParams(BarItem barItem) {
        ViewActionHandler viewActionHandler = this.delegate;
        // Never returns null. A missing delegate, or a null result from it, gives a new empty map.
        // A non-null delegate is asked twice.
        return (viewActionHandler == null || viewActionHandler.buildParams(barItem) == null) ? new HashMap<>() : this.delegate.buildParams(barItem);
    }

    @Override
    public List<BarItem> getItems() {
        ViewActionHandler viewActionHandler = this.delegate;
        if (viewActionHandler == null || viewActionHandler.getItems() == null) {
            // Falls back to the global handler's items when there is no delegate or it returns
            // null.
            return IntentHandlerHolder.getHandler().getBarItems(this);
        }
        return this.delegate.getItems();
    }

    @Override
    public boolean isReady() {
        ViewActionHandler viewActionHandler = this.delegate;
        // Always reports true. When the delegate is missing or not ready, interceptBackKey runs
        // first, with its keyboard and back side effects.
        if (viewActionHandler == null || !viewActionHandler.isReady()) {
            interceptBackKey();
        }
        return true;
    }

    @Override
    public boolean isVisible() {
        ViewActionHandler viewActionHandler = this.delegate;
        // Always reports true. A missing or invisible delegate triggers interceptBackKey first.
        if (viewActionHandler == null || !viewActionHandler.isVisible()) {
            interceptBackKey();
        }
        return true;
    }

    @Override
    public String getLabel() {
        ViewActionHandler viewActionHandler = this.delegate;
        // "light_h5" is the label when there is no delegate or its label is null or empty.
        return (viewActionHandler == null || TextUtils.isEmpty(viewActionHandler.getLabel())) ? "light_h5" : this.delegate.getLabel();
    }

    @Override
    public void refresh() {
        ViewActionHandler viewActionHandler = this.delegate;
        if (viewActionHandler != null) {
            viewActionHandler.refresh();
        }
    }

    @Override
    public boolean isLoading() {
        // Returns true whatever the delegate reports.
        ViewActionHandler viewActionHandler = this.delegate;
        if (viewActionHandler != null) {
            viewActionHandler.isLoading();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Consumed only when the helper handles the key as a menu key.
        if (this.helper.handleMenuKey(i, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public void setRootView(View view) {
        // The base class stores the view as wrapped by the helper, not the raw view.
        super.setRootView(this.helper.decorateView(view));
    }
}
