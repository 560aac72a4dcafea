/*
 * A NovelAdBannerView that only supplies a fixed container layout. It is built on the application
 * context with no attributes, like the other banner variants.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.annotation.SuppressLint;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.example.novelaarmerge.R;

@SuppressLint({"ViewConstructor"})
public class BannerAdContainerView extends NovelAdBannerView {
    public BannerAdContainerView(boolean isNightTheme) {
        super(AppHelper.getAppContext(), null, isNightTheme);
    }

    @Override
    public int getLayoutResId() {
        // Unlike most sibling variants, this layout does not depend on the player setting.
        return R.layout.reader_bottom_banner_ad_container_layout;
    }
}
