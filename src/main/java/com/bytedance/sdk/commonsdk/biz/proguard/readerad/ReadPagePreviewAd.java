package com.bytedance.sdk.commonsdk.biz.proguard.readerad;

/** The read page's network banner: reported as the operating banner with the close bar is. */
public class ReadPagePreviewAd extends ReadPageCloseBarAd {

    public ReadPagePreviewAd(boolean isPreload, String bookId) {
        super(isPreload, bookId);
    }
}
