package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

/**
 * WebView 滚动到顶部任务
 */
public class WebViewScrollTopTask implements Runnable {
    
    public final NovelCommonWebTab tab;
    
    public WebViewScrollTopTask(NovelCommonWebTab tab) {
        this.tab = tab;
    }
    
    @Override
    public void run() {
        NovelLightBrowserView browserView = tab.browserView;
        if (browserView != null) {
            // Only browserView is null-checked; its web view wrapper always holds the page's
            // wrapper. Scrolls to the origin (0, 0).
            WebView currentWebView = browserView.getWebViewWrapper().getSailorWrapper().webView;
            if (currentWebView != null) {
                currentWebView.scrollTo(0, 0);
            }
        }
    }
}
