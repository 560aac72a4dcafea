/*
 * Decides how the reader reacts once a book has been checked for piracy. run first rejects a
 * missing book or an unusable id by posting an exit action for the url through PiratedNovelBridge.
 * Otherwise it posts a CountHolder event. It then opens NovelPiratedDialogActivity, opens a float
 * guide for append download, or falls back to the same exit action.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CountHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import novel.reader.core.model.BookInfo;

/**
 * 书籍盗版检测任务
 */
public class BookPirateCheckTask implements Runnable {

    public final BookInfo bookInfo;
    public final NovelCoreReaderManagerCallbackImpl callback;
    /**
     * Selects the branch. True opens dialog type 0. False leads to dialog type 1, the
     * append-download guide or the exit action.
     */
    public final boolean isPirated;
    /**
     * Only the isPirated path forwards this, as the is_night_mode extra.
     */
    public final boolean nightMode;
    /**
     * Every outcome carries this url: the exit action, the current_url extra or the guide's webUrl
     * extra.
     */
    public final String url;

    public BookPirateCheckTask(NovelCoreReaderManagerCallbackImpl callback, BookInfo bookInfo, String url, boolean isPirated, boolean nightMode) {
        this.callback = callback;
        this.bookInfo = bookInfo;
        this.url = url;
        this.isPirated = isPirated;
        this.nightMode = nightMode;
    }

    @Override
    public void run() {
        if (this.bookInfo == null) {
            PiratedNovelBridge.getInstance().postExitAction(false, this.url);
            return;
        }
        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
        // The check below ends the task for any non-positive id before the database is queried.
        onlineBookInfo.bookId = NovelUtility.parseLongSafe(this.bookInfo.bookId);
        // 12345 被视为无效的书籍 ID
        if (onlineBookInfo.bookId <= 0 || onlineBookInfo.bookId == 12345) {
            PiratedNovelBridge.getInstance().postExitAction(false, this.url);
            return;
        }
        // A stored download task for this book whose mReceiver is 1 turns on the append-download
        // path. No task, or any other receiver value, gives false.
        BaseTaskBean findById = BookDownloadDao.getInstance().findById(onlineBookInfo.bookId);
        boolean shouldShowAppendDownloadTips = findById != null && findById.mReceiver == 1;

        // Every book that passes the id checks posts this before branching, so it also fires when
        // the task ends in the fallback exit action.
        NovelUtils.postEvent(new CountHolder(1));
        
        if (!this.isPirated) {
            if (!shouldShowAppendDownloadTips) {
                // No qualifying download task: show dialog type 1 and pass the whole BookInfo in a
                // bundle under book_info_bundle, which relies on BookInfo being Serializable.
                Intent intent = new Intent(NovelCoreReaderManagerCallbackImpl.getContext(this.callback), NovelPiratedDialogActivity.class);
                intent.putExtra("current_url", this.url);
                intent.putExtra("dialog_type", 1);
                Bundle bundle = new Bundle();
                if (this.bookInfo != null && this.bookInfo.needBackground) {
                    intent.putExtra("is_need_background", false);
                }
                bundle.putSerializable("book_info", this.bookInfo);
                intent.putExtra("book_info_bundle", bundle);
                intent.addFlags(268435456);
                NovelCoreReaderManagerCallbackImpl.getContext(this.callback).startActivity(intent);
                return;
            }
            // The guide appears only when a banner ad config exists. It starts from the top
            // activity in ActivityStack, not from the callback's context.
            if (AdUtils.getBannerAdConfig(false) != null) {
                Intent intent2 = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
                intent2.putExtra("guide_type", "show_illegal_append_download_ad_dlg");
                intent2.putExtra("is_fullscreen", true);
                intent2.putExtra("webUrl", this.url);
                intent2.addFlags(268435456);
                ActivityStack.getInstance().getTopActivity().startActivity(intent2);
                return;
            }
            PiratedNovelBridge.getInstance().postExitAction(false, this.url);
            return;
        }
        // The isPirated path's type 0 dialog carries only night mode and url, with no book bundle.
        Intent intent3 = new Intent(NovelCoreReaderManagerCallbackImpl.getContext(this.callback), NovelPiratedDialogActivity.class);
        intent3.putExtra("is_night_mode", this.nightMode);
        intent3.putExtra("current_url", this.url);
        intent3.putExtra("dialog_type", 0);
        intent3.addFlags(268435456);
        NovelCoreReaderManagerCallbackImpl.getContext(this.callback).startActivity(intent3);
        // After the dialog is launched, a book with needBackground set has ReaderChapterCache's
        // cacheKey reset.
        if (this.bookInfo != null && this.bookInfo.needBackground) {
            ReaderChapterCache.getInstance().cacheKey = "";
        }
    }
}
