/*
 * Handles taps on a whole AdBannerView by asking its callback to expand, and does nothing when the
 * view has no callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.view.View;

public class BannerCloseClickListener implements View.OnClickListener {
    public final AdBannerView bannerView;

    public BannerCloseClickListener(AdBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View v) {
        if (AdBannerView.getAdData(this.bannerView) != null) {
            AdBannerView.getAdData(this.bannerView).onExpand();
        }
    }
}
