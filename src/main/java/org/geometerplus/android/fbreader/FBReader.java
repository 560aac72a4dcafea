package org.geometerplus.android.fbreader;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.PageInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.model.ChapterItem;
import app.reader.ui.android.library.impl.ReaderApp;
import novel.reader.core.model.BookInfo;

/**
 * The reader screen of the engine: the page surface (ZLAndroidWidget) with layers over it for the
 * chapter ad, the banner, the bottom banner, the tail bubbles and the last page's bottom container.
 * While it is in front the reader library knows it, and its widget, as the current reader screen.
 */
public class FBReader extends ConfigActivity {
    private ZLAndroidWidget widget;
    /** The layer over the page the pay panel (a paid chapter's preview) shows in. */
    private RelativeLayout payLayer;
    /** Holds the host's danmu show view (GET_NOVEL_DANMU_SHOW_VIEW), above the page. */
    private RelativeLayout danmuLayer;
    private RelativeLayout adLayer;
    private RelativeLayout bannerLayer;
    private RelativeLayout bottomBannerLayer;
    private RelativeLayout bubbleLayer;
    private RelativeLayout bottomContainer;
    private com.bytedance.sdk.commonsdk.biz.proguard.readermenu.BottomBarController bottomBar;
    /** Holds the reader's menus (ReaderMenuController's container), over the page and its layers. */
    private RelativeLayout menuLayer;
    private boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReaderApp.initialize(this);
        // The layers' users set RelativeLayout params on them (tail ad, book-tail thanks view).
        RelativeLayout root = new RelativeLayout(this);
        widget = new ZLAndroidWidget(this);
        root.addView(widget, match());
        payLayer = layer(root);
        danmuLayer = layer(root);
        adLayer = layer(root);
        bannerLayer = layer(root);
        bottomBannerLayer = layer(root);
        bubbleLayer = layer(root);
        bottomContainer = layer(root);
        // The thanks view's layer is as tall as the view it holds: the chapter tail ad starts below it.
        bottomContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The host's bottom strip (its reading tasks' acts) sits at the page's foot, in the room the footer keeps.
        bottomBar = new com.bytedance.sdk.commonsdk.biz.proguard.readermenu.BottomBarController(layer(root));
        bottomBar.container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ((RelativeLayout.LayoutParams) bottomBar.container.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        menuLayer = layer(root);
        setContentView(root);
    }

    private static RelativeLayout.LayoutParams match() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private RelativeLayout layer(RelativeLayout root) {
        RelativeLayout layout = new RelativeLayout(this);
        root.addView(layout, match());
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        ((ReaderApp) ZLibrary.Instance()).setReaderActivity(this, widget);
        if (!intentBookOpened) {
            // The reader sets up its presenter (its actions registered), opens the intent's book
            // and makes its menus.
            new com.bytedance.sdk.commonsdk.biz.proguard.reader7.AppContextHolder(this).run();
        } else if (readFlowBookId > 0 && ReaderSession.get(this).readerCallback != null) {
            // Back in front of its open book, the host counts the reading time again (leaving ended it).
            ReaderSession.get(this).readerCallback.saveBookProgress(readFlowBookId, false, "");
        }
    }

    /** The book of the VIEW intent is opened once, when the screen first comes to the front. */
    private boolean intentBookOpened;
    /** The id of the book whose reading time the host counts (its read flow), 0 before one opens. */
    private long readFlowBookId;

    /** The presenter of the open book, handed over by the reader's setup. */
    private app.reader.controller.ReaderPresenter presenter;

    /** The process's presenter (made on first need), set up for this reader screen. */
    public static app.reader.controller.ReaderPresenter getPresenter(FBReader reader) {
        if (reader.presenter != null) {
            return reader.presenter;
        }
        return com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter instanceof app.reader.controller.ReaderPresenter
                ? (app.reader.controller.ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter
                : new app.reader.controller.ReaderPresenter(reader);
    }

    /** The presenter is handed over to the reader: its pay panel on the widget is made for it. */
    public static void setPresenter(FBReader reader, app.reader.controller.ReaderPresenter presenter) {
        reader.presenter = presenter;
        reader.widget.voicePanel = new com.bytedance.sdk.commonsdk.biz.proguard.readermenu.VoicePanelController(reader, reader.payLayer, presenter);
    }

    /**
     * Opens the book intent carries in the reader's presenter; once per screen unless again is set.
     * onOpened is handed to the presenter's open.
     */
    public static void CPKKuƟCPKKuੰƟ(FBReader reader, android.content.Intent intent, Runnable onOpened, boolean again) {
        if (reader.intentBookOpened && !again) {
            return;
        }
        reader.intentBookOpened = true;
        reader.openIntentBook(intent, onOpened);
    }

    /** Finishes the reader's setup: its menus are made over the menu layer, for the presenter. */
    public static void E2L4NƸE2L4NǿƸ(FBReader reader) {
        reader.widget.menuController = new ReaderMenuController(reader, reader.menuLayer, reader.presenter, reader);
    }

    /** The page surface (its flush draws the shown pages again). */
    public static ZLAndroidWidget getWidget(FBReader reader) {
        return reader.widget;
    }

    /**
     * Opens the book the reader's VIEW intent carries ("book_info", as NovelHijackHandler.openReader
     * and the shelf start the reader) in the presenter handed over to this screen: a local book
     * reads its file, the others load online, at the chapter and offset the record names.
     */
    private void openIntentBook(android.content.Intent intent, Runnable onOpened) {
        java.io.Serializable extra = intent == null ? null : intent.getSerializableExtra("book_info");
        if (!(extra instanceof BookInfo)) {
            return;
        }
        BookInfo info = (BookInfo) extra;
        String id = info.bookId != null ? info.bookId : info.gid;
        if (id == null || id.isEmpty()) {
            return;
        }
        boolean local = info.type == BookInfo.TYPE_LOCAL;
        Book book = new Book(id, local ? info.path : null, info.bookName != null ? info.bookName : info.name,
                local ? reader.core.text.model.type.Chapter.PLAIN_OFFLINE : reader.core.text.model.type.Chapter.ORGANIZED_ONLINE,
                info.language);
        book.setChapterIndex(Math.max(0, info.chapterIndex));
        book.setChapterOffset(info.chapterOffset);
        book.setFree(info.free);
        book.setGotoLast(info.gotoLast);
        book.setAuxInfo(info.extraInfo);
        // The host's reader services are registered (once), the host preloads the book's catalog
        // as on its reader start, and the chapter loader over its data service is made.
        com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility.initReaderCallbacks();
        // Nothing told the session's lifecycle listeners the reader screen was made (ad preload, ad caches).
        com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession.get(this).lifecycleProvider.onActivityCreate(this);
        Object callback = com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession.get(this).readerCallback;
        if (callback instanceof com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl) {
            // The host resets its reader state for the new reader screen (its pay preview is made
            // only while a reader is active), then starts reading.
            ((com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl) callback).resetReaderState(this, null);
            ((com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl) callback).onReaderStart(intent);
            // The host counts the book's reading time (its read flow) into the book's read record
            // (a shelf book has its row; any other book gets one, off the shelf) and shows its bottom strip.
            com.bytedance.sdk.commonsdk.biz.proguard.record.BookRecordStore.getInstance().save(info);
            readFlowBookId = com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility.parseLongSafe(id);
            ((com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl) callback).saveBookProgress(readFlowBookId, false, "");
            bottomBar.attachBottomView();
        }
        com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2.getChapterLoader(this);
        presenter.openBookWithListener(book, null, onOpened, null);
    }

    /** Back leaves the reader through its "exit" action (the leave routine). */
    @Override
    public void onBackPressed() {
        if (presenter == null || !presenter.performAction("exit")) {
            super.onBackPressed();
        }
    }

    /** The volume keys turn the page: down to the next one, up to the one before. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && presenter != null) {
            return presenter.performAction(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? "volumeKeyScrollForward" : "volumeKeyScrollBackward");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        resumed = false;
        // Leaving the reader saves the position reached (the shelf and the read history show it).
        if (presenter != null && presenter.mTailPageView != null && presenter.mTailPageView.isReady()) {
            presenter.refreshReadingProgress();
        }
        // Leaving also ends the host's read flow: the seconds read since its last step go into the book's read record.
        if (ReaderSession.get(this).readerCallback != null) {
            ReaderSession.get(this).readerCallback.setReadingFlag(0, false);
        }
        super.onPause();
    }

    /**
     * Danmu was turned on: the host's show view is (re)attached to the danmu layer, as the
     * reader asks for it (DanmuViewAttacher); the host gives none while danmu is off or offline.
     */
    public void V5e7KǜV5e7K൦ǜ() {
        new com.bytedance.sdk.commonsdk.biz.proguard.readermenu.DanmuViewAttacher().attach(danmuLayer);
    }

    /** True while this reader screen is in front (resumed). */
    public boolean isInFront() {
        return resumed;
    }

    /** True while this reader screen is open: neither finishing nor destroyed. */
    public boolean isOpen() {
        return !isFinishing() && !isDestroyed();
    }

    /** The open book as the host's BookInfo, or null while no book is open. */
    public BookInfo getCurrentBookInfo() {
        ZLibrary library = ZLibrary.Instance();
        Book book = library instanceof ReaderApp ? ((ReaderApp) library).getCurrentBook() : null;
        return book == null ? null : book.createBookInfo();
    }

    /** The open book as the host's BookInfo, or null while no book is open. */
    public static BookInfo getBookInfo(FBReader reader) {
        return reader.getCurrentBookInfo();
    }

    /** The notice over the top of the page (the host's legal reader notice); null until one is shown. */
    public View topNoticeView;

    public static View getTopNoticeView(FBReader reader) {
        return reader.topNoticeView;
    }

    /**
     * The top notice's request after the loading overlay hides: asked once per screen, posted on
     * its handler (made on first need) a second later.
     */
    private boolean topNoticeRequested;
    private android.os.Handler noticeHandler;
    private Runnable noticeTask;

    /** The loading overlay is gone: the page surface shows the book. */
    public static void knfKZǍknfKZບǍ(FBReader reader) {
        if (reader.widget != null) {
            reader.widget.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isTopNoticeRequested(FBReader reader) {
        return reader.topNoticeRequested;
    }

    public static void setTopNoticeRequested(FBReader reader, boolean requested) {
        reader.topNoticeRequested = requested;
    }

    public static android.os.Handler getNoticeHandler(FBReader reader) {
        return reader.noticeHandler;
    }

    public static void setNoticeHandler(FBReader reader, android.os.Handler handler) {
        reader.noticeHandler = handler;
    }

    public static void setNoticeTask(FBReader reader, Runnable task) {
        reader.noticeTask = task;
    }

    public static Runnable getNoticeTask(FBReader reader) {
        return reader.noticeTask;
    }

    @Override
    public void onDestroy() {
        if (noticeHandler != null && noticeTask != null) {
            noticeHandler.removeCallbacks(noticeTask);
        }
        ZLibrary library = ZLibrary.Instance();
        if (library instanceof ReaderApp && ((ReaderApp) library).getReaderActivity() == this) {
            ((ReaderApp) library).setReaderActivity(null, null);
            // The reader closes: the host drops what it made for it (pay preview, read-flow session,
            // free-read, ad, banner and bullet state) and ends its book's tracking.
            if (ReaderSession.get(this).readerCallback != null) {
                ReaderSession.get(this).readerCallback.releaseResources(this);
                ReaderSession.get(this).readerCallback.onReaderClosed();
            }
        }
        super.onDestroy();
    }

    /** Applies the brightness level (of the brightness option's range) to this screen; 0 follows the system. */
    public void setScreenBrightness(int level) {
        if (getWindow() == null) {
            return;
        }
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        int max = app != null ? app.brightnessOption.maxValue : 100;
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = level == 0 || max <= 0
                ? android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(1f, (float) level / max);
        getWindow().setAttributes(params);
    }

    /** The activity the reader's views are made with (and posted to). */
    public android.app.Activity n() {
        return this;
    }

    public boolean isNightMode() {
        return NightModeHelper.isNightMode();
    }

    /** The layer the chapter ad is shown in. */
    public RelativeLayout getChapterAdLayer() {
        return adLayer;
    }

    /** The layer the banner is shown in. */
    public RelativeLayout getBannerLayer() {
        return bannerLayer;
    }

    /** The layer the bottom banner is shown in. */
    public RelativeLayout getBottomBannerLayer() {
        return bottomBannerLayer;
    }

    /** The layer the tail bubbles are shown in. */
    public RelativeLayout getTailBubbleLayer() {
        return bubbleLayer;
    }

    /** The bottom container of the book's last page (the thanks view goes there). */
    public RelativeLayout getLastPageBottomContainer() {
        return bottomContainer;
    }

    /** Runs task on the reader screen's thread. */
    public void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    /** Runs task on the reader screen's thread after delay milliseconds. */
    public void postDelayed(Runnable task, long delay) {
        getWindow().getDecorView().postDelayed(task, delay);
    }

    /** The page list holder of the open book, or null before the widget has one. */
    private AppContextHolder pageHolder() {
        return widget != null ? widget.PGbBB3ŐPGbBB3ܯŐ() : null;
    }

    /** The page shown at the top of the reader, or null while none is shown. */
    private ChapterItem shownPage() {
        AppContextHolder holder = pageHolder();
        return holder != null ? holder.getVisibleItem() : null;
    }

    /** The footer's info about the shown page; refreshed on each call. */
    private final PageInfo pageInfo = new PageInfo();

    /** The footer's info about the shown page (its chapter's title), or null while no page is shown. */
    public PageInfo getPageInfo() {
        ChapterItem page = shownPage();
        if (page == null) {
            return null;
        }
        pageInfo.update(page);
        return pageInfo;
    }

    /** Scrolls the list reader one page on (forward) or back; nothing while no list is set up. */
    public void scrollPage(boolean forward) {
        AppContextHolder holder = pageHolder();
        if (holder != null) {
            holder.scrollPage(forward);
        }
    }

    /** True when there is a page before the shown one. */
    public boolean hasPreviousPage() {
        AppContextHolder holder = pageHolder();
        return holder != null && holder.canScrollBack();
    }

    /** True when there is a page after the shown one. */
    public boolean hasNextPage() {
        AppContextHolder holder = pageHolder();
        return holder != null && holder.hasNextPage();
    }

    /** True once a page is shown. */
    public boolean isPageShown() {
        return shownPage() != null;
    }

    /** Where the shown page's text starts, or null while no page is shown. */
    public Chapter getPageStart() {
        ChapterItem page = shownPage();
        return page != null ? page.startCursor : null;
    }

    /** Where the shown page's text ends, or null while no page is shown. */
    public Chapter getPageEnd() {
        ChapterItem page = shownPage();
        return page != null ? page.endCursor : null;
    }

    /** Draws the shown pages again. */
    public void RYR0nţRYR0nѳţ() {
        AppContextHolder holder = pageHolder();
        if (holder != null) {
            holder.refreshViews();
        }
        if (widget != null) {
            widget.postInvalidate();
        }
    }

    /**
     * The host's "reload", first step: the rendered pages are dropped, so what is loaded next is
     * drawn anew.
     */
    public void OJeTOŲOJeTOೣŲ() {
        if (widget != null) {
            widget.reset();
        }
    }

    /**
     * The host's "reload", second step: the shown chapter is loaded again (online) and drawn; while
     * the pay panel shows, that is the chapter it offers (the page under it stays where it was).
     */
    public void w0yyVŦw0yyVԕŦ() {
        app.reader.controller.ReaderPresenter presenter =
                (app.reader.controller.ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;
        if (presenter != null && presenter.currentBook != null) {
            com.bytedance.sdk.commonsdk.biz.proguard.readermenu.VoicePanelController panel =
                    widget != null ? widget.getVoicePanel() : null;
            presenter.loadChapter(panel != null && panel.isShowing() && panel.ttsData != null
                    ? panel.ttsData.retries : presenter.getCurrentChapterIndex());
        }
        RYR0nţRYR0nѳţ();
    }

    /** After a purchase ("buy_success_to_refresh_reader") the reader reloads as on the host's reload. */
    public void uL3ikƋuL3ikλƋ() {
        OJeTOŲOJeTOೣŲ();
        w0yyVŦw0yyVԕŦ();
    }

    /** True while this screen is open and its list reader is set up (the list-mode refresh runs then). */
    public boolean wOgThǢwOgThമǢ() {
        return isOpen() && pageHolder() != null;
    }

    /** The list reader's pages are drawn again (as the lite reader's refresh updates its list). */
    public void JPZpOƧJPZpOɏƧ() {
        AppContextHolder holder = pageHolder();
        if (holder != null) {
            holder.refreshViews();
        }
    }

    /** The page surface is drawn again. */
    public void yA8LYƑyA8LỶƑ() {
        if (widget != null) {
            widget.postInvalidate();
        }
    }

    /** Shows the reader's menu: the one that fits the reading state (main, speech or auto-scroll). */
    public void UMcc5ƀUMcc5ӈƀ() {
        ReaderMenuController controller = widget != null ? widget.getMenuController() : null;
        if (controller != null) {
            controller.showSpeechMenu();
        }
    }

    /**
     * True while one of the reader's menus is showing (the danmu guide bubble waits until it is
     * closed; read so from that caller's other guards, which all check the reader is free to show).
     */
    public boolean DVYg7śDVYg7ઁś() {
        ReaderMenuController controller = widget != null ? widget.getMenuController() : null;
        return controller != null && controller.isCurrentMenuVisible();
    }

    /** Set once the host's leave-reader guide shows over this screen (the reader then stays open). */
    public boolean exitGuideShown;

    public void qwyPǀqwyPယǀ(boolean shown) {
        exitGuideShown = shown;
    }

    /**
     * Hides the banner ad (ad state 3 = hide). Read from its callers: auto scroll starts by hiding
     * the chapter and tail ads (state 3) and then this; the ad-show mode Never and a running auto
     * scroll take it where the other modes show the banner in their mode.
     */
    public void wc1Pƅwc1Pȸƅ() {
        ReaderBannerAdManager.getInstance().setAdState(3);
    }

    /** Shows the banner ad in display state mode (the reader's ad-show mode's value; 3 hides it). */
    public void d667ƚd667ňƚ(int mode) {
        ReaderBannerAdManager.getInstance().setAdState(mode);
    }

    /** Shows the banner ad again where the shown page can have one (else keeps it hidden). */
    public void Ow64LNŤOw64LNڦŤ() {
        ReaderBannerAdManager.getInstance().refreshBannerState();
    }

    /**
     * Lets the chapter ad and the tail ad show again (ad state 0; each shows only when its ad is
     * there): read as the undoing of the state 3 auto scroll set both to when it started.
     */
    public void f7p2mŶf7p2mڼŶ() {
        ReaderAdController.getInstance().setAdState(0);
        ChapterTailAdManager.getInstance().setAdState(0);
    }

    /** Hides the reader's menu. */
    public void hideMenu() {
        ReaderMenuController controller = widget != null ? widget.getMenuController() : null;
        if (controller != null) {
            controller.hideMenu();
        }
    }
}
