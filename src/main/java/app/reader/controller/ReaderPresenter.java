/*
 * Coordinates the reader screen. initReaderViews makes a TailPageView the active layout, and
 * openBook gives it a fresh ShiftPageModelCache. prepareReader then dispatches a local or online
 * catalog load by read type, and requestLastPageData fetches the last-page data. Chapter loads
 * funnel into EeKkXgĄEeKkXgϮĄ, which submits an online task that reports to a ChapterLoadListener.
 * Bookmarks, progress saves and chapter queries read the page view's page state and its cache's
 * catalog (bookDirectory). Many queries branch on AppContextHolder.panelAttached or
 * isShiftReaderActive to ask the front FBReader, a shift helper or the page view instead.
 * initReaderViews must run before openBook, and openBookWithListener creates the bookmark store.
 */
package app.reader.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.ForceRepaintTask;
import com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679.OnlineBookLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679.ChapterLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.ColorTheme;
import com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679.WeUtgu141WeUtgua1eu141;
import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.TsXeu652TsXeua8fu652.wPJoju14cwPJoju7a9u14c;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark2.BookmarkEntryBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark2.BookmarkStore;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.TtsConstants;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.VoicePanelController;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.VoicePanelListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.EnumOption;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.IntRangeOption;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.LongOption;
import com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.StringOption;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.example.novelaarmerge.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.sqliteconfig.ZLSQLiteConfig;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import book.data.load.info.type.Book2;
import bookreader.core.api.book.option.PageAnimation;
import bookreader.core.api.book.option.ScreenProtectTime;

import reader.core.book.model.BookmarkEntry;
import app.reader.core.task.ReadingTask;
import app.reader.ui.page.model.LoadStatus;
import app.reader.ui.page.view.ImageFitting;
import app.reader.ui.page.view.LitePageState;
import app.reader.ui.page.view.PageLine;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.ui.android.library.impl.ReaderApp;
import reader.core.book.view.enums.PageCursor;

public final class ReaderPresenter extends com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.AbstractReaderPresenter {
    /**
     * Serves only as the starting value of mPageSize.
     */
    private static final int LINE_BREAK_LIMIT_PHONE = 7;

    /** What tapping a word does (the "WordTappingAction" option). */
    public enum WordTappingAction {
        startSelecting
    }

    /** What tapping an image does (the "ImageTappingAction" option). */
    public enum ImageTappingAction {
        openImageView
    }
    /**
     * The key bindings kept under the "Keys" group; bindKey forwards each binding to it when it is
     * non-null.
     */
    public final com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.KeyBindings mKeyActions;
    public final com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption enableDoubleTap;
    /**
     * Defaults to ScreenProtectTime.Minute2 until the stored "Options/ScreenProtectTime" value
     * says otherwise.
     */
    public final EnumOption<ScreenProtectTime> screenProtectTime;
    public final com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.IntOption screenProtectCache;
    /**
     * Persisted as "Options/PrefetchNumber", with a default of 6.
     */
    public final com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.IntOption prefetchNumber;
    public final com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption autoSwitchMode;
    /**
     * Read back as they stand by getAutoSwitchNightTime and getAutoSwitchDayTime; this class does
     * no arithmetic on them.
     */
    public final LongOption autoSwitchNight;
    public final LongOption autoSwitchDay;

    /**
     * Built as (group, name, 0, 3, 3), the same argument pattern initLayoutOptions uses for its
     * lower bound, upper bound and default.
     */
    public final IntRangeOption scrollbarType;

    /**
     * getColorProfileName picks between colorProfile and liteColorProfile by TextRenderEngine's
     * cacheVersion (0 selects the lite option). The two cached options keep the last non-dark
     * profile, which getThemeName and switchToDayMode use to leave "defaultDark".
     */
    public final StringOption colorProfile;
    public final StringOption liteColorProfile;
    public final StringOption colorCachedProfile;
    public final StringOption liteColorCachedProfile;
    /**
     * Holds the page-turn animation option (read and written by setPageAnimation and
     * getPageAnimation) and the tap-zone option read by isAllScreenTapZone.
     */
    public final com.bytedance.sdk.commonsdk.biz.proguard.Czatu68dCzatua07u68d.PageTurnOptions mTailHolder;
    public final com.bytedance.sdk.commonsdk.biz.proguard.Czatu68dCzatua07u68d.a0BA9su101a0BA9su9a4u101 mChapterTailHolder;
    public final com.bytedance.sdk.commonsdk.biz.proguard.header.HeaderOptions mHeaderOptions;
    public final com.bytedance.sdk.commonsdk.biz.proguard.header.FooterOptions mFooterOptions;
    public com.bytedance.sdk.commonsdk.biz.proguard.Zgwvu653Zgwvu1f8u653.MenuController mMenuController;
    /**
     * Must be true before buildReadingState fills a bookmark entry and before saveCurrentProgress
     * saves anything; no method in this class sets it.
     */
    public boolean isBookOpened = false;
    /**
     * Whether the chapter the online loader opened last came from the local cache (true) or had to
     * be fetched (false); ReaderHelper.canShowChapterAd reads it.
     */
    public boolean onReaderClosed;
    /**
     * Set by openBookAsync, which also refuses to start a second open while it is true.
     */
    public boolean isBookLoading = false;
    /** The scrolling reader's last measured read velocity (seconds per list item, "%.2f"). */
    public String velocityText;
    /** The voice player while the open book is read aloud, and the chapter it reads (-1: none). */
    public app.reader.core.controller.VoicePlayer voicePlayer;
    public int voiceChapterIndex = -1;

    /**
     * These three fields hold the "list_url", "command_url" and "comment_count" strings that
     * parseCommentInfo reads; they stay empty until that runs with valid JSON.
     */
    public String mReaderDb = "";
    public String mReceiver = "";
    public String mCurrentBook = "";

    public Context mAppContext;
    public Book currentBook;
    public com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679.pv4ItZu102pv4ItZu792u102 lastUpdateTime;

    public String mExtraInfo;
    public boolean mFullScreen;
    public boolean mMenuShowing;
    public com.bytedance.sdk.commonsdk.biz.proguard.Axlzu691Axlzub6fu691.ReadListener mReadListener;
    public volatile ReadingTask mReadingTask;
    public int mSavedPosition = -1;

    /**
     * The column and margin options are assigned in initLayoutOptions, once the library's display
     * metrics are available.
     */
    public com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption mTwoColumnView;
    public IntRangeOption spaceBetweenColumns;
    public IntRangeOption leftMargin;
    public IntRangeOption rightMargin;
    public IntRangeOption topMargin;
    public IntRangeOption bottomMargin;
    public IntRangeOption footerHeight;
    public IntRangeOption headerHeight;
    /**
     * Used by buildReadingState as the bookmark snippet of an empty page in a book whose free flag
     * is "0".
     */
    public String bookmarkNotPayText;

    public ColorTheme mColorTheme;

    public VoicePlayManager mVoicePlayManager;

    public HyperLinkTextManager mHyperLinkManager;

    public TailPageView mTailPageView;

    public TailPageView mLitePageView;

    /**
     * Created only by openBookWithListener. The bookmark add, remove and lookup methods do nothing
     * while it is null.
     */
    public BookmarkStore mBookmarkStore;

    /**
     * Cleared by parseCommentInfo after each successful parse.
     */
    public boolean mChapterInfo;

    public int mPageSize = LINE_BREAK_LIMIT_PHONE;

    /** The reader's preference file; the voice settings (tone type, speaker, speed) are kept there. */
    public final com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider settings;

    public ReaderPresenter(Context context) {
        new ArrayList<>();
        mMenuController = new com.bytedance.sdk.commonsdk.biz.proguard.Zgwvu653Zgwvu1f8u653.MenuController(this);
        mAppContext = context.getApplicationContext();
        // Sets up the shared app context only when none exists yet, so a later presenter leaves
        // the first context in place.
        if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext.getContext() == null) {
            com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext.init(mAppContext);
        }
        // The voice settings file is opened by name, apart from the default shared preferences
        // that the brightness flag uses.
        settings = com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider.getPrefs("NOVEL_SP_READER");
        mVoicePlayManager = new VoicePlayManager(mAppContext);
        mHyperLinkManager = new HyperLinkTextManager(mAppContext);
        ZLSQLiteConfig.open(mAppContext);
        ReaderApp.initialize(mAppContext);
        com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption allowScreenBrightnessAdjustmentOption =
                new com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption("LookNFeel", "AllowScreenBrightnessAdjustment", true);
        StringOption pattern = new StringOption("TextSearch", "Pattern", "");
        com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption useSeparateBindings =
                new com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption("KeysOptions", "UseSeparateBindings", false);
        enableDoubleTap = new com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption("Options", "EnableDoubleTap", false);
        com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption navigateWordsOption =
                new com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption("Options", "NavigateAllWords", false);
        screenProtectTime = new EnumOption<>("Options", "ScreenProtectTime",
                ScreenProtectTime.Minute2);
        screenProtectCache = new com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.IntOption("Options", "ScreenProtectTimeCache", 0);
        // Persisted as "Options/PrefetchNumber", default 6.
        prefetchNumber = new com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.IntOption("Options", "PrefetchNumber", 6);
        autoSwitchMode = new com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption("Options", "AutoSwitchMode", false);
        autoSwitchNight = new LongOption("Options", "AutoSwitchNight", 84600000L);
        autoSwitchDay = new LongOption("Options", "AutoSwitchDay", 21600000L);
        EnumOption<WordTappingAction> wordTappingAction = new EnumOption<>("Options", "WordTappingAction", WordTappingAction.startSelecting);
        new com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.ColorOption("Colors", "ImageViewBackground",
                new com.bytedance.sdk.commonsdk.biz.proguard.parser3.ArgbColor(255, 255, 255, 255));
        new EnumOption<>("Options", "FitImagesToScreen", ImageFitting.covers);
        EnumOption<ImageTappingAction> imageTappingAction =
                new EnumOption<>("Options", "ImageTappingAction", ImageTappingAction.openImageView);
        // The scrollbar type may range from 0 to 3 and starts at 3.
        scrollbarType = new IntRangeOption("Options", "ScrollbarType", 0, 3, 3);
        // All four profile options start at "simple", the same name switchToDayMode falls back to
        // for an unknown cached profile.
        colorProfile = new StringOption("Options", "ColorProfile", "simple");
        liteColorProfile = new StringOption("Options", "LiteColorProfile", "simple");
        colorCachedProfile = new StringOption("Options", "ColorCachedProfile", "simple");
        liteColorCachedProfile = new StringOption("Options", "LiteColorCachedProfile", "simple");
        mTailHolder = new com.bytedance.sdk.commonsdk.biz.proguard.Czatu68dCzatua07u68d.PageTurnOptions();
        mChapterTailHolder = new com.bytedance.sdk.commonsdk.biz.proguard.Czatu68dCzatua07u68d.a0BA9su101a0BA9su9a4u101();
        mHeaderOptions = new com.bytedance.sdk.commonsdk.biz.proguard.header.HeaderOptions();
        mFooterOptions = new com.bytedance.sdk.commonsdk.biz.proguard.header.FooterOptions();
        mKeyActions = new com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.KeyBindings("Keys");
        // Runs last because it reads display metrics and dimensions from the library instance,
        // after ReaderApp.initialize.
        initLayoutOptions();

    }

    /**
     * Builds the layout options from the library's screen metrics, so ZLibrary.Instance() must
     * already be initialised. Each margin and height option spans 0 to twice its dimension and
     * starts at that dimension. For example, if dimen_20dp resolves to 60 px, LeftMargin runs 0 to
     * 120 with a default of 60.
     */
    public final void initLayoutOptions() {
        ZLibrary zlibrary = (ZLibrary) ZLibrary.Instance();
        final int DPI = zlibrary.getDisplayDPI();
        final int width = zlibrary.getPixelWidth();
        final int height = zlibrary.getPixelHeight();

        // The column gap base is the smaller of DPI/5 and the shorter screen side /30. At 480 DPI
        // on 1080x2340 that is min(96, 36) = 36, so SpaceBetweenColumns defaults to 108 within 0
        // to 300.
        final int spaceBetweenColumnsDefaultValue = Math.min(DPI / 5, Math.min(width, height) / 30);
        mTwoColumnView = new com.bytedance.sdk.commonsdk.biz.proguard.upKmu668upKmu1084u668.BooleanOption("Options", "TwoColumnView", false);
        spaceBetweenColumns = new IntRangeOption("Options", "SpaceBetweenColumns", 0, 300, spaceBetweenColumnsDefaultValue * 3);
        leftMargin = new IntRangeOption("Options", "LeftMargin", 0, 2 * zlibrary.getDimensionPixelSize(R.dimen.dimen_20dp), zlibrary.getDimensionPixelSize(R.dimen.dimen_20dp));
        rightMargin = new IntRangeOption("Options", "RightMargin", 0, 2 * zlibrary.getDimensionPixelSize(R.dimen.dimen_20dp), zlibrary.getDimensionPixelSize(R.dimen.dimen_20dp));
        topMargin = new IntRangeOption("Options", "TopMargin", 0, 2 * zlibrary.getDimensionPixelSize(R.dimen.dimen_12dp), zlibrary.getDimensionPixelSize(R.dimen.dimen_12dp));
        bottomMargin = new IntRangeOption("Options", "BottomMargin", 0, 2 * zlibrary.getDimensionPixelSize(R.dimen.dimen_7dp), zlibrary.getDimensionPixelSize(R.dimen.dimen_7dp));
        footerHeight = new IntRangeOption("Options", "FooterHeight", 0, 2 * zlibrary.getDimensionPixelSize(R.dimen.dimen_24dp), zlibrary.getDimensionPixelSize(R.dimen.dimen_24dp));
        headerHeight = new IntRangeOption("Options", "HeaderHeight", 0, 2 * zlibrary.getDimensionPixelSize(R.dimen.dimen_28dp), zlibrary.getDimensionPixelSize(R.dimen.dimen_34dp));
        bookmarkNotPayText = zlibrary.getResourceString(R.string.bdreader_add_bookmark_not_pay);
    }


    /**
     * Creates each of the two page views only if it is missing, so repeated calls keep the
     * existing views and their pages. It then makes mTailPageView the active layout and repaints.
     * openBook dereferences mTailPageView without a check, so this must run first.
     */
    public void initReaderViews() {
        if (mTailPageView == null) {
            mTailPageView = new TailPageView(this);
        }
        if (mLitePageView == null) {
            mLitePageView = new TailPageView(this);
        }

        if (mTailPageView != null) {
            layout = mTailPageView;
            repaint();
        }
    }

    /**
     * Returns the theme for the active profile name from the shared ColorTheme.themeRegistry,
     * creating and registering one on a miss. With a null registry a new theme is built on every
     * call and nothing is cached. The result is also stored in mColorTheme, which
     * applyColorProfile clears.
     */
    public ColorTheme getOrCreateTheme() {
        String colorProfileName = getColorProfileName();
        ColorTheme theme = null;
        HashMap<String, ColorTheme> hashMap = ColorTheme.themeRegistry;
        if (hashMap != null && hashMap.get(colorProfileName) != null) {
            theme = hashMap.get(colorProfileName);
        }

        if (theme == null) {
            theme = new ColorTheme(colorProfileName);
            if (hashMap != null) {
                hashMap.put(colorProfileName, theme);
            }
        }
        mColorTheme = theme;
        return mColorTheme;
    }

    /**
     * Synchronized so two opens cannot interleave their resets of the page view. A null book
     * changes nothing. Otherwise the book and its new cache are installed even when there is no
     * library or current activity, and in that case no load is started.
     */
    public synchronized void openBook(Book book,
            com.bytedance.sdk.commonsdk.biz.proguard.Axlzu691Axlzub6fu691.ReaderView readerView,
            boolean milliseconds, boolean isLocalBook, WeUtgu141WeUtgua1eu141 bookmark) {
        if (book == null) {
            return;
        }
        // Detaching the previous cache and clearing the pages before currentBook changes keeps the
        // old book's pages and cache from surviving into the new book.
        mTailPageView.setPageModelCache(null);
        mTailPageView.clearPages();

        currentBook = book;
        // The cache is keyed by novel id, the fixed language "zh" and the book's read type. The
        // same instance is handed to prepareReader, whose load tasks fill it.
        ShiftPageModelCache tailPageModelCache =
                new ShiftPageModelCache(book.getNovelId(), "zh", book.getReadType());
        mTailPageView.setPageModelCache(tailPageModelCache);

        ReaderApp zlLibrary = (ReaderApp) ZLibrary.Instance();
        if (zlLibrary == null || zlLibrary.getCurrentActivity() == null) {
            return;
        }

        // prepareReader dispatches the catalog load, and requestLastPageData then reads the page
        // cache that was just installed through getPageModelCache.
        prepareReader(zlLibrary.getCurrentActivity(), book.getNovelId(), book, tailPageModelCache);
        repaint();
        requestLastPageData(zlLibrary.getCurrentActivity(), book.getNovelId(), book);
    }

    /**
     * Opens the book through openBook and then creates the bookmark store for it. Bookmarks are
     * therefore only available when a book was opened this way. A null book does nothing at all.
     */
    public void openBookWithListener(Book book,
            com.bytedance.sdk.commonsdk.biz.proguard.Axlzu691Axlzub6fu691.ReaderView readerView,
            Runnable runnable, DialogInterface.OnDismissListener listener) {
        if (book != null) {
            openBook(book, readerView, false, false, null);
            mBookmarkStore = new BookmarkStore(book.getNovelId(), book.getReadType());
            // The host is handed the opened book, as the chapter header's tap hands it (its
            // banner countdown starts from it).
            AdBridge callback = ReaderSession.getInstance(mAppContext).readerCallback;
            if (callback != null) {
                callback.setBookInfo(book.createBookInfo());
            }
        }
    }


    /**
     * cacheVersion 0 selects the lite profile. For example, a lite value of "gray" with
     * colorProfile "simple" yields "gray" when the version is 0 and "simple" otherwise.
     */
    public String getColorProfileName() {
        String profileName = colorProfile.getValue();
        if (com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine.getInstance().cacheVersion == 0) {
            profileName = liteColorProfile.getValue();
        }
        return profileName;
    }

    /** The chapter id the open book records as its current one; null with no book open. */
    public String getCurrentChapterId() {
        return currentBook != null ? currentBook.getChapterId() : null;
    }

    /**
     * Applies the same cacheVersion rule as getColorProfileName, but to the cached profiles.
     * syncNightMode uses the result as the day profile to restore.
     */
    public String getThemeName() {
        String profileName;
        if (com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine.getInstance().cacheVersion == 0) {
            profileName = liteColorCachedProfile.getValue();
        } else {
            profileName = colorCachedProfile.getValue();
        }
        return profileName;
    }

    /** The widget the open book is drawn in, or null while no reader screen shows. */
    public ZLAndroidWidget getReaderWidget() {
        return getWidget();
    }

    /** How the banner ad shows in the reader (Options/AdShowMode); Never keeps it hidden. */
    public final EnumOption<novel.reader.sdk.core.option.AdShowMode> readerMode =
            new EnumOption<>("Options", "AdShowMode", novel.reader.sdk.core.option.AdShowMode.Always);

    /** The page-turn animation settings (turn speed) page turns are made with. */
    public final com.bytedance.sdk.commonsdk.biz.proguard.animation.PageAnimator pageTurnAnimator =
            new com.bytedance.sdk.commonsdk.biz.proguard.animation.PageAnimator();

    /** Turns the page towards cursor, taken from source's side, on the page surface; nothing while no reader screen shows. */
    public void turnPage(PageCursor cursor, reader.core.book.view.enums.PageSource source, int speed) {
        ZLAndroidWidget widget = getReaderWidget();
        if (widget != null) {
            widget.drawRegion(cursor, source, speed);
        }
    }

    /**
     * A null layout yields null; layout is expected to hold a TailPageView once initReaderViews
     * has run.
     */
    public TailPageView getReaderView() {
        return (TailPageView) layout;
    }

    /**
     * Both read-type checks are false while no book is open.
     */
    public boolean isLocalTxtBook() {
        return currentBook != null && currentBook.getReadType() == reader.core.text.model.type.Chapter.LOCAL_TXT;
    }

    public boolean isOrganizedOnline() {
        return currentBook != null && currentBook.getReadType() == reader.core.text.model.type.Chapter.ORGANIZED_ONLINE;
    }

    /**
     * Requests the last-page data of the book. An empty id, a null book or no chapter loader
     * returns without dispatching. The task writes into the current page model cache, so
     * openBook's fresh cache must already be installed, which openBook ensures by calling this
     * last.
     */
    public void requestLastPageData(Context context, String bookId, Book book) {
        if (TextUtils.isEmpty(bookId) || book == null) {
            return;
        }

        com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader chapterLoader =
                com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2.getLoader(context);
        if (chapterLoader == null) {
            return;
        }

        // The result goes to LastPageRestoreCallback, which reads the comment info and shows the
        // last page again; a failed load marks the page view's model cache failed.
        com.bytedance.sdk.commonsdk.biz.proguard.bookload.BookCreateTask loadTask =
                new com.bytedance.sdk.commonsdk.biz.proguard.bookload.BookCreateTask(context,
                        com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache.buildCacheName(bookId,
                                book.getReadType(), 5, true), book, getPageModelCache(),
                        new com.bytedance.sdk.commonsdk.biz.proguard.lastpage2.LastPageRestoreCallback());
        chapterLoader.dispatch(1, bookId, Book2.LAST_PAGE_DATA, loadTask, true);
    }

    /**
     * Despite its name, answers whether a previous page exists. With the panel attached it asks
     * the front FBReader; otherwise it asks a ready page view for a page before the current one.
     * It returns false when neither source is available.
     */
    public boolean commentCount() {
        if (AppContextHolder.panelAttached) {
            FBReader fbReader = getFbReader();
            if (fbReader != null) {
                return fbReader.hasPreviousPage();
            }
        } else {
            TailPageView pageView = mTailPageView;
            if (pageView != null && pageView.isReady()) {
                return mTailPageView.hasNext(PageCursor.previous);
            }
        }
        return false;
    }

    /**
     * Answers whether the current page is bookmarked. The page's start and end cursors become
     * "paragraph:element:char" signs, so a start at paragraph 3, element 0, char 12 gives
     * "3:0:12". These signs and the page state's chapter index are looked up in the bookmark
     * store. It returns false without a TailPageView layout, cursors or a store.
     */
    public boolean listUrl() {
        int chapterIndex = 0;
        com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter currentPageStartChapter = null;
        com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter currentPageEndChapter = null;

        String previousChapterSign = "";
        String nextChapterSign = "";
        if (layout != null && layout instanceof TailPageView) {
            TailPageView readerView = (TailPageView) layout;
            chapterIndex = readerView.pageState.chapterIndex;
            currentPageStartChapter = readerView.getCurrentChapter().startCursor;
            currentPageEndChapter = readerView.getCurrentChapter().endCursor;
        }

        if (currentPageStartChapter != null && currentPageEndChapter != null) {
            previousChapterSign = currentPageStartChapter.getParagraphIndex() + ":" +
                    currentPageStartChapter.elementIndex + ":" + currentPageStartChapter.charIndex;
            nextChapterSign = currentPageEndChapter.getParagraphIndex() + ":" +
                    currentPageEndChapter.elementIndex + ":" + currentPageEndChapter.charIndex;
            if (mBookmarkStore != null) {
                return mBookmarkStore.hasBookmark(chapterIndex, previousChapterSign, nextChapterSign);
            }
        }
        return false;
    }

    /**
     * Both bookmark edits build the entry from the page now shown, so the removal matches only an
     * entry whose fields equal the current ones. Nothing happens without a bookmark store.
     */
    public void removeCurrentBookmark() {
        if (mBookmarkStore != null) {
            BookmarkEntry state = buildReadingState();
            mBookmarkStore.removeBookmark(state);
        }
    }

    public void addCurrentBookmark() {
        if (mBookmarkStore != null) {
            BookmarkEntry state = buildReadingState();
            mBookmarkStore.addBookmark(state);
        }
    }

    @Override
    public int getCurrentChapterIndex() {
        if (AppContextHolder.isShiftReaderActive()) {
            ZLAndroidWidget widget = getWidget();
            if (widget != null) {
                AppContextHolder ttsHelper = widget.PGbBB3ŐPGbBB3ܯŐ();
                if (ttsHelper != null && AppContextHolder.panelAttached) {
                    return ttsHelper.getCurrentChapterId();
                }
            }
        } else {
            com.bytedance.sdk.commonsdk.biz.proguard.layout.TextLayout readerView = layout;
            if (readerView != null) {
                return readerView.getLineIndex(PageCursor.current);
            }
        }
        return 0;
    }

    /**
     * optString returns "" for a key that is absent, so {"list_url":"a"} sets mReaderDb to "a" and
     * the other two fields to "". Invalid JSON is logged and leaves every field, including
     * mChapterInfo, as it was.
     */
    public void parseCommentInfo(String json) {
        // No JSON (a book without last-page info) leaves the fields as invalid JSON does.
        if (json == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            mReaderDb = object.optString("list_url");
            mReceiver = object.optString("command_url");
            mCurrentBook = object.optString("comment_count");
            mChapterInfo = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same panelAttached branching as getPageEndPosition. It returns null while the
     * FBReader is not in front, or while the page view is missing or not ready.
     */
    public com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter getPageStartPosition() {
        if (AppContextHolder.panelAttached) {
            FBReader reader = getFbReader();
            if (reader != null) {
                return reader.getPageStart();
            }
        } else {
            TailPageView pageView = mTailPageView;
            if (pageView != null && pageView.isReady()) {
                return mTailPageView.getPageStartCursor();
            }
        }
        return null;
    }

    /**
     * Builds a bookmark entry for the page shown. Without a page view, a current book or
     * isBookOpened, no field is set and an empty partial entry is returned. Each string field
     * passes Objects.requireNonNull, so a null page position or a date that fails to format both
     * times throws NullPointerException.
     */
    public BookmarkEntry buildReadingState() {
        BookmarkEntryBuilder builder = BookmarkEntryBuilder.newBuilder();
        TailPageView pageView = mTailPageView;
        int initialized = 0;
        if (pageView != null && currentBook != null && isBookOpened) {
            int chapterIndex = pageView.pageState.chapterIndex;
            String chapterOffset = mTailPageView.getPagePosition();
            Date date = new Date();
            Object dateText = date;
            String snippet = null;
            // Formats the date at day precision. If the first attempt throws, a second formatter
            // is tried, and dateText stays null if that one also throws.
            try {
                dateText = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
            } catch (Exception e) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                dateText = null;
                try {
                    dateText = format.format(date);
                } catch (Exception e1) {}
            }
            TailPageView currentView = mTailPageView;
            String chapterTitle = "";
            if (currentView != null) {
                String text = "";
                // Iterates a clone of the line list, so a change to pageState.lines during the
                // loop cannot raise ConcurrentModificationException here.
                for (PageLine line : (ArrayList<PageLine>) currentView.pageState.lines.clone()) {
                    text = com.bytedance.sdk.commonsdk.biz.proguard.util3.StringJoinUtils.newBuilder(text)
                            .append(line.source.getText(line.range)).toString();
                }
                // Literal "null" text that the concatenation may produce is removed. The snippet
                // is then the first 80 characters: a 200-character page keeps 80, and a
                // 30-character page keeps all 30.
                String cleanedText = text.replace("null", "");
                int length = cleanedText.length();
                snippet = cleanedText.substring(Math.max(0, Math.min(0, length)), Math.min(Math.max(0, 80), length));
            }
            // An empty snippet in a book whose free flag is "0" is replaced with the not-paid
            // bookmark text, when that text was loaded.
            if (TextUtils.isEmpty(snippet) && TextUtils.equals(currentBook.getFree(), "0") && bookmarkNotPayText != null) {
                snippet = bookmarkNotPayText;
            }
            ShiftPageModelCache pageModelCache = mTailPageView.pageModelCache;
            TextModelList chapterList;
            String percentText;
            // The progress and chapter lookups need a catalog and an index inside it; otherwise
            // percentText stays "" and chapterTitle stays "".
            if (pageModelCache != null && (chapterList = pageModelCache.bookDirectory) != null && chapterIndex >= 0
                    && chapterIndex < chapterList.chapterItems.size()) {
                // getReadProgress is scaled by 100 and formatted "#.#". For example, 0.4567 gives
                // 45.67 and the text "45.7%".
                double percent = pageModelCache.getReadProgress(chapterIndex, chapterOffset) * 100.0;
                percentText = new DecimalFormat("#.#").format(percent) + "%";
                ChapterEntry chapterInfo = chapterList.getChapter(chapterIndex);
                if (chapterInfo != null) {
                    // The catalog entry's chapterName is the chapter's name (title holds none for
                    // an online book).
                    chapterTitle = chapterInfo.chapterName != null ? chapterInfo.chapterName : "";
                    int chapterStatus = chapterInfo.encryptMode;
                    // For encryptMode 2 or 3 the snippet is replaced with a fixed escaped text,
                    // whatever the page held.
                    if (chapterStatus == 2 || chapterStatus == 3) {
                        snippet = "\u5df2\u4e0b\u67b6";
                    }
                }
            } else {
                percentText = "";
            }
            Objects.requireNonNull(chapterTitle);
            // Each field's presence bit is ORed into bitField as the field is set: 4, then 1 and
            // 0x20, then 0x40, 2 and 8. Together they add 0x6F to whatever the builder held.
            int titleBits = builder.bitField |= 4;
            builder.note = chapterTitle;
            Objects.requireNonNull(dateText);
            builder.title = dateText;
            builder.bitField = titleBits | 1 | 0x20;
            builder.paragraphIndex = chapterIndex;
            // A page position equal to the store's sentinel is saved as the store's default
            // position instead.
            if (chapterOffset != null && chapterOffset.equals(mBookmarkStore.sentinelPosition)) {
                chapterOffset = mBookmarkStore.defaultPosition;
            }
            Objects.requireNonNull(chapterOffset);
            int offsetBits = builder.bitField |= 0x40;
            builder.summary = chapterOffset;
            Objects.requireNonNull(percentText);
            int percentBits = builder.bitField = offsetBits | 2;
            builder.text = percentText;
            Objects.requireNonNull(snippet);
            builder.bitField = percentBits | 8;
            builder.context = snippet;
        }
        // A memoized value of -1 (not yet checked) is set to 1 and the entry passes. A stored 1
        // passes as well. Any other stored value leaves initialized at 0 and throws the
        // uninitialized-message exception.
        BookmarkEntry state = builder.buildPartial();
        // -1 means the initialization check has not run yet
        byte memoized = state.memoizedIsInitialized;
        if (memoized != -1) {
            if (memoized == 1) {
                initialized = 1;
            }
        } else {
            state.memoizedIsInitialized = 1;
            initialized = 1;
        }
        if (initialized == 0) {
            throw com.bytedance.sdk.commonsdk.biz.proguard.protocore.MessageChecks.newUninitializedException(state);
        }
        return state;
    }

    @Override
    public void EeKkXgĄEeKkXgϮĄ(int targetIndex) {
        Book book = currentBook;
        TailPageView pageView = getReaderView();
        // -1 while no page is laid out yet (a reload before the first chapter shows).
        int currentIndex = mTailPageView.pageState != null ? mTailPageView.pageState.chapterIndex : -1;
        com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader chapterLoader =
                com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2.getLoader(mAppContext);
        com.bytedance.sdk.commonsdk.biz.proguard.bookload.OnlineChapterLoadTask loadTask =
                new com.bytedance.sdk.commonsdk.biz.proguard.bookload.OnlineChapterLoadTask(mAppContext,
                        com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache.buildChapterKey(book.getNovelId(),
                                targetIndex, book.getReadType(), 3), book, targetIndex, 2, pageView.pageModelCache,
                        new ChapterLoadListener(this, currentIndex));
        chapterLoader.dispatch(1, book.getNovelId(), Book2.ONLINEIMMEDIATELY, loadTask, false);
    }

    /**
     * The panel branch asks whether the FBReader shows a page; the other branch asks whether the
     * page view is ready, which is also what its page-state readers rely on.
     */
    public boolean isPageReady() {
        if (AppContextHolder.panelAttached) {
            FBReader reader = getFbReader();
            if (reader != null) {
                return reader.isPageShown();
            }
        } else {
            TailPageView pageView = mTailPageView;
            if (pageView != null) {
                return pageView.isReady();
            }
        }
        return false;
    }

    @Override
    public void GLB55ĿGLB55ऎĿ() {
        if (AppContextHolder.isShiftReaderActive() && AppContextHolder.panelAttached) {
            ZLAndroidWidget widget = getWidget();
            if (widget != null) {
                AppContextHolder ttsHelper = widget.PGbBB3ŐPGbBB3ܯŐ();
                if (ttsHelper != null) {
                    ttsHelper.saveCurrentPosition();
                    return;
                }
            }
        }
        saveCurrentProgress();
    }

    @Override
    public void HATDArĆHATDArƃĆ(int type, int chapterIndex) {
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library != null && library.getCurrentActivity() != null) {
            ZLAndroidWidget widget = library.getWidget();
            if (widget == null) {
                return;
            }
            VoicePanelController pageHelper = widget.getVoicePanel();
            if (pageHelper != null) {
                // 1 for types 1 and 3, 0 otherwise. For example, type 3 with chapter 5 appends 5
                // to pendingItems, while type 2 appends nothing.
                int shouldRecord = type != 3 && type != 1 ? 0 : 1;
                // The list is created on first use, even when nothing is added, so later readers
                // find it non-null.
                if (pageHelper.pendingItems == null) {
                    pageHelper.pendingItems = new ArrayList<>();
                }
                if (shouldRecord != 0) {
                    pageHelper.pendingItems.add(Integer.valueOf(chapterIndex));
                }
                VoicePanelListener selectionHandler;
                // Types 1 and 3 both reset the helper and notify the selection handler. Type 2
                // acts only when the panel's ttsData is set. Any other type skips this
                // block.
                if (type != 1) {
                    if (type == 2) {
                        if (pageHelper.ttsData != null) {
                            pageHelper.hidePanel();
                            pageHelper.openPanel(pageHelper.ttsData);
                        }
                    } else if (type == 3) {
                        pageHelper.hidePanel();
                        selectionHandler = pageHelper.panelListener;
                        if (selectionHandler != null) {
                            selectionHandler.onPanelHide();
                        }
                    }
                } else {
                    pageHelper.hidePanel();
                    selectionHandler = pageHelper.panelListener;
                    if (selectionHandler != null) {
                        selectionHandler.onPanelHide();
                    }
                }
                // This step runs for every type, including ones that skipped the panel block.
                boolean ttsEnabled = AppContextHolder.isShiftReaderActive();
                com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.AbstractReaderPresenter presenter = ReaderHolder.presenter;
                if (presenter != null) {
                    if (!ttsEnabled) {
                        presenter.setLoadState(2);
                    } else {
                        AppContextHolder ttsHelper = AppContextHolder.getShiftHolder();
                        if (ttsHelper != null) {
                            ShiftPageModelCache pageModelCache = ReaderHelper.getShiftCache();
                            if (pageModelCache != null) {
                                // The chapter is marked PREPARING in the shift cache before the
                                // online load is dispatched, so the cache reports it as loading
                                // while the request is out.
                                pageModelCache.setStatus(chapterIndex, 1, LoadStatus.PREPARING);
                            }
                            presenter.EeKkXgĄEeKkXgϮĄ(chapterIndex);
                            // The helper is moved to offset 0:0:0 of the chapter, is given that
                            // chapter as its jump target, and requests it. The chapter therefore
                            // reopens at its start.
                            String startOffset = ShiftPageModelCache.formatPosition(0, 0, 0);
                            ttsHelper.setCurrentChapter(chapterIndex, startOffset);
                            ttsHelper.updateJumpTarget(chapterIndex, startOffset);
                            ttsHelper.requestChapter(chapterIndex, startOffset);
                        }
                    }
                }
            }
        }
    }

    /**
     * The catalog of the page view's current cache, or null before a book's cache is installed.
     */
    public TextModelList getChapterModel() {
        TailPageView pageView = mTailPageView;
        if (pageView != null) {
            ShiftPageModelCache pageModelCache = pageView.pageModelCache;
            if (pageModelCache != null) {
                return pageModelCache.bookDirectory;
            }
        }
        return null;
    }

    /**
     * Asks the host callback whether the book's novel id and chapter key match what it holds, and
     * returns false without a book or callback. The key is the chapter cid of the book's chapter
     * index. When it contains '|', only the second part is kept: "a|b|c" becomes "b".
     */
    public final boolean isChapterAvailable(Book book) {
        boolean available = false;
        if (book == null) {
            return false;
        }
        AdBridge callback = ReaderSession.getInstance(mAppContext).readerCallback;
        if (callback != null) {
            String chapterKey = com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2.getChapterCid(book.getChapterIndex());
            if (!TextUtils.isEmpty(chapterKey)) {
                String[] parts = chapterKey.split("\\u007C");
                if (parts.length > 1) {
                    chapterKey = parts[1];
                }
            }
            available = callback.isSameBook(book.getNovelId(), chapterKey);
        }
        return available;
    }

    @Override
    public void switchToNightMode() {
        if (!"defaultDark".equals(colorProfile.getValue())) {
            Object[] args = {"defaultDark"};
            BaseAction action = HATDArĆHATDArƃĆ.get("night");
            if (action != null && action.canExecute()) {
                action.execute(args);
            }
            if (AppContextHolder.isShiftReaderActive()) {
                AppContextHolder ttsHelper = ReaderHelper.getAppContextView();
                if (ttsHelper != null) {
                    ttsHelper.refreshViews();
                }
            }
        }
    }

    /**
     * Starts the catalog load for a book, and does nothing unless there is a non-empty id, a book
     * with a read type and a cache. Load progress reaches this presenter through the listener
     * passed with the task: LocalBookLoadListener for the offline path, OnlineBookLoadListener for
     * the online one.
     */
    public void prepareReader(Context context, String bookId, Book book, ShiftPageModelCache pageModelCache) {
        if (!TextUtils.isEmpty(bookId) && book != null && book.getReadType() != null && pageModelCache != null) {
            // Branches on the ReadType ordinal, so reordering that enum silently changes which
            // load path a book takes. PLAIN_OFFLINE (0), a book file, loads offline; the others
            // (1 to 4) load online.
            int ordinal = book.getReadType().ordinal();
            // Ordinal 1 skips straight to the online load below. Ordinal 0 takes the offline
            // branch and returns, and any ordinal other than 2, 3 or 4 returns without loading.
            if (ordinal != 1) {
                if (ordinal == 0) {
                    com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader chapterLoader =
                            com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2.getLoader(context);
                    if (chapterLoader != null) {
                        // A book id of "-1" is passed to the offline task as its placeholder flag.
                        boolean isPlaceholder = TextUtils.equals(bookId, "-1");
                        com.bytedance.sdk.commonsdk.biz.proguard.base2.Marker2 loadTask =
                                new com.bytedance.sdk.commonsdk.biz.proguard.base2.Marker2(context,
                                        com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache.buildCacheName(bookId,
                                                book.getReadType(), 2, true), book, pageModelCache, isPlaceholder,
                                        new com.bytedance.sdk.commonsdk.biz.proguard.ARAPSu679ARAPSu189u679.LocalBookLoadListener(this, context, book, pageModelCache));
                        chapterLoader.dispatch(1, bookId, Book2.OFFLINEIMMEDIATELY, loadTask, false);
                    }
                    return;
                }
                if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                    return;
                }
            }
            com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader chapterLoader =
                    com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2.getLoader(context);
            if (chapterLoader != null) {
                // On the online path the loader's current task is cancelled before the new online
                // task is submitted.
                chapterLoader.stop();
                com.bytedance.sdk.commonsdk.biz.proguard.bookload.LoadCatalogTask loadTask =
                        new com.bytedance.sdk.commonsdk.biz.proguard.bookload.LoadCatalogTask(context,
                                com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache.buildCacheName(bookId,
                                        book.getReadType(), 3, true), book, pageModelCache,
                                new OnlineBookLoadListener(this, book, pageModelCache, chapterLoader));
                chapterLoader.dispatch(1, bookId, Book2.ONLINEIMMEDIATELY, loadTask, false);
            }
        }
    }

    @Override
    public void setPageAnimation(PageAnimation animation) {
        mTailHolder.animation.setValue(animation);
        PageAnimation scroll = PageAnimation.scroll;
        if (animation == scroll && !ReaderSession.scrollModeEnabled) {
            mTailHolder.animation.setValue(PageAnimation.curl);
            ReaderSession.getInstance(mAppContext).notifyEvent(2);
        }
        if (animation == scroll) {
            com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.AbstractReaderPresenter actionMap = ReaderHelper.getCurrentReader();
            FBReader reader = ReaderHelper.getFBReader();
            ZLibrary library = ZLibrary.Instance();
            if (actionMap != null && reader != null && library != null) {
                ReaderSession session = ReaderSession.getInstance(reader);
                // In landscape the portrait action runs here and again just below, and the session
                // orientation is set to 2 when it is not 0. In portrait it runs once.
                if ("landscape".equals(library.getOrientationOption().getValue())) {
                    Object[] args = new Object[0];
                    BaseAction action = actionMap.HATDArĆHATDArƃĆ.get("screenOrientationPortrait");
                    if (action != null) {
                        action.checkAndRun(args);
                    }
                    if (session.orientation != 0) {
                        session.updateOrientation(2);
                    }
                }
                Object[] args = new Object[0];
                BaseAction action = actionMap.HATDArĆHATDArƃĆ.get("screenOrientationPortrait");
                if (action != null) {
                    action.checkAndRun(args);
                }
            }
        } else {
            AppContextHolder ttsHelper = ReaderHelper.getAppContextView();
            if (ttsHelper != null) {
                ttsHelper.onDetach();
            }
        }
        com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController menuHelper = ReaderHelper.getMenuController();
        if (menuHelper != null) {
            menuHelper.refreshMenu();
        }
    }

    @Override
    public void setMenuOrientation(boolean portrait) {
        com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController menuHelper = ReaderHelper.getMenuController();
        if (menuHelper == null) {
            return;
        }
        BMenuView view;
        if (portrait) {
            menuHelper.setScreenOrientation("portrait");
            view = menuHelper.mainMenu;
            if (view != null && view instanceof MainMenuView) {
                ((MainMenuView) view).onOrientationChanged();
            }
        } else {
            menuHelper.setScreenOrientation("landscape");
            view = menuHelper.mainMenu;
            if (view != null && view instanceof MainMenuView) {
                ((MainMenuView) view).onOrientationChanged();
            }
        }
        menuHelper.refreshMenu();
    }

    /**
     * Kept in the default shared preferences, not in settings; isUseSystemBrightness reads the
     * same key, with a default of true.
     */
    public void setUseSystemBrightness(boolean useSystem) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mAppContext).edit();
        editor.putBoolean("BDREADER_IS_SYS_BRIGHTNESS", useSystem);
        editor.apply();
    }

    /**
     * Moves the page view first when the shift reader is active and updates the widget helper's
     * chapter. The save itself only runs for an index inside the catalog; otherwise nothing is
     * stored. The save sends a BookInfo to the host callback, updates currentBook's index and
     * offset, and records the chapter's cache key in EventLogger2.lastCacheKey.
     */
    public void saveReadingProgress(int chapterIndex, String chapterOffset) {
        if (AppContextHolder.isShiftReaderActive()) {
            mTailPageView.gotoPosition(chapterIndex, chapterOffset);
        }
        ZLAndroidWidget widget = getWidget();
        String chapterTitle = null;
        AppContextHolder ttsHelper;
        if (widget != null) {
            ttsHelper = widget.PGbBB3ŐPGbBB3ܯŐ();
        } else {
            ttsHelper = null;
        }
        if (ttsHelper != null) {
            ttsHelper.setCurrentChapter(chapterIndex, chapterOffset);
        }
        ShiftPageModelCache pageModelCache = mTailPageView.pageModelCache;
        if (pageModelCache != null) {
            TextModelList chapterList = pageModelCache.bookDirectory;
            if (chapterList != null && chapterIndex >= 0 && chapterIndex < chapterList.chapterItems.size()) {
                // The raw getReadProgress value is stored unscaled in chapterPercent and
                // chapterProgress; buildReadingState scales the same value by 100 for display.
                float percent = pageModelCache.getReadProgress(chapterIndex, chapterOffset);
                ChapterEntry chapterInfo = chapterList.getChapter(chapterIndex);
                int chapterState = 0;
                if (chapterInfo != null) {
                    chapterTitle = chapterInfo.chapterName;
                    // chapterState falls back to 0, and chapterTitle and currentChapterId to null,
                    // when the catalog has no entry at this index.
                    chapterState = chapterInfo.resolveEncryptMode();
                }
                BookInfo bookInfo = currentBook.createBookInfo();
                bookInfo.chapterIndex = chapterIndex;
                bookInfo.chapterOffset = chapterOffset;
                // The host's saveReadProgress reads the chapter as currentChapter, currentChapterId and chapterProgress.
                bookInfo.chapterPercent = bookInfo.chapterProgress = percent;
                bookInfo.chapterTitle = bookInfo.currentChapter = chapterTitle;
                bookInfo.currentChapterId = chapterInfo != null ? chapterInfo.chapterId : null;
                bookInfo.chapterState = chapterState;
                bookInfo.readProgress = com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2.calcPageProgress(percent,
                        chapterIndex);
                bookInfo.chapterKey = com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2.getChapterCid(bookInfo.chapterIndex);
                ReaderApp library = (ReaderApp) ZLibrary.Instance();
                if (library != null) {
                    Activity activity = library.getCurrentActivity();
                    if (activity != null) {
                        Intent intent = activity.getIntent();
                        if (intent != null) {
                            String action = intent.getAction();
                            // Either of the two view actions is rewritten to the plain view
                            // action, and the latest BookInfo is put into the activity's intent as
                            // "book_info". Any other action leaves the intent untouched.
                            if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)
                                    || "com.baidu.searchbox.reader.action.VIEW".equals(action)) {
                                intent.setAction("com.baidu.searchbox.reader.action.VIEW");
                                intent.putExtra("book_info", bookInfo);
                            }
                        }
                    }
                }
                // currentBook is updated before the host is called, so getCurrentChapterId and
                // isChapterAvailable see the saved position.
                currentBook.setChapterIndex(chapterIndex);
                currentBook.setChapterOffset(chapterOffset);
                AdBridge callback = ReaderSession.getInstance(mAppContext).readerCallback;
                if (callback != null) {
                    callback.saveReadProgress(bookInfo);
                }
                // The chapter's cache key, built as the pirated-book loader builds it.
                com.bytedance.sdk.commonsdk.biz.proguard.reader8.EventLogger2.lastCacheKey = com.bytedance.sdk.commonsdk.biz.proguard.reader4.BookDataUtils.buildFileKey(currentBook.getReadType(),
                        currentBook.getNovelId(), chapterIndex,
                        com.bytedance.sdk.commonsdk.biz.proguard.reader4.BookDataUtils.md5(chapterInfo
                                != null ? chapterInfo.chapterId : ""));
            }
        }
    }

    /**
     * Follows the same source choice as the previous-page check, asking for the next page instead.
     */
    public boolean hasNextPage() {
        if (AppContextHolder.panelAttached) {
            FBReader reader = getFbReader();
            if (reader != null) {
                return reader.hasNextPage();
            }
        } else {
            TailPageView pageView = mTailPageView;
            if (pageView != null && pageView.isReady()) {
                return mTailPageView.hasNext(PageCursor.next);
            }
        }
        return false;
    }

    @Override
    public String getCurrentChapterCid() {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            TailPageView pageView = presenter.mTailPageView;
            if (pageView != null && pageView.pageState != null) {
                return com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2.getChapterCid(pageView.pageState.chapterIndex);
            }
        }
        return "";
    }

    /**
     * Performs the same save as GLB55ĿGLB55ऎĿ: the shift helper when active with an attached
     * panel, otherwise saveCurrentProgress.
     */
    public void refreshReadingProgress() {
        if (AppContextHolder.isShiftReaderActive() && AppContextHolder.panelAttached) {
            ZLAndroidWidget widget = getWidget();
            if (widget != null) {
                AppContextHolder ttsHelper = widget.PGbBB3ŐPGbBB3ܯŐ();
                if (ttsHelper != null) {
                    ttsHelper.saveCurrentPosition();
                    return;
                }
            }
        }
        saveCurrentProgress();
    }

    /**
     * Follows the host's night flag. Night switches to "defaultDark", and day restores the cached
     * profile from getThemeName. Both then go through applyColorProfile. Without a host callback
     * nothing changes.
     */
    public void syncNightMode(Context context) {
        AdBridge callback = ReaderSession.getInstance(context).readerCallback;
        if (callback != null) {
            String profileName;
            if (callback.isNightMode()) {
                switchToNightMode();
                profileName = "defaultDark";
            } else {
                switchToDayMode();
                profileName = getThemeName();
            }
            applyColorProfile(profileName);
        }
    }

    /**
     * Records profileName in the profile option of the active engine. For example, with
     * cacheVersion 1 and "parchment", colorCachedProfile and colorProfile become "parchment" and
     * liteColorProfile takes liteColorCachedProfile's value; with "defaultDark" no cached option
     * changes and liteColorProfile becomes "defaultDark". Clearing mColorTheme leaves the registry
     * intact; getOrCreateTheme sets it again on its next call.
     */
    public void applyColorProfile(String profileName) {
        String liteProfileName = "defaultDark";
        if (!"defaultDark".equals(profileName)) {
            (com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine.getInstance().cacheVersion
                    == 0 ? liteColorCachedProfile : colorCachedProfile).setValue(profileName);
        }
        if (com.bytedance.sdk.commonsdk.biz.proguard.reading.TextRenderEngine.getInstance().cacheVersion
                == 0) {
            this.liteColorProfile.setValue(profileName);
        } else {
            colorProfile.setValue(profileName);
            StringOption profileOption;
            if ("defaultDark".equals(profileName)) {
                profileOption = this.liteColorProfile;
            } else {
                profileOption = this.liteColorProfile;
                liteProfileName = liteColorCachedProfile.getValue();
            }
            profileOption.setValue(liteProfileName);
        }
        mColorTheme = null;
    }

    /**
     * The page's chapter entry is built from the catalog entry's id, name and extra info;
     * ReaderHelper then binds the chapter's state onto it.
     */
    public com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo getCurrentChapterEntry() {
        TailPageView pageView = mTailPageView;
        if (pageView != null && currentBook != null) {
            ShiftPageModelCache pageModelCache = pageView.pageModelCache;
            // The page view has no page state before its first page is laid out, and a paid
            // chapter's pay panel can open (and refresh the menu) before that: no entry then.
            if (pageModelCache != null && pageView.isReady()) {
                int chapterIndex = pageView.pageState.chapterIndex;
                TextModelList chapterList = pageModelCache.bookDirectory;
                if (chapterList != null && chapterIndex >= 0 && chapterIndex < chapterList.chapterItems.size()) {
                    ChapterEntry chapterInfo = chapterList.getChapter(chapterIndex);
                    if (chapterInfo != null) {
                        com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo chapterEntry = new com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo(chapterInfo.chapterId,
                                chapterInfo.chapterName, null, chapterInfo.extraInfo);
                        ReaderHelper.bindChapterState(chapterEntry, chapterInfo);
                        return chapterEntry;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Saves the page view's current chapter and page position through saveReadingProgress. It
     * needs a page view, a current book and isBookOpened.
     */
    public void saveCurrentProgress() {
        TailPageView pageView = mTailPageView;
        if (pageView != null && currentBook != null && isBookOpened) {
            saveReadingProgress(pageView.pageState.chapterIndex, mTailPageView.getPagePosition());
        }
    }

    public com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter getPageEndPosition() {
        if (AppContextHolder.panelAttached) {
            FBReader reader = getFbReader();
            if (reader != null) {
                return reader.getPageEnd();
            }
        } else {
            TailPageView pageView = mTailPageView;
            if (pageView != null && pageView.isReady()) {
                return mTailPageView.getPageEndCursor();
            }
        }
        return null;
    }

    @Override
    public boolean isUseSystemBrightness() {
        return PreferenceManager.getDefaultSharedPreferences(mAppContext)
                .getBoolean("BDREADER_IS_SYS_BRIGHTNESS", true);
    }

    @Override
    public void switchToDayMode() {
        if ("defaultDark".equals(colorProfile.getValue())) {
            String cachedProfile = colorCachedProfile.getValue();
            l1: {
                Object[] args;
                BaseAction action;
                if ("parchment".equals(cachedProfile)) {
                    args = new Object[]{"parchment"};
                    action = HATDArĆHATDArƃĆ.get("parchment");
                    if (action == null) {
                        break l1;
                    }
                } else if ("memory".equals(cachedProfile)) {
                    args = new Object[]{"memory"};
                    action = HATDArĆHATDArƃĆ.get("memory");
                    if (action == null) {
                        break l1;
                    }
                } else if ("eye_friendly".equals(cachedProfile)) {
                    args = new Object[]{"eye_friendly"};
                    action = HATDArĆHATDArƃĆ.get("eye_friendly");
                    if (action == null) {
                        break l1;
                    }
                } else if ("darkyellow".equals(cachedProfile)) {
                    args = new Object[]{"darkyellow"};
                    action = HATDArĆHATDArƃĆ.get("darkyellow");
                    if (action == null) {
                        break l1;
                    }
                } else if ("gray".equals(cachedProfile)) {
                    args = new Object[]{"gray"};
                    action = HATDArĆHATDArƃĆ.get("gray");
                    if (action == null) {
                        break l1;
                    }
                } else {
                    args = new Object[]{"simple"};
                    action = HATDArĆHATDArƃĆ.get("simple");
                    if (action == null) {
                        break l1;
                    }
                }
                if (action.canExecute()) {
                    action.execute(args);
                }
            }
            if (AppContextHolder.isShiftReaderActive()) {
                AppContextHolder ttsHelper = ReaderHelper.getAppContextView();
                if (ttsHelper != null) {
                    ttsHelper.refreshViews();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ZLAndroidWidget widget = ReaderHelper.getReaderWidget();
        return widget != null ? widget.onTouchEvent(event) : false;
    }

    /**
     * Both colour getters go through getOrCreateTheme, so a call can create and register the theme
     * for the active profile.
     */
    public int getThemeColor() {
        return getOrCreateTheme().text.getValue().toInt();
    }

    @Override
    public long getAutoSwitchNightTime() {
        return autoSwitchNight.getValue();
    }

    @Override
    public int getThemeBackgroundColor() {
        return getOrCreateTheme().background.getValue().toInt();
    }

    /**
     * Returns the current activity only when it is an FBReader; on a lite screen or with no
     * activity it returns null, and the panel branches that use it fall back to false or null.
     */
    public final FBReader getFbReader() {
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library != null && library.getCurrentActivity() instanceof FBReader) {
            return (FBReader) library.getCurrentActivity();
        }
        return null;
    }

    /**
     * The position comes from the lite activity's page state; null when no lite activity or page
     * state exists.
     */
    public com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter getLitePagePosition() {
        LiteReaderActivity activity = ReaderHelper.getLiteReaderActivity();
        if (activity != null) {
            LitePageState pageState = activity.getCurrentPageState();
            if (pageState != null) {
                return pageState.position;
            }
        }
        return null;
    }

    @Override
    public boolean HAPd9dĞHAPd9dഺĞ() {
        return wPJoju14cwPJoju7a9u14c.SiZbĐSiZbۇĐ;
    }

    @Override
    public boolean isAllScreenTapZone() {
        String mode = mTailHolder.tapZoneMap.getValue();
        return mode != null && !mode.equals("") && !mode.equals("right_to_left") && mode.equals("all_screen");
    }

    @Override
    public void setLoadState(int state) {
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library != null && library.getCurrentActivity() != null) {
            ZLAndroidWidget widget = library.getWidget();
            if (widget == null) {
                return;
            }
            if (AppContextHolder.isShiftReaderActive()) {
                ShiftPageModelCache pageModelCache = getPageModelCache();
                if (pageModelCache != null) {
                    pageModelCache.clearModels();
                }
            }
            widget.setLoadState(state);
        }
    }

    /**
     * Acts only while an FBReader is the current activity.
     */
    public void refreshFbReader() {
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library != null && library.getCurrentActivity() != null) {
            com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity activity = library.getCurrentActivity();
            if (activity instanceof FBReader) {
                FBReader reader = (FBReader) activity;
                if (reader != null) {
                    reader.RYR0nţRYR0nѳţ();
                }
            }
        }
    }

    @Override
    public String getCurrentChapterName() {
        ShiftPageModelCache pageModelCache = ReaderHelper.getShiftCache();
        if (pageModelCache == null) {
            return "";
        }
        LiteReaderActivity activity = ReaderHelper.getLiteReaderActivity();
        int chapterIndex;
        // Without a lite activity the index comes from getCurrentChapterIndex, and a negative index yields "".
        if (activity == null) {
            chapterIndex = getCurrentChapterIndex();
            if (chapterIndex < 0) {
                return "";
            }
        } else {
            chapterIndex = activity.getCurrentChapterIndex();
        }
        return pageModelCache.getChapterName(chapterIndex);
    }

    public void reset() {}

    /**
     * Synchronized, and isBookLoading admits the open only once. Without a current book no thread
     * starts, but repaint still runs for that first call.
     */
    public synchronized void openBookAsync(WeUtgu141WeUtgua1eu141 listener) {
        if (!isBookLoading) {
            isBookLoading = true;
            if (currentBook != null) {
                // The open-book runnable is ForceRepaintTask: the one task that takes this presenter
                // and opens its current book again (through openBook).
                com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2.newThread(new ForceRepaintTask(this),
                        "openBookRunnable").start();
            }
            repaint();
        }
    }

    /**
     * The chapter cache could not be read (a render hit CachedCharStorageException): the reader
     * shows the message, or the offline-file read error when message is null.
     */
    public void onReaderError(String message) {
        Context context = mAppContext;
        // Without an application context no message is shown.
        if (context == null) {
            return;
        }
        String text = message != null ? message : context.getString(R.string.novel_load_offline_file_error);
        com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper.showAdToast(text);
    }

    /**
     * Whether the scrolling list is held to whole pages: while auto scroll runs it moves the list
     * page by page, so a re-render puts the first visible page back at the top.
     */
    public boolean isScrollLocked() {
        return com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper.scrolling;
    }

    /**
     * The pay panel now covers the page (its caller has stopped reading aloud): a running auto
     * scroll stops too, as the page under the panel cannot be read on.
     */
    public void onPanelOpen() {
        if (com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper.scrolling) {
            com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper.stopAutoScroll();
        }
    }

    /**
     * Whether list jumps scroll smoothly: while voice reading is active the list follows the read
     * page (jumps of one page or so); other jumps (catalog, progress) go straight to the row.
     */
    public boolean shouldSmoothScroll() {
        return isVoiceActive();
    }

    /**
     * Counts every play state except STOP. ioTthĬioTthಃĬ counts only PLAYING, BLOCK and PAUSE.
     */
    public boolean isVoiceActive() {
        VoicePlayManager manager = mVoicePlayManager;
        return manager != null && manager.getState() != VoicePlayManager.PlayState.STOP;
    }

    @Override
    public boolean isMenuShowing() {
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        if (library == null) {
            return false;
        }
        com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity activity = library.getCurrentActivity();
        // Read as "is the reader's menu showing" on the screen in front: the one state both screens
        // hold (FBReader's menu controller, the lite screen's menu view), a panel question like isVoicePanelShowing.
        if (activity instanceof FBReader) {
            return ((FBReader) activity).DVYg7śDVYg7ઁś();
        }
        // When the FBReader is not in front, the lite activity's menu view answers; without a lite
        // activity the answer is false.
        LiteReaderActivity liteActivity = library.getLiteActivity();
        if (liteActivity != null) {
            com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView menu =
                    LiteReaderActivity.getMenuView(liteActivity);
            return menu != null && menu.isMenuShown();
        }
        return false;
    }

    /**
     * Moves the page view straight to the position without checking whether the chapter's text is
     * cached, unlike jumpToChapter.
     */
    public void jumpTo(int chapterIndex, String chapterOffset) {
        TailPageView pageView = mTailPageView;
        if (pageView != null) {
            pageView.gotoPosition(chapterIndex, chapterOffset);
        }
    }

    public void release() {}

    @Override
    public boolean isNightMode() {
        if (TextUtils.equals(getColorProfileName(), "defaultDark")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isChapterAdShowing() {
        FBReader reader = ReaderHelper.getFBReader();
        return reader != null && reader.getChapterAdLayer() != null && reader.getChapterAdLayer().getVisibility() == View.VISIBLE
                && reader.getChapterAdLayer().getChildCount() > 0;
    }

    @Override
    public ShiftPageModelCache getPageModelCache() {
        TailPageView pageView = mTailPageView;
        if (pageView != null) {
            return pageView.pageModelCache;
        }
        return null;
    }

    @Override
    public void YATTaĕYATTaƄĕ(View view, String text) {
        // The singleton's (View, String) call read as the banner manager's attachBanner (the one
        // such singleton member; nothing else hands it the host's banner view).
        com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager.getInstance()
                .attachBanner(view, text);
    }

    @Override
    public void ZZvbyċZZvbyઝċ(View view, String text) {
        // Read as the inline ad's counterpart of YATTa: the other ad singleton over the page
        // (ReaderAdController, the chapter ad beside the banner) takes the host's view and its ad id.
        com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController.getInstance()
                .attachAd(view, text);
    }

    @Override
    public String a0BA9sāa0BA9sতā(String text) {
        return ReaderHelper.getReaderInfo(text);
    }

    @Override
    public void d6XrQĎd6XrQҵĎ(String first, String second) {
        ReaderHelper.handleWebEvent(first, second);
    }

    /**
     * An empty key gives "{}". buildJson("a", "b") gives {"a":"b"}, while a null value removes the
     * key and also leaves "{}". Any exception from put is swallowed.
     */
    public final String buildJson(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(key)) {
                object.put(key, value);
            }
        } catch (Exception e) {}
        return object.toString();
    }

    @Override
    public PageAnimation getPageAnimation() {
        return mTailHolder.animation.getValue();
    }

    @Override
    public boolean ioTthĬioTthಃĬ() {
        VoicePlayManager manager = mVoicePlayManager;
        return manager != null && (manager.getState() == VoicePlayManager.PlayState.PLAYING
                || manager.getState() == VoicePlayManager.PlayState.BLOCK
                || manager.getState() == VoicePlayManager.PlayState.PAUSE);
    }

    @Override
    public void stopVoice() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            VoicePlayManager manager = mVoicePlayManager;
            if (manager != null) {
                manager.stop();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(this::stopVoice);
        }
    }

    @Override
    public void bindKey(int keyCode, boolean longPress, String action) {
        com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.KeyBindings keyActions = this.mKeyActions;
        if (keyActions != null) {
            keyActions.bindKey(keyCode, longPress, action);
        }
    }

    @Override
    public long getAutoSwitchDayTime() {
        return autoSwitchDay.getValue();
    }

    /**
     * Builds the check record with fixed module, code "0", step "1" and step_name fields plus the
     * given info. A JSONException is logged, and the fields added so far are still returned.
     */
    public final String buildTtsCheckInfo(String info) {
        JSONObject object = new JSONObject();
        try {
            object.put("module", TtsConstants.TTS_KEY);
            object.put("code", "0");
            object.put("step", "1");
            object.put("step_name", "check tts libs");
            object.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Opens chapterIndex at chapterOffset in the page view; a catalog chapter whose text is not in
     * the cache yet is loaded first (online) and opened at its start once it is in.
     */
    public void jumpToChapter(int chapterIndex, String chapterOffset) {
        TailPageView pageView = mTailPageView;
        if (pageView == null) {
            return;
        }
        ShiftPageModelCache pageModelCache = pageView.pageModelCache;
        TextModelList chapterList = pageModelCache != null ? pageModelCache.bookDirectory : null;
        if (currentBook != null && chapterList != null && chapterIndex >= 0
                && chapterIndex < chapterList.chapterItems.size()
                && pageModelCache.getPositionByOffset(chapterIndex, 0, 0, 0).cursor == null) {
            // The chapter asked for is the one being read from here on, so its content answer (a pay preview too) counts as current.
            currentBook.setChapterIndex(chapterIndex);
            loadChapter(chapterIndex);
            return;
        }
        pageView.gotoPosition(chapterIndex, chapterOffset);
    }

    /** Opens the chapter at chapterIndex at its start. */
    public void openChapter(int chapterIndex) {
        // The start position is built by createPosition(0, 0, 0), so a chapter that still needs
        // loading opens at that same start.
        jumpToChapter(chapterIndex, ShiftPageModelCache.createPosition(0, 0, 0));
    }

    /** Opens the catalog's chapter chapterId at its start; an unknown id opens nothing. */
    public void openChapter(String chapterId) {
        int chapterIndex = indexOfChapter(chapterId);
        if (chapterIndex >= 0) {
            openChapter(chapterIndex);
        }
    }

    /** Loads the catalog's chapter chapterId again (online); an unknown id loads nothing. */
    public void reloadChapter(String chapterId) {
        int chapterIndex = indexOfChapter(chapterId);
        if (chapterIndex >= 0) {
            loadChapter(chapterIndex);
        }
    }

    /** The index of chapter chapterId in the open book's catalog, or -1. */
    private int indexOfChapter(String chapterId) {
        // Scans the catalog in order and returns the first entry whose id equals chapterId,
        // skipping null entries. For example, "c2" in [c1, c2, c2] yields 1. A missing catalog or
        // an empty id yields -1.
        ShiftPageModelCache pageModelCache = getPageModelCache();
        TextModelList chapterList = pageModelCache != null ? pageModelCache.bookDirectory : null;
        if (chapterList == null || chapterList.chapterItems == null || TextUtils.isEmpty(chapterId)) {
            return -1;
        }
        for (int i = 0; i < chapterList.chapterItems.size(); i++) {
            ChapterEntry chapter = chapterList.chapterItems.get(i);
            if (chapter != null && chapterId.equals(chapter.chapterId)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether openBookAsync has started opening the book. */
    public boolean isBookLoading() {
        return isBookLoading;
    }

    @Override
    public boolean isVoicePanelShowing() {
        VoicePanelController pageHelper = ReaderHelper.getPanelController();
        if (pageHelper != null) {
            return pageHelper.isShowing();
        }
        return false;
    }

    /**
     * Clears the pages of the active layout's view while keeping its cache, unlike openBook, which
     * also swaps the cache.
     */
    public void recycleReaderView() {
        TailPageView pageView = getReaderView();
        if (pageView != null) {
            pageView.clearPages();
        }
    }


    /** The page background colour of the theme in use. */
    public int getBackgroundColor() {
        // Asks ReaderHelper rather than getOrCreateTheme for the colour.
        return ReaderHelper.getBackgroundColor(mAppContext);
    }

    /**
     * Chapter chapterIndex needs buying (its load reported a pay failure): the page widget's pay
     * panel shows the chapter's preview from the task the load left in the page cache.
     */
    public void openPayPanel(int chapterIndex) {
        // Needs the widget's voice panel and the task info the failed load left in the page cache;
        // otherwise nothing happens.
        ReaderApp library = (ReaderApp) ZLibrary.Instance();
        ZLAndroidWidget widget = library != null ? library.getWidget() : null;
        VoicePanelController panel = widget != null ? widget.getVoicePanel() : null;
        ShiftPageModelCache pageModelCache = getPageModelCache();
        com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo taskInfo =
                pageModelCache != null ? pageModelCache.getTaskInfo(chapterIndex) : null;
        if (panel == null || taskInfo == null) {
            return;
        }
        // The panel shows the buy preview, or the login one for a chapter that needs signing in.
        taskInfo.status = pageModelCache.getLoadStatus(chapterIndex) == LoadStatus.FAILED_LOGIN_ERROR
                ? com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus.STATUS_NOT_LOGIN
                : com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskStatus.STATUS_NOT_PAY;
        panel.ttsData = taskInfo;
        // Type 2 hides the panel and reopens it with the ttsData just set, without adding to
        // pendingItems. The final step of HATDArĆHATDArƃĆ then also sets load state 2, or reloads
        // the chapter in shift mode.
        HATDArĆHATDArƃĆ(2, chapterIndex);
    }

    /** Loads chapter chapterIndex of the open book (online). */
    public void loadChapter(int chapterIndex) {
        // The same online load that jumpToChapter and reloadChapter use, with the current book
        // required.
        EeKkXgĄEeKkXgϮĄ(chapterIndex);
    }
}
