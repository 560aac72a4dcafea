package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

import com.bytedance.sdk.commonsdk.biz.proguard.receiver.UrlCallback;

/**
 * Forwards URLs to the presenter.
 *
 */
public class ProxyUrlCallback implements UrlCallback {

    public final BaseContainerPresenter presenter;

    public ProxyUrlCallback(BaseContainerPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onUrl(String url) {
        // The data channel's answers are scripts for the page: the presenter runs them in its web
        // view (adding the "javascript:" scheme when missing; null or empty ones are dropped).
        presenter.runJavascript(url);
    }
}
