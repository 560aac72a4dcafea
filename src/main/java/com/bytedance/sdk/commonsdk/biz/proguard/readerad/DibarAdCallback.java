/*
 * Banner callback for the reader page. The constructor gathers a title, source and id from the
 * reader's current book and chapter and reports a show event. The expand and close callbacks each
 * report a click with the same values. Expanding opens an external URL for the book id, and
 * closing calls showBuyFreeAdAuthDialog. In preview mode nothing is read from the reader, so
 * title, source and id stay null in every report.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerad;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.banner2.BannerCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide2.NovelGuideUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;

import novel.reader.core.model.BookInfo;

public class DibarAdCallback implements BannerCallback {
    public String adId;
    public String adScene;
    public String adSource;
    public String adTitle;
    public String bookId;
    public boolean isPreview;

    public DibarAdCallback(boolean isPreview, String bookId) {
        this.isPreview = isPreview;
        this.bookId = bookId;
        // The scene tag depends on preview mode and labels the show and expand events, while the
        // close-related events use the fixed scene "novel".
        this.adScene = AdUtils.getReadModeTag(isPreview);
        if (!this.isPreview) {
            AdInfo2 adInfo = ReaderExecutorHolder.executor;
            BookInfo bookInfo = adInfo.bookInfo;
            if (bookInfo != null) {
                // Pirated books without a name get one built from author and publisher
                if (bookInfo.isPirated && TextUtils.isEmpty(bookInfo.name)) {
                    this.adTitle = new NovelCoreReaderManagerCallbackImpl(AppHelper.getAppContext()).buildPiratedName(bookInfo.author, bookInfo.publisher);
                } else {
                    this.adTitle = bookInfo.name;
                }
            }
            TaskInfo taskInfo = adInfo.currentChapter;
            if (taskInfo != null) {
                // Pirated books report their book source, and other books report the chapter name:
                // a normal book in chapter "Ch 3" yields source "Ch 3". The source is only set
                // when a current chapter exists.
                this.adSource = bookInfo != null && bookInfo.isPirated ? bookInfo.source : taskInfo.name;
            }
            if (adInfo.currentChapter != null) {
                this.adId = adInfo.currentChapter.token;
            }
        }
        NovelUtils.reportOperatingEvent(this.adScene, "show", "readpage", "operating", "yunying_mobanner", this.adTitle, this.adSource, this.adId);
        // When isPlayerEnabled holds for this mode, a second show event is logged under the
        // close-banner tag alongside the first.
        if (AdUtils.isPlayerEnabled(isPreview)) {
            NovelUtils.reportOperatingEvent("novel", "show", "readpage", "noad", "closedibar", this.adTitle, this.adSource, this.adId);
        }
    }

    @Override
    public void onExpand() {
        NovelAdUtils.openExternalUrl(this.bookId);
        NovelUtils.reportOperatingEvent(this.adScene, "click", "readpage", "operating", "yunying_mobanner", this.adTitle, this.adSource, this.adId);
    }

    @Override
    public void onClose() {
        NovelGuideUtils.showBuyFreeAdAuthDialog();
        NovelUtils.reportOperatingEvent("novel", "click", "readpage", "noad", "closedibar", this.adTitle, this.adSource, this.adId);
    }
}
