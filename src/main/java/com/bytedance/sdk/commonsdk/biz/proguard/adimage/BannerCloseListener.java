/*
 * Click handler that detaches the given banner view from its parent so that it disappears.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adimage;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

public class BannerCloseListener implements View.OnClickListener {

    public final ReaderOperateBannerView banner;

    public BannerCloseListener(ReaderOperateBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the parent is a ViewGroup. After the first removal the parent is null,
        // so repeated clicks do nothing.
        ViewGroup viewParent = (ViewGroup) banner.getParent();
        if (viewParent != null) {
            viewParent.removeView(banner);
        }
    }
}
