/*
 * A NovelAdBannerView variant that only picks its layout, built on the application context with no
 * attributes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.annotation.SuppressLint;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

@SuppressLint({"ViewConstructor"})
public class BannerPic32TextButtonView extends NovelAdBannerView {
    public BannerPic32TextButtonView(boolean isNightTheme) {
        super(AppHelper.getAppContext(), null, isNightTheme);
    }

    @Override
    public int getLayoutResId() {
        // When isPlayerEnabled holds for mReaderDb, the layout that adds a close control is used,
        // and otherwise the plain text and button layout.
        return NovelUtils.isPlayerEnabled(mReaderDb) ? R.layout.reader_bottom_banner_pic32_text_btn_with_close_layout : R.layout.reader_bottom_banner_pic32_text_btn_layout;
    }
}
