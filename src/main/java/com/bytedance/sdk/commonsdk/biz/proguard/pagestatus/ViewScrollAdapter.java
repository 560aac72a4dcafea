/*
 * Passes scroll and progress callbacks on to a ScrollProgressListener. Because that class ignores
 * position changes, only progress updates have an effect unless a subclass overrides
 * onScrollChanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.bytedance.sdk.commonsdk.biz.proguard.scrollviews.ScrollListenerBase;

public class ViewScrollAdapter extends ScrollListenerBase {
    public final ScrollProgressListener delegate;

    public ViewScrollAdapter(NovelLightBrowserWebViewWarpper webViewWarpper, ScrollProgressListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        // All four coordinates pass through in the order received.
        delegate.onScrollChanged(i, i2, i3, i4);
    }

    @Override
    public void onProgressChanged(int i) {
        delegate.onProgressChanged(i);
    }
}
