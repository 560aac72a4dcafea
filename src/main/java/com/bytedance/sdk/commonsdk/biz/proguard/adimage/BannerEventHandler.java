/*
 * Forwards each result delivered to this sink to ReaderOperateBannerView.onBannerEvent for the
 * wrapped banner. The result is first cast to NovelPlaceholder, so a non-null result of any other
 * type fails with ClassCastException before the banner is touched.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;

public class BannerEventHandler implements Sink {
    public final ReaderOperateBannerView banner;

    public BannerEventHandler(ReaderOperateBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onResult(Object event) {
        NovelPlaceholder placeholder = (NovelPlaceholder) event;
        ReaderOperateBannerView.onBannerEvent(banner);
    }
}
