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
        // Every URL is handed on unfiltered, including null.
        presenter.openUrl(url);
    }
}
