/*
 * Click handler for a banner ad: it drops rapid repeat taps, reports a click event, then opens the
 * material's jump url from the clicked view's context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class BannerClickListener implements View.OnClickListener {

    /**
     * ad model data
     */
    public final AdMaterial material;

    public BannerClickListener(ReaderAdHostView host, AdMaterial material) {
        this.material = material;
    }

    @Override
    public void onClick(View v) {
        // A click that isRapidClick flags for the 1000 ms window returns early, so nothing is
        // reported or opened.
        if (CommonUtils.isRapidClick(1000L)) {
            return;
        }
        NovelAdUtils.reportEncodeShow("click", "yunyingencodechapter");
        NovelUtility.openJumpUrl(v.getContext(), material.jumpUrl);
    }
}
