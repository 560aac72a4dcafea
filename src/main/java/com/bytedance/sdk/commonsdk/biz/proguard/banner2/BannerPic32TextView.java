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
public class BannerPic32TextView extends NovelAdBannerView {
    public BannerPic32TextView(boolean isNightTheme) {
        super(AppHelper.getAppContext(), null, isNightTheme);
    }

    @Override
    public int getLayoutResId() {
        // When isPlayerEnabled holds for mReaderDb, the layout with a close control is chosen.
        // Otherwise the plain picture and text layout is used.
        return NovelUtils.isPlayerEnabled(mReaderDb) ? R.layout.reader_bottom_banner_pic32_text_with_close_layout : R.layout.reader_bottom_banner_pic32_text_layout;
    }
}
