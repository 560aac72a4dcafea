package com.bytedance.sdk.commonsdk.biz.proguard.readerad;

import java.util.List;

/**
 * The read page's video download banner: a detail-page download ad whose fallback URL (the
 * video's landing command) is opened when the download cannot start.
 */
public class ReadPageDownloadAd extends NovelDetailAd {
    public String fallbackUrl;

    public ReadPageDownloadAd(boolean isPreload, String bookId, String linkUrl, String downloadUrl, String adSlot,
                              String downloadTitle, String downloadHint, List<String> aResources,
                              List<String> aResContents, int adStyle, String extraData) {
        super(isPreload, bookId, linkUrl, downloadUrl, adSlot, downloadTitle, downloadHint, aResources,
                aResContents, adStyle, extraData);
    }
}
