/*
 * Drives a web tab whose address and id come from a TabParams entry, and wraps the web view in a
 * pull-down-to-refresh container when the entry is a union tab (type "2"). The lifecycle callbacks
 * share three flags. onTabShown sets tabShown and onTabHidden clears it, and onTabSelected calls
 * showTab only while tabShown is set. forceRefresh is set when the tab is shown while already
 * selected, and it stops the next onTabSelected from calling showTab again for non-union tabs.
 * Union tabs also post a scroll-to-top task when more than 30 minutes pass between selections.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.net.Uri;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.fragment.NovelWebTabPullToRefreshView;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CommonWebTabShowTask;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TabPostRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.WebTabPullRefreshCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.WebViewScrollTopTask;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabParams;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * Web tab to show common web page
 * 可包含下拉刷新功能
 */
public class NovelCommonWebTab extends NovelWebTab {

    /**
     * Fixed at construction, unlike getContext(), which attach() can replace; updateRefreshMessage
     * needs it non-null.
     */
    public Context tabContext;
    /**
     * Null when the one-argument constructor is used, so getUrl and getTabId return null and
     * isUnionTab is false.
     */
    public TabParams tabInfo;
    /**
     * Set only in onTabShown while selected and cleared at the end of every onTabSelected, so it
     * suppresses at most one later showTab.
     */
    public boolean forceRefresh;
    public boolean tabShown;
    /**
     * Stays null unless wrapWithPullToRefresh ran, which onCreateView does only for union tabs;
     * every use checks for null.
     */
    public NovelWebTabPullToRefreshView pullToRefreshView;
    /**
     * Zero means no union selection has been recorded yet.
     */
    public long lastShownTime = 0;

    public NovelCommonWebTab(Context context) {
        super(context);
        tabContext = context;
    }

    public NovelCommonWebTab(Context context, TabParams novelTabInfo) {
        super(context);
        tabContext = context;
        tabInfo = novelTabInfo;
    }

    @Override
    public String getUrl() {
        if (tabInfo != null && !TextUtils.isEmpty(tabInfo.title)) {
            // The title is percent-encoded before it goes into the home URL, so a title "a b" is
            // passed as "a%20b".
            return NovelHomeActivity.buildHomeUrl(Uri.encode(tabInfo.title));
        }
        return null;
    }

    @Override
    public String getTabId() {
        if (tabInfo != null && !TextUtils.isEmpty(tabInfo.source)) {
            String source = tabInfo.source;
            // The source is passed as both the first and third argument, with an empty middle
            // argument.
            return NovelUtility.buildPageJson(source, "", source);
        }
        return null;
    }

    @Override
    public void onTabShown() {
        tabShown = true;
        if (selected) {
            forceRefresh = true;
            // show tab
            showTab();
        }
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        boolean shouldRefresh = false;
        if (isUnionTab()) {
            // Example: a selection at t and the next at t + 1,860,000 ms gives a gap above
            // 1,800,000, so shouldRefresh is set. The first selection only records the time.
            long newShownTime = System.currentTimeMillis();
            if (lastShownTime != 0) {
                if (newShownTime - lastShownTime > 1800000L) {
                    shouldRefresh = true;
                }
                // The time is updated on every union selection, so the gap is measured from the
                // previous selection, not from the last refresh.
                lastShownTime = newShownTime;
            } else {
                lastShownTime = newShownTime;
            }
        }
        if (shouldRefresh) {
            // 距上次选中超过 30 分钟时，滚动到顶部并刷新
            NovelUtils.postDelayedTask(new WebViewScrollTopTask(this), 100L);
            if (pullToRefreshView != null) {
                pullToRefreshView.refreshCompleteDelayed(true, 0L);
            }
        }
        // For non-union tabs, this skips showTab when onTabShown already called it with
        // forceRefresh set. Union tabs call it on every selection while shown.
        if (tabShown && (isUnionTab() || !forceRefresh)) {
            // show tab
            showTab();
        }
        forceRefresh = false;
    }

    public boolean isUnionTab() {
        // Only the exact string "2" counts, and a missing tabInfo gives false.
        return tabInfo != null ? "2".equals(tabInfo.type) : false;
    }

    public void postRefresh(String str) {
        NovelUtils.postOnMainThread(new CommonWebTabShowTask(this));
    }

    /**
     * The view must be a NovelLightBrowserView because of the cast below. The returned container,
     * not the view, must be placed in the layout.
     */
    public final NovelWebTabPullToRefreshView wrapWithPullToRefresh(View view) {
        pullToRefreshView = new NovelWebTabPullToRefreshView(tabContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pullToRefreshView.setLayoutParams(layoutParams);
        // Only the header is enabled, so only pull-down refresh is possible and onPullUpToRefresh
        // stays empty.
        pullToRefreshView.setFooterEnabled(false);
        pullToRefreshView.setHeaderEnabled(true);
        pullToRefreshView.setHeaderLoadingStyle(R.color.novel_color_ffffff);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<FrameLayout>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                // When offline, the page is left alone, a network-error toast is shown and the
                // header leaves its refreshing state.
                if (NetworkUtils2.isNetworkConnected()) {
                    refreshPage(NovelCommonWebTab.this);
                } else {
                    DebugLogger.makeToast(getTabContext(NovelCommonWebTab.this), R.string.novel_common_net_error).show(false);
                    setRefreshingState(NovelCommonWebTab.this, false);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<FrameLayout> refreshView) {

            }});
        NovelLightBrowserWebViewWarpper webViewWrapper = ((NovelLightBrowserView) view).getWebViewWrapper();
        if (webViewWrapper != null && pullToRefreshView != null) {
            // Progress updates from the wrapper go to a WebTabPullRefreshCallback bound to this
            // tab.
            webViewWrapper.setProgressCallback(new WebTabPullRefreshCallback(this));
        }
        pullToRefreshView.getRefreshableView().addView(view);
        return pullToRefreshView;
    }

    /**
     * Without a JS callback name, the page is reloaded and TabPostRunnable runs 500 ms later. Otherwise the callback is called with an empty argument and
     * nothing is reloaded.
     */
    public static void refreshPage(NovelCommonWebTab novelCommonWebTab) {
        ChapterInfo chapterInfo = novelCommonWebTab.jsBridge;
        if (chapterInfo == null || TextUtils.isEmpty(chapterInfo.getPayCallback())) {
            novelCommonWebTab.reloadPage();
            NovelUtils.runDelayedOrNow(new TabPostRunnable(novelCommonWebTab), 500L);
            return;
        }
        novelCommonWebTab.callJsDelayed(novelCommonWebTab.jsBridge.getPayCallback(), "");
    }

    /**
     * These static helpers take the tab explicitly. The refresh listener above reaches the tab's
     * context and refresh state through them.
     */
    public static void setRefreshingState(NovelCommonWebTab novelCommonWebTab, boolean z) {
        novelCommonWebTab.updateRefreshMessage(z);
    }

    public static Context getTabContext(NovelCommonWebTab novelCommonWebTab) {
        return novelCommonWebTab.tabContext;
    }

    public static NovelWebTabPullToRefreshView getPullToRefreshView(NovelCommonWebTab novelCommonWebTab) {
        return novelCommonWebTab.pullToRefreshView;
    }

    public final void updateRefreshMessage(boolean refreshing) {
        // The tip is always loaded from tabContext, even when there is no pull-to-refresh view, so
        // tabContext must not be null.
        String string = tabContext.getResources().getString(R.string.novel_recommend_refresh_tip);
        if (pullToRefreshView != null) {
            pullToRefreshView.refreshWithMessage(refreshing, string);
            FrameLayout headerLayout = pullToRefreshView.getHeaderLayout();
            if (headerLayout != null) {
                // The indicator is restyled on each call. Its icon is set at index 0 with an 11 dp
                // by 11 dp size.
                HeaderRefreshIndicator headerRefreshIndicator = (HeaderRefreshIndicator) headerLayout.findViewById(R.id.refresh_over_tip);
                if (headerRefreshIndicator != null && getContext() != null) {
                    headerRefreshIndicator.setBackground(getContext().getResources().getDrawable(R.drawable.novel_feed_refresh_indicator_bg));
                    headerRefreshIndicator.setTextColor(NovelAdUtils.getResColor(R.color.feed_header_refresh_result_text_color));
                    Drawable drawable = getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result);
                    headerRefreshIndicator.setCompoundDrawableAt(drawable, 0, ScreenUtils2.dpToPixels(11.0f),
                            ScreenUtils2.dpToPixels(11.0f));
                }
            }
        }
    }

    @Override
    public void onTabUnselected() {
        super.onTabUnselected();
    }

    @Override
    public void onTabHidden() {
        super.onTabHidden();
        // Without tabShown, onTabSelected no longer calls showTab until onTabShown runs again.
        tabShown = false;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        // The base method is not called, so this log replaces the one in NovelTab.
        if (NovelTab.DEBUG) {
            Log.d("NovelTab", NovelCommonWebTab.class.getSimpleName() + " onNightModeChanged ");
        }

        // This checks the web view wrapper field inherited from the parent class, not the local
        // variable in wrapWithPullToRefresh. A tab without that wrapper keeps its background
        // unchanged.
        if (null != webViewWrapper &&
                webViewWrapper.getSailorWrapper() != null) {
            if (nightMode) {
                webViewWrapper.getSailorWrapper().setBackgroundColor(0xFF191919);
            } else {
                webViewWrapper.getSailorWrapper().setBackgroundColor(0xFFFFFFFF);
            }
        }

        if (pullToRefreshView != null) {
            // The same color resource is used in both modes, so only the web view background
            // depends on nightMode.
            int resId = R.color.novel_color_ffffff;
            pullToRefreshView.setHeaderLoadingStyle(resId);
            pullToRefreshView.setBackgroundColor(NovelAdUtils.getResColor(resId));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Only union tabs are wrapped, and the wrapper is returned in place of the web view.
        // Only views that are not wrapped are moved below the home header.
        if (isUnionTab()) {
            // The parent view is cast to NovelLightBrowserView inside the wrapper method, so it
            // must be of that type here.
            return wrapWithPullToRefresh(onCreateView);
        }
        NovelUtils.postTopMarginAdjust(onCreateView);
        return onCreateView;
    }
}
