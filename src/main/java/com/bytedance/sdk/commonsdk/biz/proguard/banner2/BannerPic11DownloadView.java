/*
 * A NovelAdBannerView variant that supplies its own placeholder image and layout, and routes
 * clicks. A tap on the close image goes to the ad listener, and any other tap on the view is
 * forwarded to the download button.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.readerad.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.example.novelaarmerge.R;

@SuppressLint({"ViewConstructor"})
public class BannerPic11DownloadView extends NovelAdBannerView {
    public BannerPic11DownloadView(boolean isNightTheme) {
        super(AppHelper.getAppContext(), null, isNightTheme);
    }

    @Override
    public int getPlaceholderRes(boolean isNightTheme) {
        // The isNightTheme argument is not read; the placeholder follows isNightModeEnabled().
        return isNightModeEnabled() ? R.drawable.novel_ic_bottom_banner_pic_11_append_default_img_night : R.drawable.novel_ic_bottom_banner_pic_11_append_default_img_day;
    }

    @Override
    public int getLayoutResId() {
        // When isPlayerEnabled holds, the layout variant with a close control is used. Otherwise
        // the one without it is used.
        return NovelUtils.isPlayerEnabled(mReaderDb) ? R.layout.reader_bottom_banner_pic11_text_downloadbtn_with_close_layout : R.layout.reader_bottom_banner_pic11_text_downloadbtn_layout;
    }

    @Override
    public void onClick(View view) {
        // Only the close image is compared by reference. Every other view passed in counts as a
        // tap on the ad.
        if (view == this.closeImage) {
            // The listener must be a BaseAd, or the cast throws a ClassCastException.
            if (this.listener != null) {
                ((BaseAd) this.listener).bindViews();
            }
        } else if (this.downloadButton != null) {
            // Tapping the ad body behaves like tapping the download button. Nothing happens when
            // the layout has no such button.
            this.downloadButton.performClick();
        }
    }
}
