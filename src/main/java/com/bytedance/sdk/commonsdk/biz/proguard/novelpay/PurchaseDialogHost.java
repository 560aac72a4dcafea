/*
 * Singleton that holds the reader's purchase context and starts the network tasks for buying
 * chapters, loading the buy page, checking order results and fetching book info. Each task gets a
 * fresh callback object built with this host; fetchChapters and fetchChapter hand the caller's
 * callback to the task instead. setChapter stores the chapter, scope and bookId that reload later
 * reuses, and retryType selects which request reload repeats. It also writes shared static state:
 * the load-error tip text in ReaderHelper and the autoBuy flag in TtsMemberFlags.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelpay;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.member.TtsMemberFlags;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.request.BookInfoRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BuyChapterTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BuyNovelTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BuyResultRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BuyRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.NovelBuyTask;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.tonemenu.ToneMenuHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import reader.chapter.model.AdVideoInfo;
import reader.chapter.model.AdapterHolder;
import reader.chapter.model.ChapterInfo;
import reader.chapter.model.ChapterInfo2;

public final class PurchaseDialogHost {

    public ContentValues contentValues = new ContentValues();

    /**
     * Receives the AdVideoInfo in handleError when its type is not 1; while null, such infos are
     * dropped.
     */
    public PreviewCallback2 previewCallback;

    /**
     * Passed by reload as the fifth argument of buyChapter when retryType is 1.
     */
    public int inspireType;

    /**
     * Starts a NovelBuyTask for book j from chapter str with source "reader"; the context is not
     * used here.
     */
    public void fetchChapters(Context context, long j, String str, int i, int i2, ResultCallback<ChapterInfo2> resultCallback) {
        NovelBuyTask novelBuyTask = new NovelBuyTask(j, str, "reader", i, i2);
        novelBuyTask.callback = resultCallback;
        novelBuyTask.execute();
    }

    /**
     * Selects what reload repeats: 0 is loadPage, 1 is buyChapter, 2 is fetchBookInfo, and any
     * other value makes reload do nothing.
     */
    public int retryType;

    public void fetchChapter(Context context, long j, String str, int i, ResultCallback<AdapterHolder> resultCallback) {
        BuyChapterTask buyChapterTask = new BuyChapterTask(j, str, "reader", i);
        buyChapterTask.callback = resultCallback;
        buyChapterTask.execute();
    }

    /**
     * Returns false only when the current chapter's label has a status_code parameter that parses
     * to 103. A null chapter, any other code, or an exception (a missing or non-numeric parameter,
     * a failed invoke or cast) gives true.
     */
    public boolean canRead(Context context) {
        try {
            TaskInfo taskInfo = (TaskInfo) ReaderSession.get(context).invoke("getCurrentChapter", new Object[0]);
            if (taskInfo != null && Integer.valueOf(NovelUtility.getQueryParam(taskInfo.label, "status_code")).intValue() == 103) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void loadPage(Context context, String str, long j, TaskInfo taskInfo, int i) {
        // For example "all" stays "all", "chapter" becomes "one", and any other scope, null
        // included, becomes an empty string.
        String buyRange = TextUtils.equals("all", str) ? "all" : TextUtils.equals("chapter", str) ? "one" : "";
        // -1 means: use the value stored for this book
        if (i == -1) {
            String stored = BookDownloadDao.getInstance().getBookUrl(j);
            try {
                // A null or non-numeric stored value is logged and i stays -1, which is then sent
                // unchanged.
                i = Integer.valueOf(stored);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The chapter id is the label's cid parameter, or info.appName when that is empty; with no
        // chapter it stays empty.
        String str2 = "";
        if (taskInfo != null) {
            String stringField = NovelUtility.getQueryParam(taskInfo.label, "cid");
            if (TextUtils.isEmpty(stringField) && taskInfo.info != null) {
                stringField = taskInfo.info.appName;
            }
            str2 = stringField;
        }
        BuyRequest loadPageTask = new BuyRequest(j, str2, "reader", str, buyRange, i);
        loadPageTask.callback = new PurchaseCallback(this);
        loadPageTask.execute();
    }

    /**
     * Checks an order by its orderId and source; a null info sends nothing. The callback gets both
     * this host and the info.
     */
    public final void queryBuyResult(NovelBuyInfo novelBuyInfo) {
        if (novelBuyInfo != null) {
            BuyResultRequest buyResultRequest = new BuyResultRequest(novelBuyInfo.orderId, novelBuyInfo.source);
            buyResultRequest.callback = new ShelfResultCallback(this, novelBuyInfo);
            buyResultRequest.execute();
        }
    }

    public String scope;

    /**
     * The context is unused, which is why handleError can pass null.
     */
    public void fetchBookInfo(Context context, long j) {
        BookInfoRequest bookInfoRequest = new BookInfoRequest(j);
        bookInfoRequest.callback = new ResultDispatcher(this);
        bookInfoRequest.execute();
    }

    public long bookId;

    public void buyChapter(Context context, long j, String str, TaskInfo taskInfo, int i, int i2) {
        // An empty str is filled as in loadPage; with no chapter it becomes "", so a null str is
        // never sent.
        if (TextUtils.isEmpty(str)) {
            if (taskInfo != null) {
                str = NovelUtility.getQueryParam(taskInfo.label, "cid");
                if (TextUtils.isEmpty(str) && taskInfo.info != null) {
                    str = taskInfo.info.appName;
                }
            } else {
                str = "";
            }
        }
        // -1 means: use the value stored for this book
        if (i2 == -1) {
            String stored = BookDownloadDao.getInstance().getBookUrl(j);
            try {
                i2 = Integer.valueOf(stored);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Source "buy" and type "chapter" are fixed here; i and i2 pass through unchanged once -1
        // has been resolved.
        BuyNovelTask buyNovelTask = new BuyNovelTask(j, str, "buy", "chapter", i, i2);
        buyNovelTask.callback = new PayCallbackAdapter(this);
        buyNovelTask.execute();
    }

    /**
     * Both getInstance and its inner block lock PurchaseDialogHost.class, so at most one instance
     * is ever created.
     */
    public static volatile PurchaseDialogHost instance;

    public static synchronized PurchaseDialogHost getInstance() {
        if (instance == null) {
            synchronized (PurchaseDialogHost.class) {
                if (instance == null) {
                    instance = new PurchaseDialogHost();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the chapter answer's hint and button text as the tip the load-error page shows (its
     * title and button). A null response leaves the saved button text and hint unchanged.
     */
    public void handleResponse(ChapterInfo chapterInfo) {
        if (chapterInfo != null) {
            ReaderHelper.sTipButtonText = chapterInfo.getButtonText();
            ReaderHelper.sTipTitle = chapterInfo.getHint();
        }
    }

    /**
     * Saved by setChapter together with scope and bookId; reload reads all three, so until
     * setChapter runs it uses nulls and bookId 0.
     */
    public TaskInfo chapter;

    /**
     * Repeats the request selected by {@link #retryType}.
     */
    public void reload(Context context) {
        int type = this.retryType;
        if (type == 0) {
            // Passing -1 makes loadPage look up the value stored for this book.
            loadPage(context, this.scope, this.bookId, this.chapter, -1);
        } else if (type == 1) {
            // An empty cid makes buyChapter derive it again from the saved chapter.
            buyChapter(context, this.bookId, "", this.chapter, this.inspireType, -1);
        } else if (type == 2) {
            fetchBookInfo(context, this.bookId);
        }
    }

    /**
     * Returns the session's answer unboxed; a null answer gives false.
     */
    public boolean isPayPreviewShowing(Context context) {
        Object invoke = ReaderSession.get(context).invoke("isPayPreviewShowing", new Object[0]);
        if (invoke != null) {
            return (Boolean) invoke;
        }
        return false;
    }

    public void setChapter(TaskInfo taskInfo, String str, long j) {
        this.chapter = taskInfo;
        this.scope = str;
        this.bookId = j;
    }

    /**
     * Both adapters receive the same previewCallback2; ReadCallbackAdapter is the first callback
     * passed to prePay and SubmitCallbackAdapter the second.
     */
    public void sendPayment(String str, String str2, Float f, String str3, PreviewCallback2 previewCallback2) {
        NetworkUtils2.prePay(str, str2, f, str3, new ReadCallbackAdapter(this, previewCallback2),
                new SubmitCallbackAdapter(this, previewCallback2));
    }

    /**
     * A null info does nothing; type 1 refetches book info for the saved bookId, and any other
     * type goes to previewCallback if one is set.
     */
    public void handleError(AdVideoInfo adVideoInfo) {
        if (adVideoInfo == null) {
            return;
        }
        if (adVideoInfo.type == 1) {
            fetchBookInfo(null, this.bookId);
        } else {
            PreviewCallback2 callback = this.previewCallback;
            if (callback != null) {
                callback.onResult(adVideoInfo);
            }
        }
    }

    /** Buys count chapters from cid on (a multi-chapter purchase); the same call as buyChapter. */
    public void buyChapters(Context context, long gid, String cid, TaskInfo taskInfo, int count, int autoBuy) {
        buyChapter(context, gid, cid, taskInfo, count, autoBuy);
    }

    /** Pays for the chapter in the given scope ("chapter" or "all"); the same call as loadPage. */
    public void sendPayment(Context context, String scope, long gid, TaskInfo taskInfo, int autoBuy) {
        loadPage(context, scope, gid, taskInfo, autoBuy);
    }

    /** The reader confirmed the ad-video prompt; handled as handleError does. */
    public void onAdVideoConfirm(AdVideoInfo adVideoInfo) {
        handleError(adVideoInfo);
    }

    /**
     * Updates the tone menu first, then stores the same value in the shared static autoBuy flag.
     */
    public void setAutoBuy(boolean z) {
        ToneMenuHelper.getInstance().showToneMenu(z);
        TtsMemberFlags.autoBuy = z;
    }
}
