/*
 * A NovelAdBannerView variant whose only change is its layout, chosen by the player setting, built
 * on the application context with no attributes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.annotation.SuppressLint;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

@SuppressLint({"ViewConstructor"})
public class BannerPic169DownloadView extends NovelAdBannerView {
    public BannerPic169DownloadView(boolean isNightTheme) {
        super(AppHelper.getAppContext(), null, isNightTheme);
    }

    @Override
    public int getLayoutResId() {
        // The "with_close" layout is used when isPlayerEnabled holds for mReaderDb, and the plain
        // one otherwise.
        return NovelUtils.isPlayerEnabled(mReaderDb) ? R.layout.reader_bottom_banner_pic169_text_downloadbtn_with_close_layout : R.layout.reader_bottom_banner_pic169_text_downloadbtn_layout;
    }
}
