/*
 * Base for reader ad items that receive banner callbacks. Each constructor stores its arguments
 * and fills the shared tracking fields (adSource, adId, adLink, adExtra) through initAdData. It
 * then calls the subclass's onAdDismiss, which in the subclasses sends the show report, and it
 * finally sends a no-ads bottom-bar show report when AdUtils.isPlayerEnabled allows. bindViews
 * later shows the no-ads dialog and sends the matching click report with the same ids.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerad;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.NovelAdBannerView.AdBannerListener;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.List;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;

/**
 * 广告基类
 */
public abstract class BaseAd implements AdBannerListener {

    /**
     * Picks both the source tag and the branch of initAdData that fills the ids; subclasses also
     * choose their event code from it.
     */
    public boolean isPreload;

    public String adId;
    public String adLink;
    public String adExtra;
    public String adSource;

    public List<String> imageUrls;
    public List<String> textLines;
    public String adSlot;
    public String bookId;
    public int adStyle;
    public String extraData;

    public BaseAd(boolean isPreload) {
        this.isPreload = isPreload;
        // Must come before onAdDismiss, whose reports read the fields it fills. onAdDismiss runs
        // before a subclass constructor body, so an override sees its own class's fields still
        // null.
        initAdData();
        onAdDismiss();
        if (AdUtils.isPlayerEnabled(isPreload)) {
            NovelUtils.reportOperatingEvent("novel", "show", "readpage", "noad", "closedibar", adId, adLink, adExtra);
        }
    }

    public BaseAd(boolean isPreload, String bookId, String adSlot, List<String> imgArray, List<String> textArray, int adStyle, String extraData) {
        this.isPreload = isPreload;
        this.bookId = bookId;
        this.adSlot = adSlot;
        this.imageUrls = imgArray;
        this.textLines = textArray;
        this.adStyle = adStyle;
        this.extraData = extraData;
        // The fields above are set first so that onAdDismiss can report bookId, adSlot and
        // imageUrls.
        initAdData();
        onAdDismiss();
        if (AdUtils.isPlayerEnabled(isPreload)) {
            NovelUtils.reportOperatingEvent("novel", "show", "readpage", "noad", "closedibar", adId, adLink, adExtra);
        }
    }

    /**
     * Fills adSource, adId, adLink and adExtra. When not preloading, ReaderExecutorHolder.executor
     * must be non-null, because it is dereferenced without a check.
     */
    public final void initAdData() {
        adSource = AdUtils.getReadModeTag(isPreload);
        if (!isPreload) {
            // Not checked for null; the book and the chapter are each checked, and any field they
            // would fill stays null in the reports.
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
                // Example: a pirated book gives book.link, while a regular book, or none, gives
                // the chapter's name; no chapter leaves adLink null.
                adLink = book != null && book.isPirated ? book.link : taskInfo.name;
            }
            if (adInfo.currentChapter != null) {
                adExtra = adInfo.currentChapter.token;
            }
        } else {
            // String concatenation turns the sync time into text; this branch leaves adExtra
            // unset.
            adId = NovelUtility.getLastSyncTime() + "";
            // The link is the chapter id, as taskInfo.name above: here the reader's current one.
            adLink = NovelUtility.getCurrentCid();
        }
    }

    public void bindViews() {
        // The no-ads offer is shown before the click report, as the other bottom-bar ads' close
        // (ReadPageCloseBarAd, DibarAdCallback) does. The report uses the same noad/closedibar keys
        // as the constructor's show report.
        NovelGuideUtils.showBuyFreeAdAuthDialog();
        NovelUtils.reportOperatingEvent("novel", "click", "readpage", "noad", "closedibar", adId, adLink, adExtra);
    }
}
