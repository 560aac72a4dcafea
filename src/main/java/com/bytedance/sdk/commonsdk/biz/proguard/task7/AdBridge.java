package com.bytedance.sdk.commonsdk.biz.proguard.task7;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.util.HashMap;
import org.json.JSONObject;

import com.baidu.searchbox.reader.view.ReaderMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadListener2;
import novel.reader.core.model.BookInfo;
import app.novel.shelf.NovelShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * What the reader core asks of its host app: views, settings, progress, ads, voice playback and
 * events. NovelCoreReaderManagerCallbackImpl answers it.
 */
public interface AdBridge {
    boolean isNightMode();
    void updateEnterDetailPageTime(BookInfo bookInfo);
    void reportContentEvent(String type, long duration, String info);
    JSONObject getHistoryFlow();
    View createView(String type, Object param);
    void checkSpeechLib(boolean isSilent, Runnable runnable);
    void setBookInfo(BookInfo bookData);
    BookEntry createBookEntry();
    void attachReaderView(Context context, BookInfo readerInfo, LinearLayout parentContainer);
    void startVoicePlayback(int playType, ShelfCallback callback, boolean isAutoPlay);
    void resetReaderState(Context context, Bundle params);
    void onReaderExit(boolean isOverLimit, boolean isReaderMode, String scene, BookInfo readerInfo);
    View createPayPreviewView(Context context, TaskInfo taskInfo);
    void showTtsMultiRolesDialog(int i, ShelfCallback shelfCallback);
    void fetchRewardInfo(boolean z, BookInfo bookInfo);
    void onReaderClosed(BookInfo bookInfo);
    void forwardBookInfo(BookInfo bookInfo, ChapterCallback chapterCallback);
    boolean shouldInterceptDownload(int i, BookInfo bookInfo);
    boolean showAddToShelfGuide(Context ctx, BookInfo bookInfo, boolean isBookInited);
    void openReaderFromIntent(Context ctx, Intent intent, boolean isBookInited);
    Object handleReaderCall(String key, Object param);
    void onViewAction(View view, int action);
    void onNotify(String notifyType, Object param);
    String getBookUrl(long j);
    void openBookDetail(BookInfo bookInfo2);
    String handleEvent(String str, String str2);
    void onEvent(String str, String str2);
    int getContentIndex(int statId);
    String buildPiratedName(String name, String author);
    void onReaderDownloadComplete(BookInfo info);
    String getSettingValue(String paramString);
    BookInfo resolveBookPosition(BookInfo paramBookInfo);
    void openBook(long gid, BookInfo bookInfo, String srcBookId, String fileType);
    void sendErrorReport(BookInfo paramBookInfo, TaskInfo taskInfo);
    void clearReaderState(BookInfo paramBookInfo);
    void release();
    String pollNextItemId();
    void saveReadProgress(BookInfo bookInfo);
    View createReaderView(boolean shouldCache);
    void setNightMode(boolean nightMode);
    void onAccountChanged(boolean isLoggedIn, boolean needRefresh);
    void onTextStyleChanged(String style, String tabId);
    void onBookCacheChanged(String chapterId);
    void releaseResources(Context context);
    long getReadDuration();
    String getReaderType();
    String getSourceName();
    void onVoiceStateChanged(String state, String tabId, String duration);
    boolean shouldShowTip(Context context, BookInfo book);
    boolean isLogin();
    void saveBookProgress(long chapterId, boolean showReward, String bookId);
    void onReaderStart2();
    void onReaderClosed();
    void onReaderPaused();
    boolean updateShelfStatus(BookInfo book);
    boolean isFullscreenMode();
    void logStatEvent(Context context2, String value, JSONObject json);
    int getThemeIndex();
    boolean isTapHandled(float x, float y);
    ReaderMenu createReaderMenu(BookInfo book);
    boolean openReaderTail(String id);
    String getCurrentAdId();
    void onReaderHidden();
    boolean isSameBook(String bookKey, String chapterKey);
    boolean isNightModeOn();
    int clearPageCache();
    void reportEvent(String category, String source, String page, String type, String value, String key, HashMap<String, String> extra);
    View createAdView(String pageType, String position, String id);
    ImageView createImageView(Context context2);
    void setBookId(long bookId);
    void updateReadTime(long readMinutes, long freeReadSeconds);
    void setReadingFlag(long readingStartMillis, boolean readingFlag);
    void shareBookInfo(Context context2, String info);
    void reportPageView(String id, String source, int readingStartMillis);
    void onOpenRecommend(Context context2);
    void notifyEvent(Object event);

    /** A named reader event (NOTIFY_...): the host gets its data as notifyEvent(Object) does. */
    default void notifyEvent(String name, Object data) {
        notifyEvent(data);
    }

    /** A named event to the host (as notifyEvent). */
    default void sendEvent(String name, Object data) {
        notifyEvent(name, data);
    }

    /** Asks the host for the book's gid; the callback gets the novel id (or a status). */
    default void fetchBookGid(BookInfo bookInfo, ChapterCallback callback) {
        Object gid = handleReaderCall("fetchBookGid", bookInfo);
        if (gid instanceof String) {
            callback.onNovelIdReceived((String) gid);
        } else {
            callback.onStatus(gid == null ? null : String.valueOf(gid));
        }
    }

    /**
     * Tells the host the scrolling reader is about to lay ad pages into a chapter (its index), so
     * it can count the chapter's ad exposure.
     */
    default void onPageExposed(int chapterIndex) {
        handleReaderCall("onPageExposed", chapterIndex);
    }

    /**
     * The scrolling reader reached a chapter that has a pay or login task: the host gets the task
     * (its status set to not-paid or not-logged-in) to act on it.
     */
    default void applyTask(Context context, TaskInfo taskInfo) {
        handleReaderCall("applyTask", taskInfo);
    }

    /**
     * The catalog header's click (ChapterHeaderClickListener, after setBookInfo with the header's
     * book): asked of the host like the other reader calls; the one caller passes false, false.
     */
    default void openChapter(boolean first, boolean second) {
        handleReaderCall("openChapter", new boolean[]{first, second});
    }

    /** Asks the host to load the reader's reward video ad ahead of showing it. */
    default void preload(Context context) {
        handleReaderCall("preload", context);
    }

    /** A horizontal swipe on the scrolling reader, passed to the host; true when the host took it. */
    default boolean handleSwipe(float deltaX, float deltaY) {
        return Boolean.TRUE.equals(handleReaderCall("handleSwipe", new float[]{deltaX, deltaY}));
    }

    /** The trace log reader stats carry: the current channel, book and chapter cache key. */
    default String getTraceLog() {
        return com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility.getCacheKey();
    }
    /**
     * Whether the open book is in its limited-free period, so the catalog labels every chapter
     * free or limited-free; asked of the host like the other reader calls.
     */
    default boolean isLimitFreeEnabled() {
        return Boolean.TRUE.equals(handleReaderCall("isLimitFreeEnabled", null));
    }

    /** The host's free-reading text: "text" or "prefix:expirySeconds" (epoch seconds). */
    default String getFreeDurationText() {
        Object text = handleReaderCall("getFreeDurationText", null);
        return text == null ? null : String.valueOf(text);
    }
    View.OnClickListener createClickListener(Context context2, TaskStatus state, BookInfo book, TaskInfo payData);
    void handleBanner(String bannerData);
    boolean hasFreeChapter(long chapterId2);
    void onNightModeChanged(boolean nightMode);
    void showRewardAdDialog(Context context2);
    View createTipView(String sdk, String type);
    boolean removeBookmark(String chapterId2);
    boolean isValidSource(String bookId);
    boolean shouldInterceptBack(Context context2, BookInfo book);
    void showNoNetTip(int ttsMode);
    void handleBannerTap(String bannerData);
    void refreshReaderMenu();
    boolean isFlowRunning();

    /**
     * Whether the reading-time text (BottomBarController) can be shown: read as the host's read
     * flow running, since that text counts the read flow's time (getHistoryFlow).
     */
    default boolean isAvailable() {
        return isFlowRunning();
    }
    void onViewTapped(String contentTitle, View contentView);
    void postExposureEvent(String chapterTitle, View exposureView);
    long getLastReadTime();
    void registerCallback(String bookId, DownloadListener2 listener);
    void requestDownload(String bookId, String source);
    boolean ensureNetworkConnected();
    boolean isUnlocked();
    int getRewardCount();

    /**
     * Whether the book (gid) is on the shelf; the detail page's shelf button reads "go to shelf"
     * for such a book.
     */
    default boolean contains(long gid) {
        return NovelShelfManager.getInstance(AppHelper.getAppContext()).isOnShelf(gid);
    }
}
