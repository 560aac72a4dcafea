/*
 * Read-page operating banner with a close entry for the bottom bar. It stands apart from BaseAd,
 * but its constructor fills the same tracking fields inline and then sends the banner show report
 * and, if AdUtils.isPlayerEnabled allows, the no-ads bottom-bar show report. Expanding opens
 * bookId through openExternalUrl and reports a banner click; closing shows the no-ads dialog and
 * reports a bottom-bar click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerad;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;

import novel.reader.core.model.BookInfo;

/**
 * 阅读页运营banner，带关闭底栏入口
 */
public class ReadPageCloseBarAd implements BannerCallback {
    public String bookId;
    public String adId;
    public String adLink;
    public String adExtra;
    public String adSource;
    public boolean isPreload;

    public ReadPageCloseBarAd(boolean isPreload, String bookId) {
        this.isPreload = isPreload;
        this.bookId = bookId;
        adSource = AdUtils.getReadModeTag(isPreload);
        // Unlike BaseAd.initAdData, a preloaded instance leaves adId, adLink and adExtra null, so
        // its reports carry no ids.
        if (!this.isPreload) {
            // Not checked for null; a missing book or chapter leaves its fields null.
            AdInfo2 adInfo = ReaderExecutorHolder.executor;
            BookInfo book = adInfo.bookInfo;
            if (book != null) {
                // 盗版书籍没有id时由书名和作者生成
                if (book.isPirated && TextUtils.isEmpty(book.id)) {
                    adId = new NovelCoreReaderManagerCallbackImpl(AppHelper.getAppContext()).buildPiratedName(book.title, book.author);
                } else {
                    adId = book.id;
                }
            }
            TaskInfo taskInfo = adInfo.currentChapter;
            if (taskInfo != null) {
                // Example: a pirated book gives book.link; otherwise the chapter name is used.
                adLink = book != null && book.isPirated ? book.link : taskInfo.name;
            }
            if (adInfo.currentChapter != null) {
                adExtra = adInfo.currentChapter.token;
            }
        }
        // Sent on every construction, before the optional no-ads report below.
        NovelUtils.reportOperatingEvent(adSource, "show", "readpage", "operating", "banner", adId, this.adLink, adExtra);
        if (AdUtils.isPlayerEnabled(isPreload)) {
            NovelUtils.reportOperatingEvent("novel", "show", "readpage", "noad", "closedibar", adId, this.adLink, adExtra);
        }
    }

    @Override
    public void onExpand() {
        NovelAdUtils.openExternalUrl(bookId);
        NovelUtils.reportOperatingEvent(adSource, "click", "readpage", "operating", "banner", adId, adLink, adExtra);
    }

    @Override
    public void onClose() {
        // The dialog comes first, then the click report with the same ids as the constructor's
        // no-ads show report.
        NovelGuideUtils.showBuyFreeAdAuthDialog();
        NovelUtils.reportOperatingEvent("novel", "click", "readpage", "noad", "closedibar", adId, adLink, adExtra);
    }
}
