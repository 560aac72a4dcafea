/*
 * A sink that refreshes the bound banner view's theme whenever it receives a result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;

public class BannerEventListener implements Sink {
    public final NovelAdBannerView bannerView;

    public BannerEventListener(NovelAdBannerView view) {
        bannerView = view;
    }

    @Override
    public void onResult(Object data) {
        // A non-null payload of any other type fails this cast with ClassCastException before the
        // theme refresh runs.
        NovelPlaceholder event = (NovelPlaceholder) data;
        bannerView.refreshTheme();
    }
}
