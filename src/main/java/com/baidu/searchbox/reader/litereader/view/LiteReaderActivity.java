package com.baidu.searchbox.reader.litereader.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.DTDJ1u8d7DTDJ1u56bu8d7.LiteReaderListener;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.AddToShelfClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.ReaderClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.reader.ui.android.library.impl.ReaderApp;
import app.reader.ui.page.view.LitePageState;
import novel.reader.core.model.BookInfo;

/**
 * The light reader screen: reads an online or web-source book (the "book_info" extra) page by
 * page. While it is in front the reader library knows it as the current reader screen. For web
 * sources it gathers the catalog's chapter titles as the site's pages report them.
 */
public class LiteReaderActivity extends ConfigActivity {
    private BookInfo bookInfo;
    private final List<String> chapterTitles = new ArrayList<>();
    private boolean catalogComplete;
    private String recommendMeta;
    private int currentChapterIndex;
    private int currentPageIndex;
    private final LitePageState pageState = new LitePageState();
    private LiteReaderView readerView;
    private NADefaultMenuView menuView;
    /** The dim layer behind the menu, the back-to-top button, the bottom bar, the shelf button. */
    private View overlayView;
    private View backTopView;
    private View bottomBar;
    private TextView shelfButton;
    private AdBridge adBridge;
    /** The ad page config of the book read (how often, the ad url, where an ad page goes). */
    private final com.bytedance.sdk.commonsdk.biz.proguard.task7.AdInfo2 adConfig =
            new com.bytedance.sdk.commonsdk.biz.proguard.task7.AdInfo2();
    private boolean inShelf;
    private boolean switchOn;
    /** Fades the back-to-top view in; its listener shows the view as it starts. */
    private android.view.animation.Animation backTopShowAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent() == null ? null : getIntent().getSerializableExtra("book_info");
        bookInfo = extra instanceof BookInfo ? (BookInfo) extra : null;
        if (bookInfo != null) {
            currentChapterIndex = Math.max(0, bookInfo.chapterIndex);
        }
        ReaderApp.initialize(this);
        adBridge = ReaderSession.get(this).readerCallback;
        buildViews();
        if (bookInfo != null) {
            PiratedBookRepository.getInstance().loadPiratedDirectory(bookInfo, null, new CatalogLoadedCallback());
        }
    }

    /** Once the catalog is in, the chapter read last is loaded and shown. */
    private class CatalogLoadedCallback implements ResultCallback {
        @Override
        public void onSuccess(Object catalog) {
            readerView.post(new Runnable() {
                @Override
                public void run() {
                    readerView.loadPage(currentChapterIndex, null, getPageState(1), 0, null, 0);
                }
            });
        }
    }

    /** The reader under its menu, with the menu's dim layer and the reader's buttons. */
    private void buildViews() {
        FrameLayout root = new FrameLayout(this);
        readerView = new LiteReaderView(this);
        readerView.setOnClickListener(new ReaderClickListener(this));
        readerView.setReaderListener(new LiteReaderListener(this));
        root.addView(readerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        backTopView = new View(this);
        backTopView.setVisibility(View.GONE);
        root.addView(backTopView);
        bottomBar = new FrameLayout(this);
        shelfButton = new TextView(this);
        shelfButton.setOnClickListener(new AddToShelfClickListener(this));
        ((FrameLayout) bottomBar).addView(shelfButton);
        root.addView(bottomBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        overlayView = new View(this);
        overlayView.setBackgroundColor(0x66000000);
        overlayView.setVisibility(View.INVISIBLE);
        root.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        menuView = new NADefaultMenuView(this);
        menuView.setVisibility(View.GONE);
        root.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        updateShelfButton(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ReaderApp) ZLibrary.Instance()).setReaderActivity(this, null);
    }

    @Override
    public void onDestroy() {
        ZLibrary library = ZLibrary.Instance();
        if (library instanceof ReaderApp && ((ReaderApp) library).getReaderActivity() == this) {
            ((ReaderApp) library).setReaderActivity(null, null);
        }
        super.onDestroy();
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    /** The chapter being read. */
    public int getCurrentChapterIndex() {
        return currentChapterIndex;
    }

    /** Moves to the chapter whose index the page's JSON names ("index" or "chapterIndex"). */
    public void jumpToChapter(String json, int fallbackIndex) {
        int index = fallbackIndex;
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            index = object.optInt("index", object.optInt("chapterIndex", fallbackIndex));
        } catch (Exception e) {
            // not JSON: stay with the fallback chapter
        }
        currentChapterIndex = Math.max(0, index);
        if (bookInfo != null) {
            bookInfo.chapterIndex = currentChapterIndex;
        }
    }

    /** Adds chapter titles of a web-source catalog; complete says the site has no more. */
    public void addCatalogTitles(List<String> titles, boolean complete) {
        if (titles != null) {
            chapterTitles.addAll(titles);
        }
        catalogComplete = complete;
    }

    /** Shows the catalog again after its titles changed. */
    public void refreshCatalog() {
        if (getWindow() != null) {
            getWindow().getDecorView().invalidate();
        }
    }

    /** Keeps the recommendation data (JSON) the last page shows. */
    public void setRecommendMetaData(String json) {
        recommendMeta = json;
    }

    /** Closes the reader. */
    public void finishReader() {
        finish();
    }

    public static BookInfo getBookInfo(LiteReaderActivity activity) {
        return activity.bookInfo;
    }

    /** The book the light reader reads (the pirated-book repository holds it). */
    public static org.geometerplus.fbreader.book.Book getBook(LiteReaderActivity activity) {
        return com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository.getInstance().book;
    }

    public static LiteReaderView getReaderView(LiteReaderActivity activity) {
        return activity.readerView;
    }

    /** The page state to open a page with; kind says from where (1 progress, 3 seek). */
    public LitePageState getPageState(int kind) {
        LitePageState state = getCurrentPageState();
        state.kind = kind;
        return state;
    }

    public static BookInfo CPKKuƟCPKKuੰƟ(LiteReaderActivity activity) {
        return activity.bookInfo;
    }

    /** The book read. */
    public BookInfo SayƉSayࣴƉ() {
        return bookInfo;
    }

    /** The scrolling reader. */
    public LiteReaderView getReaderView() {
        return readerView;
    }

    public Context getHostContext() {
        return this;
    }

    /** What the reader shows now. */
    public LitePageState getCurrentPageState() {
        pageState.chapterIndex = currentChapterIndex;
        pageState.pageIndex = currentPageIndex;
        return pageState;
    }

    /** The reader scrolled: the menu gives way. */
    public void hideMenu() {
        if (menuView != null && menuView.isShowing()) {
            menuView.dismissMenu();
            overlayView.setVisibility(View.INVISIBLE);
        }
    }

    /** A tap on the reader shows the menu, or hides it when it is shown. */
    public static void handleClick(LiteReaderActivity activity) {
        if (activity.menuView == null) {
            return;
        }
        if (activity.menuView.isShowing()) {
            activity.hideMenu();
        } else {
            activity.menuView.setVisibility(View.VISIBLE);
            activity.overlayView.setVisibility(View.VISIBLE);
            activity.menuView.showMenu();
        }
    }

    public static View getOverlayView(LiteReaderActivity activity) {
        return activity.overlayView;
    }

    public static View getBackTopView(LiteReaderActivity activity) {
        return activity.backTopView;
    }

    /** The animation the back-to-top view comes in with when the reader scrolls. */
    public static android.view.animation.Animation getBackTopShowAnimation(LiteReaderActivity activity) {
        if (activity.backTopShowAnimation == null) {
            android.view.animation.Animation animation = new android.view.animation.AlphaAnimation(0f, 1f);
            animation.setDuration(200);
            animation.setAnimationListener(
                    new com.bytedance.sdk.commonsdk.biz.proguard.reader2.ViewAnimationListener(activity));
            activity.backTopShowAnimation = animation;
        }
        return activity.backTopShowAnimation;
    }

    public static View getBottomBar(LiteReaderActivity activity) {
        return activity.bottomBar;
    }

    /**
     * The reader's menu (read as the menu: the scroll listener asks whether it shows, closes it and
     * shows the bottom bar only while it shows).
     */
    public static NADefaultMenuView getMenuView(LiteReaderActivity activity) {
        return activity.menuView;
    }

    /** The error page's refresh: the page goes away and the chapter read is loaded again. */
    public void reloadCurrentChapter() {
        if (readerView != null) {
            readerView.hideErrorPage();
            readerView.reloadChapter(currentChapterIndex);
        }
    }

    /** The header now shows a new chapter: the page read within it is pageIndex. */
    public void setCurrentPageIndex(int pageIndex) {
        currentPageIndex = pageIndex;
    }

    public static com.bytedance.sdk.commonsdk.biz.proguard.task7.AdInfo2 getAdConfig(LiteReaderActivity activity) {
        return activity.adConfig;
    }

    public static AdBridge getAdBridge(LiteReaderActivity activity) {
        return activity.adBridge;
    }

    public static AdBridge GNMVxǔGNMVxſǔ(LiteReaderActivity activity) {
        return activity.adBridge;
    }

    /** The title of the chapter read, or null before the catalog is known. */
    public static String getCurrentTitle(LiteReaderActivity activity) {
        int index = activity.currentChapterIndex;
        return index >= 0 && index < activity.chapterTitles.size() ? activity.chapterTitles.get(index) : null;
    }

    /** The page shown changed. */
    public static void gotoPage(LiteReaderActivity activity, int pageIndex) {
        activity.currentPageIndex = pageIndex;
    }

    public static void updatePageIndex(LiteReaderActivity activity, int pageIndex) {
        activity.currentPageIndex = pageIndex;
    }

    /** Chapter titles the menu's catalog delivered. */
    public static void onCatalogTitlesLoaded(LiteReaderActivity activity, java.util.List<String> titles) {
        activity.addCatalogTitles(titles, false);
    }

    public static void applySelectedMenuItems(LiteReaderActivity activity, java.util.List<String> titles) {
        activity.addCatalogTitles(titles, false);
    }

    /** The reader draws its pages again (after a setting changed). */
    public static void refreshReader(LiteReaderActivity activity) {
        if (activity.readerView != null) {
            activity.readerView.updateView();
            LiteReaderView.refreshRows(activity.readerView);
        }
    }

    /** Puts the book on the host's shelf. */
    public void addBookToShelf() {
        if (adBridge != null && bookInfo != null) {
            inShelf = adBridge.updateShelfStatus(bookInfo);
        }
    }

    public static void setInShelf(LiteReaderActivity activity, boolean inShelf) {
        activity.inShelf = inShelf;
    }

    public static void setAddedToShelf(LiteReaderActivity activity, boolean added) {
        activity.inShelf = added;
    }

    /** The shelf button shows only while the book is not on the shelf. */
    public static void updateShelfButton(LiteReaderActivity activity) {
        if (activity.shelfButton != null) {
            activity.shelfButton.setVisibility(activity.inShelf ? View.GONE : View.VISIBLE);
        }
    }

    public static void refreshShelfState(LiteReaderActivity activity) {
        activity.updateShelfState();
    }

    public static void notifyShelfChanged(LiteReaderActivity activity) {
        activity.updateShelfState();
    }

    /** The book got its id: the shelf state is read again. */
    public static void onNovelIdUpdated(LiteReaderActivity activity) {
        activity.updateShelfState();
    }

    public void updateShelfState() {
        updateShelfButton(this);
    }

    /** The auto-switch button's state. */
    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean on) {
        switchOn = on;
    }
}
