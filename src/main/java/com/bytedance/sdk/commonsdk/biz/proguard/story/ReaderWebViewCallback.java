package com.bytedance.sdk.commonsdk.biz.proguard.story;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.title.AbstractBookTitleProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

/**
 * The title provider of the pirated-book reader's web page (as the web tab's): the page's URL.
 */
public class ReaderWebViewCallback extends AbstractBookTitleProvider {

    public final NovelCoreReaderManagerCallbackImpl callback;

    public ReaderWebViewCallback(NovelCoreReaderManagerCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public String getTitle() {
        // Null while the reader's web view is not attached.
        SailorWebViewWrapper webView = callback.readerManager;
        return webView != null ? webView.getUrl() : null;
    }
}
