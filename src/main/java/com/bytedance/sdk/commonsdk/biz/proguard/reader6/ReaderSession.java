package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.LifecycleDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderDataService;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.IntOption;


import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.BookPage;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextElement;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.CharSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderDataHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessageHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.speedmenu.ToneSelectMenu;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ActivityController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.VoicePanelController;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import app.reader.controller.ReaderPresenter;
import novel.reader.core.model.BookInfo;

/**
 * Session-wide facade that snapshots voice-reading page state and routes actions to the reader,
 * voice and prefetch singletons.
 */
public class ReaderSession {

    public static volatile ReaderSession instance;
    public int readIndex;
    public String bookPath;
    public String pendingSource;

    /**
     * Records the controller's current page text, page index and chapter title so they can be read
     * back later from this object.
     */
    public void snapshotState() {
        bookPath = VoiceBookController.getInstance().loadPageText();
        readIndex = VoiceBookController.getInstance().pageIndex;
        pendingSource = VoiceBookController.getInstance().getChapterTitle();
    }

    public void handleAction(String actionType) {
        // Action "3" handles a pending tone change. Both flags are cleared on every path, so a
        // change is applied or scheduled once and never retried.
        if (String.valueOf(3).equals(actionType)) {
            ToneSelectMenu menu = ToneSelectMenu.getInstance();
            if (menu.needsRefresh || menu.toneChanged) {
                if (VoiceBookController.getInstance().isPlayingPage() &&
                        MultiRoleTtsManager.getInstance().isAiCheckboxChecked() &&
                        ImageUtils2.isNetworkAvailable(AppContextHolder.getAppContext())) {
                    int speech = MultiRoleTtsManager.getInstance().selectType;
                    // A pending refresh or tone change falls back to the summed remaining times,
                    // e.g. selectType 0 with 30 and 15 remaining gives 45.
                    if (speech <= 0) {
                        speech = MultiRoleTtsManager.getInstance().getRemainingTime(true)
                                + MultiRoleTtsManager.getInstance().getRemainingTime(false);
                    }
                    // A value of zero or less, with no time left, applies nothing.
                    if (speech > 0) {
                        menu.applyTone(speech, MultiRoleTtsManager.getInstance().resolveSpeakMode(false));
                    }
                } else {
                    menu.scheduleRefresh();
                }
                menu.needsRefresh = false;
                menu.toneChanged = false;
            }
        } else if (String.valueOf(2).equals(actionType)) {
            ToneSelectMenu.getInstance().resumeMultiRole();
            PagePrefetcher.getInstance().awaitingResult = false;
            ReaderManager.getInstance().exitReader();
        } else if (String.valueOf(1).equals(actionType)) {
            ToneSelectMenu.getInstance().resumeMultiRole();
        }
    }

    /**
     * Order matters: exit and seek run while the old singletons still exist. Each singleton is
     * read through getInstance() before its static field is nulled.
     */
    public void clearSession() {
        ReaderManager.getInstance().exitReader();

        VoiceBookController controller = VoiceBookController.getInstance();
        // Uses the controller captured above, so the seek targets the page that was current before
        // teardown.
        controller.seekToPage(controller.pageIndex, controller.loadPageText());

        ReaderManager mgr = ReaderManager.getInstance();
        if (mgr.pageMap != null) {
            mgr.pageMap.clear();
        }
        mgr.bookInfo = null;
        ReaderManager.instance = null;
        if (VoiceBookController.getInstance().player != null) {
            VoiceBookController.getInstance().player.refresh();
        }
        VoiceBookController.instance = null;

        PagePrefetcher prefetcher = PagePrefetcher.getInstance();
        prefetcher.pageManager = null;
        prefetcher.currentPage = null;
        PagePrefetcher.instance = null;

        VoicePlayState.getInstance().clearInstance();
        ReaderMessenger.getInstance().clearInstance();
        ReaderDataHandler.getInstance().resetInstance();
        ReaderMessageHandler.getInstance().release();
    }

    public void dispatchAction() {
        final int currentIndex = VoiceBookController.getInstance().pageIndex;
        final String currentText = VoiceBookController.getInstance().loadPageText();
        ReaderManager.getInstance().showMessage(currentIndex, currentText);
    }

    public void refreshIfActive() {
        if (ReaderManager.getInstance().isEnabled()) {
            PagePrefetcher.getInstance().scheduleInitialPrefetch();
        }
    }

    /**
     * True only when reading is enabled, this is the current book, and the manager title is the
     * FBReader class name. The target position must also lie inside the prefetched segment.
     */
    public boolean shouldIntercept(BookPage page, int target) {
        boolean active = false;
        if (ReaderManager.getInstance().isEnabled()
                && ImageUtils2.isCurrentBook()) {
            ReaderManager mgr = ReaderManager.getInstance();
            boolean isRealBook = mgr.getCurrentBook() != null
                    && "org.geometerplus.android.fbreader.FBReader".equals(mgr.title);
            if (isRealBook) {
                PagePrefetcher p = PagePrefetcher.getInstance();
                if (p.currentPage != null) {
                    Chapter wanted = new Chapter(page);
                    wanted.setPosition(target, 0);
                    // The segment runs from its chapter cursor to its previousChapter cursor, both
                    // ends inclusive.
                    if (p.currentPage.chapter != null && p.currentPage.previousChapter != null
                            && wanted.isAtOrAfter(p.currentPage.chapter)
                            && p.currentPage.previousChapter.isAtOrAfter(wanted)) {
                        active = true;
                    }
                }
            }
        }
        return active;
    }

    public static ReaderSession getInstance() {
        if (instance == null) {
            // Checked again under the lock so concurrent first calls construct only one session.
            synchronized (ReaderSession.class) {
                if (instance == null) {
                    instance = new ReaderSession();
                }
            }
        }
        return instance;
    }

    public boolean readBooleanSetting() {
        String str = ReaderMessenger.getInstance().isInBack();
        try {
            // True only for "true" in any case. Null or any other text yields false.
            return Boolean.parseBoolean(str);
        } catch (Exception e) {
            return Boolean.parseBoolean("false");
        }
    }

    public void advanceIndex() {
        VoiceBookController voObj = VoiceBookController.getInstance();
        // No upper bound is checked. The controller receives the next index as is.
        int nextRead = voObj.pageIndex + 1;
        voObj.seekTo(nextRead);
        voObj.setPosition(nextRead);
    }

    public void setIndex(int read) {
        VoiceBookController.getInstance().seekTo(read);
    }

    public void retreatIndex() {
        VoiceBookController obj = VoiceBookController.getInstance();
        int read = obj.pageIndex - 1;
        // At page 0 nothing happens, so the index never goes negative.
        if (read >= 0) {
            obj.seekTo(read);
            obj.setPosition(read);
        }
    }

    public void triggerReaderRefresh() {
        if (ReaderHelper.getCurrentReader() != null) {
            FBReader reader = ReaderHelper.getFBReader();
            if (reader != null) {
                reader.RYR0nţRYR0nѳţ();
            }
        }
    }

    public void forwardCommand() {
        ReaderMessenger.getInstance().startToOpenPlayer();
    }

    public boolean isSettingEnabled() {
        String str = ReaderMessenger.getInstance().isVoicePlaying();
        if (TextUtils.isEmpty(str)) {
            return Boolean.parseBoolean("false");
        }
        try {
            return Boolean.parseBoolean(str);
        } catch (Exception e) {
            return Boolean.parseBoolean("false");
        }
    }

    public void triggerRefresh() {
        VoiceBookController.getInstance().saveReadProgress();
    }

    public final String extractText(Chapter region) {
        if (region == null) {
            return "";
        }
        // Blank or title-only regions yield "" when already skipped or not skippable. Regions that
        // are neither also fall through here.
        boolean skipLead = (region.isBlank() || region.isTitleOnly())
                && (region.isSkipped() || !region.isSkippable());
        if (skipLead) {
            return "";
        }
        TextElement seg = region.getElement();
        if (seg instanceof CharSlice) {
            return ((CharSlice) seg).toString();
        }
        return "";
    }

    public void resetManager() {
        ReaderMessenger.getInstance().exitVoice();
    }

    public void scheduleUpdate() {
        VoiceInfoUpdateTask task = new VoiceInfoUpdateTask(this);
        // A zero delay still posts the task, so it runs later rather than inside this call.
        ThreadUtils2.postDelayed2(task, 0);
    }

    public void notifyReaderChanged() {
        ReaderMessenger.getInstance().dismissHover();
    }

    public void setCallback(BookInfo book) {
        VoiceBookController.getInstance().setBook(book);
    }

    /**
     * Starts the voice again where it last read: the voice player's page is taken as the session's
     * snapshot, which the update task applies to the held book before reopening it.
     */
    public void startOldVoice() {
        snapshotState();
        scheduleUpdate();
    }

    public void notifyOpened() {
        ReaderMenuController controller = ReaderHelper.getMenuController();
        if (controller != null) {
            controller.refreshMenu();
        }
    }

    public boolean isActive() {
        return ReaderManager.getInstance().isEnabled();
    }

    // The reader's session of this process: the host's callbacks and services, which the reader
    // reaches by context (one reader runs at a time, so every context gets the same session).
    public static boolean active;
    public static boolean enabled;
    public static boolean scrollModeEnabled = true;
    public static boolean shiftEnabled;
    /** The chapter index the scrolling reader is jumping to, -1 while no jump is pending. */
    public static int pendingChapterId = -1;
    /** -1 while no page flip is in progress. */
    public static int flipState = -1;
    public static Object pendingSession;

    public AdBridge readerCallback;
    /** The host's data provider; the book and chapter sources below are made from it once. */
    public com.bytedance.sdk.commonsdk.biz.proguard.loader.ContentLoader dataProvider;
    public com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.CacheHolder bookInfoSource;
    public com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.LoaderTask chapterInfoSource;
    /** The catalog of the book the session reads; while set, reader tasks run on the app's pool. */
    public com.bytedance.sdk.commonsdk.biz.proguard.reader9.BookCatalog bookCatalog;
    public DataServiceCallbackImpl dataCallback;
    public ReaderDataService readerService;
    public LifecycleDispatcher lifecycleProvider;
    public Object catalogLoader;
    public boolean idle;
    /** The catalog loader reads the locally saved catalog before it waits for the download. */
    public boolean cacheEnabled;
    /** The text layout changed: the cached chapter models are dropped when the catalog reloads. */
    public boolean layoutDirty;
    /** The failed page offers the site report button (FailedPageView.showReportButton); off until set. */
    public boolean siteReportEnabled;
    public boolean initialized;
    public TaskListener loadListener;
    public TaskListener retryListener;
    /** 3 while the scrolling (shift) reader shows the book. */
    public int mode;
    public int state;
    public int orientation;
    public int themeMode;
    private final IntOption flipModeOption = new IntOption("Options", "FlipMode", 2);
    private final BooleanOption volumeFlipOption = new BooleanOption("Options", "VolumeKeyFlip", false);
    private final BooleanOption fullScreenFlipOption = new BooleanOption("Options", "FullScreenFlip", false);
    private final BooleanOption autoBuyOption = new BooleanOption("Options", "AutoBuy", false);
    private final BooleanOption autoDayNightOption = new BooleanOption("Options", "AutoSwitchMode", false);

    public static ReaderSession getInstance(Context context) {
        return getInstance();
    }

    public static ReaderSession forContext(Context context) {
        return getInstance();
    }

    public static ReaderSession from(Context context) {
        return getInstance();
    }

    public static ReaderSession get(Context context) {
        return getInstance();
    }

    public static ReaderSession getSession(Context context) {
        return getInstance();
    }

    public static ReaderSession of(Context context) {
        return getInstance();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getState() {
        return state;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void updateOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setThemeMode(int themeMode) {
        this.themeMode = themeMode;
    }

    /** The page-turn mode: 0 none, 1 slide, 2 simulated curl, 3 vertical scroll. */
    public int getFlipMode() {
        return flipModeOption.getValue();
    }

    public boolean isVolumeFlip() {
        return volumeFlipOption.getValue();
    }

    public boolean isFullScreenFlip() {
        return fullScreenFlipOption.getValue();
    }

    public boolean isAutoDayNight() {
        return autoDayNightOption.getValue();
    }

    /** The book the reader shows, or null while no book is open. */
    private static Book currentBook() {
        Object presenter = com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;
        return presenter instanceof ReaderPresenter ? ((ReaderPresenter) presenter).currentBook : null;
    }

    /** The index of the chapter being read, or -1 while no book is open. */
    public int getCurrentIndex() {
        Book book = currentBook();
        return book != null ? book.getChapterIndex() : -1;
    }

    /** The title of the chapter on screen, or null while no page is shown. */
    public String getChapterTitle() {
        app.reader.model.ChapterItem item = ReaderHelper.getCurrentChapterItem();
        return item != null ? item.chapterName : null;
    }

    /** The open book's key, "bookId|chapterId", or "" while no book is open. */
    public String getCurrentKey() {
        Book book = currentBook();
        return book != null ? book.getNovelId() + "|" + book.getChapterId() : "";
    }

    /** What the reader answers for key (ReaderHelper.getReaderInfo: "cid", "is_ad_showing"). */
    public String getString(String key) {
        return ReaderHelper.getReaderInfo(key);
    }

    /** The host hands the reader a value under an event name (ReaderHelper.handleWebEvent's topics). */
    public void putString(String key, String value) {
        sendEvent(key, value);
    }

    /** Passes a named event with its data (as text, "" for none) to the open reader. */
    public void sendEvent(String name, Object data) {
        ReaderHelper.handleWebEvent(name, data == null ? "" : String.valueOf(data));
    }

    /** The buy page closed with this Activity result: RESULT_OK (-1) reloads the bought chapter. */
    public void setResult(int requestCode, int resultCode) {
        if (resultCode == android.app.Activity.RESULT_OK) {
            sendEvent("buy_success_to_refresh_reader", "");
        }
    }

    /** A purchase's outcome: 0 bought (the reader reloads the chapter), any other value not. */
    public void setStatus(int status) {
        if (status == 0) {
            sendEvent("buy_success_to_refresh_reader", "");
        }
    }

    /**
     * Calls the reader's public static method of that name (ReaderHelper's) with the arguments;
     * null when the reader has no such method or it fails.
     */
    public Object invoke(String method, Object... args) {
        for (java.lang.reflect.Method m : ReaderHelper.class.getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length
                    && java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
                try {
                    return m.invoke(null, args);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The signed-in account's token (its id), "" while nobody is signed in. */
    public String getToken() {
        return NovelUtility.getUid();
    }

    /** Drops a book deleted from the shelf: its cached catalog, in memory and on disk. */
    public void removeBook(String bookId, int type) {
        NovelUtility.catalogCache.remove(NovelUtility.parseLongSafe(bookId));
        NovelUtility.deleteCatalog(bookId);
    }

    /** Whether paid chapters are bought on reaching them, as the reader settings keep it. */
    public boolean isAutoBuy() {
        return autoBuyOption.getValue();
    }

    public String getExtra(String key) {
        return getString(key);
    }

    /**
     * Hands a data task's outcome to the reader waiting on it (the load listener): code 0 with the
     * loaded data in args, any other code a failure.
     */
    public void dispatch(long taskId, int code, Object[] args) {
        TaskListener listener = loadListener;
        if (listener != null) {
            listener.onResult(taskId, code, args);
        }
    }

    /** Passes a reader event to the host's callback. */
    public void notifyEvent(Object event) {
        if (readerCallback != null) {
            readerCallback.notifyEvent(event);
        }
    }

    /** Whether one of the reader's menus is showing. */
    public boolean isMenuShowing() {
        ReaderMenuController menuController = ReaderHelper.getMenuController();
        return menuController != null && menuController.isCurrentMenuVisible();
    }

    /** Hides the reader's showing menu. */
    public void dismissMenu() {
        ReaderMenuController menuController = ReaderHelper.getMenuController();
        if (menuController != null) {
            menuController.hideMenu();
        }
    }

    /** The open reader's colour profile ("defaultDark" at night), null with no reader open. */
    public String getReaderTheme() {
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        return presenter == null ? null : presenter.getColorProfileName();
    }

    /** The reader page's background colour for its current colour profile. */
    public int getBackgroundColor() {
        return ReaderHelper.getBackgroundColor(AppHelper.getAppContext());
    }

    /** Finishes the open reader's Activity, for the parts (guides, prompts) that cannot reach it. */
    public ActivityController controller = () -> sendEvent("finish_fbreader", "");
    /** The pay preview's last outcome (see show(int,int)), -1 before any. */
    public int payState = -1;
    /** The purchase dialog's mode with that outcome (its retryType: 0 one chapter, 1 several). */
    public int payMode;
    private int pendingPayState = -1;
    private int pendingPayMode;

    public void setEnabled(boolean value) {
        enabled = value;
    }

    /** Closes the open reader: the full one through the controller, the lite one by its event. */
    public void close() {
        if (controller != null) {
            controller.finishActivity();
        }
        sendEvent("finish_bdreader", "");
    }

    /** Notes the pay preview's outcome (as show(int,int) takes it); the reader gets it at commit(). */
    public void setState(int state, int mode) {
        pendingPayState = state;
        pendingPayMode = mode;
    }

    /** Hands the reader the outcome noted by setState(int,int); nothing while none is noted. */
    public void commit() {
        int state = pendingPayState;
        if (state < 0) {
            return;
        }
        pendingPayState = -1;
        show(state, pendingPayMode);
    }

    /**
     * Tells the reader the pay preview's outcome now: 0 the purchase failed (the preview stays),
     * 1 bought with auto-buy on, 3 bought with auto-buy off (the pay panel hides). The buyer has
     * already asked the reader to reload the bought chapter.
     */
    public void show(int state, int mode) {
        payState = state;
        payMode = mode;
        if (state == 3) {
            VoicePanelController panel = ReaderHelper.getPanelController();
            if (panel != null) {
                panel.hidePanel();
            }
        }
    }

    /**
     * The shown page's danmu range (gid, cid, si, ei) as the reader builds it for the host's
     * NOTIFY_SHOW_PAGE_DANMU; null without a reader page.
     */
    public org.json.JSONObject getDanmuInfo() {
        return ReaderHelper.getPageDanmuJson();
    }

    /**
     * Opens the reader on the book (RewardAdManager's init/saveConfig, after the reader callbacks
     * are registered): the reader's VIEW action with the "book_info" extra, as
     * NovelHijackHandler.openReader starts it. Every caller passes expectCso false and nothing in
     * the session takes it.
     */
    public void loadBook(Context context, BookInfo book, boolean expectCso) {
        Context launchContext = context != null ? context : AppHelper.getAppContext();
        if (launchContext == null || book == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(
                com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler.READER_ACTION);
        intent.setClassName(launchContext,
                com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler.READER_ACTIVITY);
        intent.putExtra("book_info", book);
        com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher.launch(launchContext, intent, false);
    }

    /** Opens the reader on the book again from the app context (shelf and pirated-book taps). */
    public void reloadBook(BookInfo book, boolean expectCso) {
        loadBook(AppHelper.getAppContext(), book, expectCso);
    }

    /**
     * The video player the session last played for a reward (the pay page's encourage video);
     * a newly opened reader releases it. Null while none was made.
     */
    public com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer sessionPlayer;
    /**
     * The chapter index of the cloud reading progress the host found for the open book (see
     * notifyAdType), -1 while none is pending; recordJump jumps there.
     */
    public int cloudChapterIndex = -1;

    /** Forgets the cloud reading progress of an earlier lookup. */
    public void reset() {
        cloudChapterIndex = -1;
    }

    /**
     * The index in the open book's catalog of the chapter chapterId: index itself when that slot
     * holds it, else the slot that does; -1 when the catalog has no such chapter (or no book is open).
     */
    public int findChapterIndex(int index, String chapterId) {
        com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList catalog = ReaderHelper.getChapterList();
        if (catalog == null || catalog.chapterItems == null || TextUtils.isEmpty(chapterId)) {
            return -1;
        }
        java.util.List<com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry> items = catalog.chapterItems;
        if (index >= 0 && index < items.size() && items.get(index) != null
                && chapterId.equals(items.get(index).chapterId)) {
            return index;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && chapterId.equals(items.get(i).chapterId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the chapter index the cloud progress points at (ChapterHijackCallback passes the index
     * findChapterIndex found, stored on the parcel as its ad type) for the jump the guide offers.
     */
    public void notifyAdType(int chapterIndex) {
        cloudChapterIndex = chapterIndex;
    }

    /**
     * The reader takes the cloud progress the guide dialog offered: it opens the chapter kept by
     * notifyAdType. The title is the parcel's (shown by the guide) and the progress is the
     * fraction of that chapter read; the reader's positions are paragraph cursors, so the chapter
     * opens at its start. Nothing happens while no chapter is kept or no reader is open.
     */
    public void recordJump(String title, float progress) {
        int chapterIndex = cloudChapterIndex;
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        if (chapterIndex < 0 || presenter == null) {
            return;
        }
        cloudChapterIndex = -1;
        presenter.openChapter(chapterIndex);
    }

    /**
     * Danmu was turned on from the menu: the open reader attaches the danmu show view before the
     * page's danmu is shown (as ReaderHelper.setDanmuUserOpen does).
     */
    public void preload() {
        FBReader reader = ReaderHelper.getFBReader();
        if (reader != null) {
            reader.V5e7KǜV5e7K൦ǜ();
        }
    }

    /** The chapter-end comment view got its comment: the reader draws its shown pages again. */
    public void notifyCommentShown() {
        FBReader reader = ReaderHelper.getFBReader();
        if (reader != null) {
            reader.RYR0nţRYR0nѳţ();
        }
    }

    /**
     * Posts a pay outcome (a state as show(int,int) takes it; the listening single-chapter buy
     * posts 3, bought) for the book to the reader on the main thread; one for another book than
     * the open one is dropped.
     */
    public void postCommand(final int state, long bookId) {
        Book book = currentBook();
        if (book != null && NovelUtility.parseLongSafe(book.getNovelId()) != bookId) {
            return;
        }
        final int mode = payMode;
        ThreadUtils2.runOnMainThread(() -> show(state, mode));
    }
}
