/*
 * Holds no state; its constructor takes a presenter and keeps nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lightbrowser;

public class BrowserHelper {
    public BrowserHelper(BaseContainerPresenter baseContainerPresenter) {
    }
}
