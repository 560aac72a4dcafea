/*
 * A click listener that forwards a close tap to the banner's ad data, when that data exists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final AdBannerView adBannerView;

    public CloseClickListener(AdBannerView adBannerView) {
        this.adBannerView = adBannerView;
    }

    @Override
    public void onClick(View v) {
        // getAdData is read twice. If the first read is null, the tap does nothing.
        if (AdBannerView.getAdData(adBannerView) != null) {
            AdBannerView.getAdData(adBannerView).onClose();
        }
    }
}
