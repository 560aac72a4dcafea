/*
 * A video banner that differs from NovelAdBannerView only in the layout it inflates: a 16:9 layout
 * with a close button when AdUtils reports the player enabled for mReaderDb, and one without the
 * close button otherwise. View lookup, binding and theming all come from the parent class.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner2;

import android.annotation.SuppressLint;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class NovelVideoAdBannerView extends NovelAdBannerView {
    @Override
    public int getLayoutResId() {
        return AdUtils.isPlayerEnabled(mReaderDb) ? R.layout.reader_bottom_banner_video169_text_btn_with_close_layout : R.layout.reader_bottom_banner_video169_text_btn_layout;
    }

    /**
     * Built with the application context from AppHelper and null attributes, so no XML attributes
     * reach initAttributes.
     */
    public NovelVideoAdBannerView(boolean inflateRoot) {
        super(AppHelper.getAppContext(), null, inflateRoot);
    }
}
