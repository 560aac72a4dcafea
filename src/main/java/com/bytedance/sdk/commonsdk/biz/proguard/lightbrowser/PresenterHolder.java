/*
 * Holds one LightBrowserPresenter, fixed at construction, for later access.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

public class PresenterHolder {
    public final LightBrowserPresenter presenter;

    public PresenterHolder(LightBrowserPresenter lightBrowserPresenter) {
        this.presenter = lightBrowserPresenter;
    }
}
