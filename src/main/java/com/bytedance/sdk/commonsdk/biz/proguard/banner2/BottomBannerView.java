/*
 * A bottom banner built on the application context with no attribute set. Its reader flag is
 * passed up to NovelAdBannerView, and the flag later chooses which layout is inflated.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.annotation.SuppressLint;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class BottomBannerView extends NovelAdBannerView {
    public BottomBannerView(boolean isReaderDb) {
        super(AppHelper.getAppContext(), null, isReaderDb);
    }

    @Override
    public int getLayoutResId() {
        // When AdUtils.isPlayerEnabled(mReaderDb) is true, the layout whose name ends in
        // with_close_layout is used; otherwise the plain pic169 text-and-button layout.
        return AdUtils.isPlayerEnabled(mReaderDb) ? R.layout.reader_bottom_banner_pic169_text_btn_with_close_layout : R.layout.reader_bottom_banner_pic169_text_btn_layout;
    }
}
