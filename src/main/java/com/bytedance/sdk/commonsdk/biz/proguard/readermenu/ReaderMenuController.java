/*
 * Drives the reader's menu panels: each panel is built on first request, added full size to the
 * container and kept for reuse, while currentMenu holds the one that show and hide act on.
 * showMainMenu chooses currentMenu from the voice and auto-scroll state, showSpeechMenu refreshes
 * and shows it, and hideMenu dismisses it and chooses again, so these calls depend on each other's
 * order. Panel item clicks become named presenter actions, auto-scroll speed steps, voice stops,
 * orientation and day-night switches. The change-source flow shows its panel and then starts a
 * background PageLoadThread whose results come back through ReaderCallback. Chapter-tail ad state
 * is reset whenever the layout or orientation changes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.litereader.view.litemenu.NABaseMenuView;
import com.baidu.searchbox.reader.view.AutoScrollMenuView;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChangeSrcAdapter;
import com.baidu.searchbox.reader.view.ChangeSrcMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.AdSingletonHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.config4.ReaderConfigHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.PageResult;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.ShiftPageAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.PageLoadThread;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.speech.SpeechReceiverManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;

import app.reader.ui.android.library.impl.ReaderApp;
import reader.core.text.model.type.Chapter;
import app.reader.controller.ReaderPresenter;

/**
 * Holds at most one instance of each panel; a field stays null until the method that builds that
 * panel first runs.
 */
public class ReaderMenuController {
    /**
     * The application context, not the one passed in; it is used for the speed toast strings and
     * for ReaderSession in setScreenOrientation.
     */
    public Context appContext;
    public ReaderPresenter readerPresenter;
    /**
     * reader.n() gives the activity that every panel is built with and whose UI thread the loading
     * runnables are posted to.
     */
    public FBReader reader;
    /**
     * The parent of every panel, each added with MATCH_PARENT in both directions.
     */
    public ViewGroup container;
    public BMenuView mainMenu;
    public BMenuView settingMenu;
    public ReaderMarkMoreView markMoreView;
    public ChangeChapterMenuView changeChapterMenu;
    public ChangeSrcMenuView changeSrcMenu;
    public SpeechControlMenuView speechMenu;
    public AutoScrollMenuView autoScrollMenu;

    /**
     * The panel the show and hide calls act on; showMainMenu and showChangeSrcMenu assign it, and
     * while it is null showMenu and hideMenu return at once.
     */
    public BMenuView currentMenu;
    /**
     * Set by showMenu to the panel its id chose (null for an unknown id); id 9 leaves it
     * unchanged.
     */
    public BMenuView selectedMenuView;
    /**
     * Given to currentMenu in showMenu just before that panel is dismissed.
     */
    public BMenuView.AttachListener attachListener;
    /**
     * Fetched lazily by initAppContextHolder; it stays null until the reader app has an activity
     * and a ZLAndroidWidget.
     */
    public AppContextHolder appContextHolder;
    /**
     * While false, showSpeechMenu returns without showing anything, and so does the change-source
     * flow, which shows through it.
     */
    public boolean speechReady = false;
    /** Set while the auto flip chosen in the setting menu waits to start (AutoFlipRunnable). */
    public boolean autoFlipRunning;
    public long lastShownAt = 0L;
    public boolean menuRefreshPending = false;
    /** Menu item clicks closer together than this (ms) after an accepted one are dropped. */
    public static final long MIN_CLICK_INTERVAL = 500L;
    /** When the last accepted menu item click happened. */
    public long lastClickTime;
    public static int DEFAULT_DELAY = 500;

    /**
     * Taken from ReaderInstanceHolder at construction; dispatchEvent drops events while it is
     * null.
     */
    public EventDispatcher eventDispatcher;

    /**
     * While true, hideMenu does not dismiss anything and clears the flag instead, so the flag
     * swallows exactly one hideMenu call.
     */
    public boolean suppressAutoShow;

    /**
     * Handed to currentMenu before each dismiss and show in this class.
     */
    public BMenuView.DismissListener dismissListener;
    /**
     * The chapter id that pageResults were loaded for; loadChapterSources compares it with the
     * current chapter to decide whether a new load is needed.
     */
    public String lastChapterId;
    /**
     * Source results for lastChapterId; they count as cached only when non-null and non-empty.
     */
    public List<PageResult> pageResults;
    /**
     * The page surface's callback a picked source is handed to (PageJumpListener): made over the
     * reader's widget when the controller is built.
     */
    public Object pageJumpCallback;
    /** The page load in flight; its ReaderCallback clears it when the load ends. */
    public PageLoadThread pendingTask;
    public RelativeLayout menuLayout;
    /**
     * Read once, when the controller is built, from the host holder's static presenter;
     * loadChapterSources and refreshMenuVisibility use this copy, while toggleFullscreen,
     * getReadTypeCode and showChangeSrcMenu read the static field afresh.
     */
    public final ReaderPresenter sessionPresenter = (ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;
    public NABaseMenuView.MenuState menuState;

    public ReaderMenuController(Context context, ViewGroup container, ReaderPresenter readerPresenter, FBReader reader) {
        // Only the application context is kept, so appContext never refers to the activity passed
        // in.
        this.appContext = context.getApplicationContext();
        this.container = container;
        this.readerPresenter = readerPresenter;
        this.reader = reader;
        this.attachListener = new ViewAttachTask(this);
        this.eventDispatcher = ReaderInstanceHolder.sInstance.statisticListener;
        this.pageJumpCallback = new org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget$2(ReaderHelper.getReaderWidget());
    }

    /**
     * Only outside the shift reader: both ad managers are put into ad state 3, the controller's ad
     * is reloaded without the true flag and the tail data is reset.
     */
    public void setupChapterTail() {
        if (!AppContextHolder.isShiftReaderActive()) {
            final ReaderAdController controller = ReaderAdController.getInstance();
            controller.setAdState(3);
            controller.reloadAd(false);
            ChapterTailAdManager tailAdManager = ChapterTailAdManager.getInstance();
            tailAdManager.setAdState(3);
            tailAdManager.resetTailData();
        }
    }

    /**
     * Outside the shift reader the tail data is reset every time, but ad state 3 and the reload
     * are applied only while the controller is in mode zero; the tail manager's own state is left
     * as it is.
     */
    public void refreshAdState() {
        if (!AppContextHolder.isShiftReaderActive()) {
            ReaderAdController controller = ReaderAdController.getInstance();
            if (controller.isModeZero()) {
                controller.setAdState(3);
                controller.reloadAd(false);
            }
            ChapterTailAdManager.getInstance().resetTailData();
        }
    }

    /**
     * Maps a menu id to a panel: 1 change source, 5 chapter list, 2 settings, 7 speech, 8 auto
     * scroll, 9 the more view. Panels are built on first use, and then currentMenu is dismissed.
     * Nothing happens before currentMenu exists.
     */
    public void showMenu(int menuId) {
        if (currentMenu == null) return;

        switch (menuId) {
            case 1:
                // showChangeSrcMenu does nothing unless a presenter exists and the book is
                // organized online, so changeSrcMenu can still be null here.
                showChangeSrcMenu();
                selectedMenuView = changeSrcMenu;
                break;
            case 5:
                if (changeChapterMenu == null) {
                    // Built once; catalog and bookmark clicks go to CatalogBookmarkListener and
                    // page switches go to ChapterPageListener.
                    changeChapterMenu = new ChangeChapterMenuView(reader.n());
                    CatalogBookmarkListener chapterClickListener = new CatalogBookmarkListener(this);
                    changeChapterMenu.setOnItemClickListener(chapterClickListener);
                    ChapterPageListener chapterPageListener = new ChapterPageListener(this);
                    changeChapterMenu.setPageListener(chapterPageListener);
                    container.addView(changeChapterMenu, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                selectedMenuView = changeChapterMenu;
                break;
            case 2:
                if (settingMenu == null) {
                    // changeFontSize casts settingMenu to MenuOwner and reads its textSizeView, so
                    // the settings panel has to be built here before font size changes arrive.
                    MenuOwner menuOwner = new MenuOwner(reader.n(), reader);
                    settingMenu = menuOwner;
                    // The panel's buttons and font bar report their item codes to the menu's own item click.
                    menuOwner.actionMap = menuOwner::performItemClick;
                    menuOwner.setMenuController(this);
                    // Item clicks go to ReaderMenuClickHandler and brightness bar moves go to
                    // BrightnessSeekListener.
                    ReaderMenuClickHandler clickHandler = new ReaderMenuClickHandler(this);
                    settingMenu.setOnItemClickListener(clickHandler);
                    BrightnessSeekListener brightnessSeekListener = new BrightnessSeekListener(this);
                    ((MenuOwner) settingMenu).setBrightnessAction(brightnessSeekListener);
                    container.addView(settingMenu, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                selectedMenuView = settingMenu;
                break;
            case 7:
                initSpeechMenu();
                selectedMenuView = speechMenu;
                break;
            case 8:
                initAutoScrollMenu();
                selectedMenuView = autoScrollMenu;
                break;
            case 9:
                if (markMoreView == null) {
                    // The more view is built once, linked to the main panel when that panel is a
                    // MainMenuView, anchored on the container, and given the comment list url of
                    // that moment only.
                    ReaderMarkMoreView moreView = markMoreView = new ReaderMarkMoreView(reader.n());
                    if (mainMenu instanceof MainMenuView) {
                        moreView.setMainMenuView((MainMenuView) mainMenu);
                    }
                    markMoreView.setAnchorView(container);
                    markMoreView.setCommentId(getListUrl());
                }
                // These refreshes run on every request, so the comment badge, button styles,
                // bookmark state and barrage text follow the latest presenter data.
                markMoreView.bindMoreMenu();
                markMoreView.showCommentBadge(getCommentCountText());
                markMoreView.refreshButtonStyles();
                markMoreView.updateBookmarkButton();
                markMoreView.updateBarrageText();
                AdSingletonHolder.getInstance().scheduleReaderState();
                // The return keeps the current panel open: unlike the other ids, id 9 neither
                // dismisses currentMenu nor changes selectedMenuView.
                return;
            default:
                // An unknown id still falls through to the dismissal below.
                selectedMenuView = null;
                break;
        }

        BMenuView view = currentMenu;
        if (view != null) {
            // Both listeners are set before dismiss() so the dismissal reports through them.
            view.setDismissListener(dismissListener);
            currentMenu.setAttachListener(attachListener);
            currentMenu.dismiss();
        }
    }

    /**
     * Only chooses currentMenu; nothing is shown here. The speech panel is chosen while voice
     * playback is active, the auto-scroll menu while scrolling or paused, and the main menu
     * otherwise.
     */
    public void showMainMenu() {
        if (readerPresenter.isVoiceActive()) {
            initSpeechMenu();
            currentMenu = speechMenu;
        } else if (!(AutoScrollHelper.scrolling || AutoScrollHelper.scrollPaused)) {
            if (mainMenu == null) {
                // The main panel gets its controller and views before its click listener, and only
                // then is it added to the container.
                MainMenuView mainMenuView = new MainMenuView(reader.n());
                mainMenu = mainMenuView;
                mainMenuView.setMenuController(this);
                ((MainMenuView) mainMenu).initViews();
                mainMenu.setOnItemClickListener(new MenuItemClickListener(this));
                container.addView(mainMenu, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            currentMenu = mainMenu;
        } else {
            initAutoScrollMenu();
            currentMenu = autoScrollMenu;
            // The main panel is dismissed because in auto-scroll mode the auto-scroll panel
            // replaces it as the current panel.
            if (mainMenu != null) {
                mainMenu.dismiss();
            }
        }
    }

    /**
     * Dismisses a showing currentMenu and then lets showMainMenu choose the next one, so a
     * settings or change-source panel does not stay current after it closes.
     */
    public void hideMenu() {
        if (currentMenu == null) return;

        if (currentMenu.isShowing() && !this.suppressAutoShow) {
            // An open sub panel in the main menu keeps the whole menu up; the suppress flag is not
            // cleared on this path.
            if (currentMenu instanceof MainMenuView && ((MainMenuView) currentMenu).isSubPanelShowing()) {
                return;
            }
            BMenuView bMenuView = currentMenu;
            if (bMenuView != null) {
                bMenuView.setDismissListener(dismissListener);
                // The views are refreshed before the dismissal, and showMainMenu then replaces
                // currentMenu according to the voice and auto-scroll state.
                currentMenu.refreshViews();
                currentMenu.dismiss();
                showMainMenu();
            }
        } else {
            // Reached when the panel is not showing or suppressAutoShow is set; in both cases the
            // flag ends false.
            suppressAutoShow = false;
        }
    }

    /**
     * Clears the holder's caches; it does nothing when no holder can be obtained yet.
     */
    public void resetReaderWidget() {
        initAppContextHolder();
        AppContextHolder holder = appContextHolder;
        if (holder != null) {
            holder.clearCaches();
        }
    }

    /** Saves the reading position before the line spacing changes, so the new layout keeps it. */
    public void prepareLineSpaceChange() {
        readerPresenter.saveCurrentProgress();
    }

    /** Saves the reading position before the font size changes, so the new layout keeps it. */
    public void prepareFontSizeChange() {
        readerPresenter.saveCurrentProgress();
    }

    /** After a line spacing or font size change: the laid-out pages are dropped and drawn anew. */
    public void onTextLayoutChanged() {
        resetReaderWidget();
        ZLAndroidWidget widget = readerPresenter.getReaderWidget();
        if (widget != null) {
            // postInvalidate rather than invalidate, so a redraw can be requested from any thread.
            widget.reset();
            widget.postInvalidate();
        }
    }

    /**
     * Caches the holder on the first call that succeeds; while there is no ZLibrary instance, no
     * activity or no ZLAndroidWidget, it stays null and the next call tries again.
     */
    public final void initAppContextHolder() {
        if (appContextHolder == null) {
            ReaderApp app = (ReaderApp) ZLibrary.Instance();
            if (app != null && app.getActivity() != null) {
                ZLAndroidWidget widget = app.getWidget();
                if (widget instanceof ZLAndroidWidget) {
                    appContextHolder = widget.PGbBB3ŐPGbBB3ܯŐ();
                }
            }
        }
    }

    /**
     * With no current panel this is false, while isCurrentMenuHidden is true.
     */
    public boolean isCurrentMenuVisible() {
        return currentMenu != null && currentMenu.isShowing();
    }

    public boolean isCurrentMenuHidden() {
        BMenuView bMenuView = currentMenu;
        if (bMenuView == null || bMenuView.isHidden()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Despite its name, this shows whichever panel is current, first letting showMainMenu choose
     * one if needed, and then tells the host bridge which kind of panel appeared.
     */
    public void showSpeechMenu() {
        if (!speechReady) {
            return;
        }

        // Java precedence makes this (no voice and speech panel) or (voice and not speech panel).
        // Clearing currentMenu lets showMainMenu pick the view that matches the voice state. So
        // while voice plays, a change-source menu set by the caller is swapped for the speech
        // panel.
        if (!readerPresenter.isVoiceActive() && (currentMenu instanceof SpeechControlMenuView) || readerPresenter.isVoiceActive() && !(currentMenu instanceof SpeechControlMenuView)) {
            currentMenu = null;
        }
        if (currentMenu == null) {
            // showMainMenu sets currentMenu on each of its branches, so the isHidden call below
            // has a panel.
            showMainMenu();
        }

        // A panel that is already on screen is neither refreshed nor reported again.
        if (!currentMenu.isHidden()) {
            return;
        }

        BMenuView bMenuView = currentMenu;
        if (bMenuView != null) {
            bMenuView.setDismissListener(dismissListener);
            // The refresh comes before show() so the panel opens with the current theme, progress
            // and options.
            currentMenu.refreshViews();
            currentMenu.show();
            BMenuView bMenuView2 = currentMenu;
            AdBridge novelBridge = ReaderHelper.getNovelBridge();
            if (novelBridge != null) {
                JSONObject jSONObj = new JSONObject();
                try {
                    jSONObj.put("isLegal", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The notice depends on the panel type: the main panel reports the TTS button, the
                // speech panel reports the TTS panel, and the settings panel logs a toolbar event;
                // other panels send nothing, and nothing is sent when there is no bridge.
                if (bMenuView2 instanceof MainMenuView) {
                    novelBridge.onNotify("NOTIFY_STAT_TTS_BTN_SHOW", jSONObj);
                } else if (bMenuView2 instanceof SpeechControlMenuView) {
                    novelBridge.onNotify("NOTIFY_STAT_TTS_PANEL_SHOW", jSONObj);
                } else if (bMenuView2 instanceof MenuOwner) {
                    AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_SHOW, "reader_setting", "setting_panel");
                }
            }
        }
    }

    /**
     * Has three outcomes. Sources already cached for the current chapter post ShowLoadingRunnable;
     * a missing ReaderHolder posts HideLoadingRunnable; otherwise a new PageLoadThread is started.
     * With no presenter or no model cache, OwnerStateRunnable is posted.
     */
    public final void loadChapterSources() {
        ReaderPresenter presenter = this.sessionPresenter;
        if (presenter != null) {
            // The page view's model cache and the chapter the reader shows.
            ShiftPageModelCache pageModelList = presenter.getPageModelCache();
            if (pageModelList != null) {
                int index = presenter.getCurrentChapterIndex();
                // Sources already loaded for the current chapter need no new lookup
                if (!TextUtils.isEmpty(lastChapterId)) {
                    List<PageResult> results = this.pageResults;
                    if (results != null && results.size() > 0) {
                        TextModelList chapters = pageModelList.bookDirectory;
                        // The index comes from the page view and may be out of range for the
                        // chapter list, so it is checked before getChapter.
                        if (chapters != null && index >= 0 && index < chapters.chapterItems.size()) {
                            ChapterEntry chapter = chapters.getChapter(index);
                            if (chapter != null && lastChapterId.equals(chapter.chapterId)) {
                                FBReader fbReader = this.reader;
                                if (fbReader != null) {
                                    // Posted to the activity's UI thread because this method may
                                    // run off it.
                                    fbReader.n().runOnUiThread(new ShowLoadingRunnable(this));
                                }
                                return;
                            }
                            if (chapter != null) {
                                lastChapterId = chapter.chapterId;
                            }
                        }
                    }
                }

                ReaderHolder readerHolder = AppInfo2.getReaderHolder(this.reader.n());
                if (readerHolder == null) {
                    FBReader fbReader = this.reader;
                    if (fbReader != null) {
                        fbReader.n().runOnUiThread(new HideLoadingRunnable(this));
                    }
                    return;
                }
                Book book = this.sessionPresenter.currentBook;

                ReaderCallback callback = new ReaderCallback(this);
                PageLoadThread pageLoadThread = readerHolder.session;
                if (pageLoadThread != null) {
                    // The previous load kept in the holder is cancelled before the new one
                    // replaces it.
                    pageLoadThread.cancel();
                }
                (readerHolder.session = pendingTask = new PageLoadThread(book, pageModelList, index, callback)).start();
                return;
            }
        }
        FBReader fbReader = this.reader;
        if (fbReader != null) {
            fbReader.n().runOnUiThread(new OwnerStateRunnable(this));
        }
    }

    /**
     * Looks up the named action in the presenter's action map and runs it with no arguments; an
     * unknown name or a missing presenter does nothing.
     */
    public static void runCommand(ReaderMenuController menuController, String name) {
        ReaderPresenter host = menuController.readerPresenter;
        if (host != null) {
            Object[] args = new Object[0];
            BaseAction command = host.actions.get(name);
            if (command != null) {
                command.execute(args);
            }
        }
    }

    /**
     * Runs the increase or decrease font action, refreshes the holder's views outside the shift
     * reader, and then moves the settings seek bar. settingMenu has to be built already, since it
     * is cast to MenuOwner.
     */
    public static void changeFontSize(ReaderMenuController menuController, boolean increase) {
        Object[] args;
        BaseAction command;
        if (increase) {
            ReaderPresenter host = menuController.readerPresenter;
            args = new Object[0];
            command = host.actions.get("increaseFont");
            if (command != null) {
                command.execute(args);
            }
        } else {
            ReaderPresenter host = menuController.readerPresenter;
            args = new Object[0];
            command = host.actions.get("decreaseFont");
            if (command != null) {
                command.execute(args);
            }
        }
        if (!AppContextHolder.isShiftReaderActive()) {
            menuController.initAppContextHolder();
            AppContextHolder holder = menuController.appContextHolder;
            if (holder != null) {
                holder.refreshViews();
            }
        }
        // The seek bar shows the stored font size option plus one, as MenuOwner sets it up.
        int fontSizeLevel = ReaderConfigHolder.getInstance().getFontSize();
        ((MenuOwner) menuController.settingMenu).textSizeView.showLevel(fontSizeLevel);
    }

    /**
     * Turns source results into adapter rows in list order, skipping null entries; it returns an
     * empty list when the list, the reader holder or its state is missing.
     */
    public static ArrayList toChapterItems(ReaderMenuController menuController, List list) {
        ReaderHolder readerHolder = AppInfo2.getReaderHolder(menuController.reader.n());
        ArrayList<ChangeSrcAdapter.ChapterItem> arrayList = new ArrayList<>();
        if (!(list == null || readerHolder == null || readerHolder.state == null)) {
            for (PageResult current : (List<PageResult>) list) {
                if (current != null) {
                    ChangeSrcAdapter.ChapterItem chapterItem = new ChangeSrcAdapter.ChapterItem();
                    // The adapter shows the source's title and keeps its url (the result's id).
                    chapterItem.name = current.chapterName;
                    chapterItem.src = current.chapterId;
                    arrayList.add(chapterItem);
                }
            }
        }
        return arrayList;
    }

    /**
     * Forwards the event and its arguments to the statistic listener, if there is one.
     */
    public static void dispatchEvent(ReaderMenuController menuController, ReaderEvent event, String[] args) {
        EventDispatcher dispatcher = menuController.eventDispatcher;
        if (dispatcher != null) {
            dispatcher.dispatch(event, args);
        }

    }

    /**
     * One auto-scroll speed step up (1) or down (-1) from the stored speed (default 4);
     * AutoScrollHelper keeps speeds 0..9 and ignores a step past either end.
     */
    public static void stepAutoScrollSpeed(int step) {
        // Example: a stored speed of 4 and step 1 ask for speed 5.
        AutoScrollHelper.setScrollSpeed(AutoScrollHelper.loadSpeedPref("auto_scroll_speed", 4) + step);
    }

    /**
     * Builds the auto-scroll panel once. Items 2 and 3 step the speed up and down and report event
     * code "11"; item 1 starts scrolling, closes the menu and reports "10".
     */
    public final void initAutoScrollMenu() {
        if (this.autoScrollMenu == null) {
            this.autoScrollMenu = new AutoScrollMenuView(this.reader.n());
            BMenuView.OnItemClickListener listener = new BMenuView.OnItemClickListener() {
                @Override
                public void onItemClick(int itemId) {
                    switch (itemId) {
                        case 2:
                            stepAutoScrollSpeed(1);
                            ReaderMenuController.dispatchEvent(ReaderMenuController.this, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"11", null});
                            AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader", "autospeed");
                            break;
                        case 3:
                            stepAutoScrollSpeed(-1);
                            ReaderMenuController.dispatchEvent(ReaderMenuController.this, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"11", null});
                            AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader", "autospeed");
                            break;
                        case 1:
                            // Scrolling is enabled and started before hideMenu, whose showMainMenu
                            // call then picks the next panel from AutoScrollHelper's flags.
                            AutoScrollHelper.enableAutoScroll(true);
                            AutoScrollHelper.startAutoScroll(true);
                            ReaderMenuController.this.hideMenu();
                            AdSingletonHolder.getInstance().postVisibility(true);
                            ReaderMenuController.dispatchEvent(ReaderMenuController.this, ReaderEvent.EVENT_CLICK_MENU_ITEM, new String[]{"10", null});
                            // The log suffix is the stored speed plus one, e.g. a stored 4 logs
                            // "autostart_5", the same 1-based number the speed toasts show.
                            AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting", TextHelper.newBuilderOf("autostart_").append(AutoScrollHelper.loadSpeedPref("auto_scroll_speed", 4) + 1).toString());
                    }

                }
            };
            this.autoScrollMenu.setOnItemClickListener(listener);
            // -1 is MATCH_PARENT, so the panel fills the container in both directions.
            this.container.addView(this.autoScrollMenu, new RelativeLayout.LayoutParams(-1, -1));
        }

    }

    /**
     * Builds the speech panel once. Item 1 closes the menu, unregisters the speech receiver, turns
     * multi-role TTS off and stops the voice; when the panel becomes invisible, the same steps run
     * except that the receiver stays registered.
     */
    public final void initSpeechMenu() {
        if (this.speechMenu == null) {
            this.speechMenu = new SpeechControlMenuView(this.reader.n());
            BMenuView.OnItemClickListener listener = new BMenuView.OnItemClickListener() {
                @Override
                public void onItemClick(int itemId) {
                    if (itemId == 1) {
                        ReaderMenuController.this.hideMenu();
                        ReaderMenuController.this.unregisterSpeechReceiver();
                        MultiRoleTtsManager.getInstance().ttsEnabled = false;
                        ReaderMenuController.this.readerPresenter.stopVoice();
                    }
                }
            };
            this.speechMenu.setOnItemClickListener(listener);
            BMenuView.OnVisibilityListener visibilityListener = new BMenuView.OnVisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    if (!visible) {
                        ReaderMenuController menuController = ReaderMenuController.this;
                        menuController.hideMenu();
                        menuController.readerPresenter.stopVoice();
                        MultiRoleTtsManager.getInstance().ttsEnabled = false;
                    }

                }
            };
            this.speechMenu.setOnVisibilityListener(visibilityListener);
            this.container.addView(this.speechMenu, new RelativeLayout.LayoutParams(-1, -1));
        }

    }


    /**
     * The registered flag is cleared before unregisterReceiver, so a repeated call does nothing
     * instead of unregistering a receiver twice; it also does nothing without a context.
     */
    public void unregisterSpeechReceiver() {
        SpeechReceiverManager receiverManager = SpeechReceiverManager.getInstance();
        Context context = receiverManager.context;
        if (context != null && receiverManager.registered) {
            receiverManager.registered = false;
            context.unregisterReceiver(receiverManager.receiver);
        }
    }

    /**
     * The clamped value feeds the toast, which shows it plus one. Example: stored 4 gives 5 and
     * the toast "6"; stored 9 gives 10, clamped to 9, and the toast "10".
     */
    public void increaseAutoScrollSpeed() {
        int speed = AutoScrollHelper.loadSpeedPref("auto_scroll_speed", 4) + 1;

        if (speed >= 9) {
            speed = 9;
        }

        if (appContext != null) {
            String speedText = appContext.getResources().getString(R.string.bdreader_speed_tip, String.valueOf(speed + 1));
            ReaderHelper.showAdToast(speedText);
        }

        // With the panel built, the speed moves one step through AutoScrollHelper, which ignores a
        // step past 9; otherwise the clamped value is set directly. Both reach the same speed.
        if (autoScrollMenu != null) {
            stepAutoScrollSpeed(1);
        } else {
            AutoScrollHelper.setScrollSpeed(speed);
        }
    }

    public void decreaseAutoScrollSpeed() {
        // Example: stored 0 gives -1, clamped to 0, and the toast "1"; stored 5 gives 4 and the
        // toast "5".
        int speed = AutoScrollHelper.loadSpeedPref("auto_scroll_speed", 4) - 1;
        if (speed <= 0) {
            speed = 0;
        }

        if (appContext != null) {
            String speedText = appContext.getResources().getString(R.string.bdreader_speed_tip, String.valueOf(speed + 1));
            ReaderHelper.showAdToast(speedText);
        }

        if (autoScrollMenu != null) {
            stepAutoScrollSpeed(-1);
        } else {
            AutoScrollHelper.setScrollSpeed(speed);
        }
    }

    /**
     * Enables or disables the speech button on the main panel. It is disabled only when the
     * chapter test fails, needsShow is false and pageReady is false; in every other case it is
     * enabled, and nothing happens while mainMenu is null.
     */
    public void refreshMenuVisibility() {
        boolean readerReady = AppContextHolder.isShiftReaderActive();
        // Never changed below, so without a presenter or a current chapter entry the chapter test
        // counts as failed.
        boolean speechActive = false;
        boolean pageReady;
        boolean needsShow;
        if (readerReady) {
            AppContextHolder holder = ReaderHelper.getAppContextView();
            if (holder != null) {
                // topInset holds the holder's current page index, used to look up the chapter
                // record in the model cache.
                int topInset = holder.getCurrentPageIndex();
                ShiftPageModelCache pageModelCache = ShiftPageAdapter.getModelCache();
                if (pageModelCache != null && pageModelCache.getChapterRecord(topInset) != null) {
                    pageReady = true;
                    needsShow = false;
                } else {
                    needsShow = false;
                    pageReady = false;
                }
            } else {
                needsShow = false;
                pageReady = false;
            }
        } else {
            ReaderApp app = (ReaderApp) ZLibrary.Instance();
            ZLAndroidWidget widget;
            VoicePanelController pageStatus;
            if (app != null && app.getActivity() != null
                    && (widget = app.getWidget()) instanceof ZLAndroidWidget
                    && (pageStatus = widget.getVoicePanel()) != null) {
                // Outside the shift reader, pageReady is the voice panel's isShowing and needsShow
                // is the widget's isCurrentPageReady.
                pageReady = pageStatus.isShowing();
                needsShow = widget.isCurrentPageReady();
            } else {
                needsShow = false;
                pageReady = false;
            }
        }

        ReaderPresenter presenter = this.sessionPresenter;
        BMenuView view;
        // submitSpeechTask runs with the current chapter name each time this check runs; a false
        // result counts as a failed test.
        if ((presenter != null && presenter.getCurrentChapterEntry() != null
                ? !MultiRoleTtsManager.getInstance().submitSpeechTask(this.sessionPresenter.getCurrentChapterEntry().name)
                : !speechActive) && !needsShow) {
            view = this.mainMenu;
            if (!pageReady) {
                if (view != null) {
                    ((MainMenuView) view).disableSpeechButton();
                }
                return;
            }
            if (view == null) {
                return;
            }
        } else {
            view = this.mainMenu;
            if (view == null) {
                return;
            }
        }

        ((MainMenuView) view).enableSpeechButton();
    }

    /**
     * Skipped while the system brightness is used. The app's level is passed as the single
     * argument of the "increaseBrightness" command.
     */
    public void syncBrightness() {
        ReaderPresenter presenter = this.readerPresenter;
        if (presenter != null && presenter.isUseSystemBrightness()) {
            return;
        }
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app != null) {
            int brightnessLevel = app.getBrightnessLevel();
            ReaderPresenter host = this.readerPresenter;
            if (host != null) {
                // The level is boxed into the single argument slot the brightness action reads.
                Object[] args = {brightnessLevel};
                BaseAction command = host.actions.get("increaseBrightness");
                if (command != null) {
                    command.execute(args);
                }
            }
        }
    }

    /**
     * Runs the landscape or portrait action when it can run, and updates the session orientation
     * and ads when the session has one. The menu is then closed and the speech panel dropped.
     * Another string runs no action but still closes the menu.
     */
    public void setScreenOrientation(String orientation) {
        if (this.readerPresenter != null && this.appContext != null) {
            ReaderSession session = ReaderSession.get(this.appContext);
            ZLibrary lib = ZLibrary.Instance();
            if (lib == null) {
                return;
            }

            String viewOrientation = lib.getOrientationOption().getValue();
            // Asking for the orientation already stored changes nothing, and the menu stays open.
            if (viewOrientation.equals(orientation)) {
                return;
            }

            ReaderAdController adController;
            if ("landscape".equals(orientation)) {
                ReaderPresenter host = this.readerPresenter;
                Object[] args = new Object[0];
                BaseAction command = host.actions.get("screenOrientationLandscape");
                if (command != null && command.canExecute()) {
                    command.execute(args);
                }
                // With session orientation 0 the session is left alone and no ad is reloaded;
                // otherwise it becomes 1 for landscape or 2 for portrait.
                if (session.orientation != 0) {
                    session.setOrientation(1);
                    adController = ReaderAdController.getInstance();
                    if (adController != null) {
                        adController.reloadAd(false);
                    }

                    ChapterTailAdManager.getInstance().resetTailData();
                }
            } else if ("portrait".equals(orientation)) {
                ReaderPresenter host = this.readerPresenter;
                Object[] args = new Object[0];
                BaseAction command = host.actions.get("screenOrientationPortrait");
                if (command != null && command.canExecute()) {
                    command.execute(args);
                }
                if (session.orientation != 0) {
                    session.setOrientation(2);
                    adController = ReaderAdController.getInstance();
                    if (adController != null) {
                        adController.reloadAd(false);
                    }

                    ChapterTailAdManager.getInstance().resetTailData();
                }
            }

            this.hideMenu();
            // The speech panel is removed from its parent and nulled so initSpeechMenu builds a
            // fresh one on the next request.
            RelativeLayout layout = this.speechMenu;
            if (layout != null && layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.speechMenu.getParent()).removeView(this.speechMenu);
                this.speechMenu = null;
            }

        }
    }

    /**
     * Switches between the night profile and the last day profile; the host is told the new night
     * state. The preference flag is written only when not in legal day-night mode; mode 0 is
     * MODE_PRIVATE.
     */
    public final void toggleFullscreen() {
        ReaderPresenter presenter = (ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;
        if (presenter != null) {
            boolean nightMode;
            if (presenter.isNightMode()) {
                presenter.switchToDayMode();
                nightMode = false;
            } else {
                presenter.switchToNightMode();
                nightMode = true;
            }

            // Brightness is re-applied after the mode switch, unless the system brightness is in
            // use.
            this.syncBrightness();
            AdBridge ttsBridge = ReaderHelper.getNovelBridge();
            if (ttsBridge != null) {
                ttsBridge.setNightMode(nightMode);
            }

            if (!ReaderHelper.isLegalDayNight()) {
                SharedPreferences sharedPref = ReaderHelper.getCurrentReader().mAppContext
                        .getSharedPreferences("sp_novel", 0);
                if (sharedPref != null) {
                    SharedPreferences.Editor ed = sharedPref.edit();
                    if (ed != null) {
                        // Every toggle writes true; this method never writes false.
                        ed.putBoolean("KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", true);
                        ed.apply();
                    }

                }
            }
        }
    }

    public void reloadTailAdDelayed() {
        // Asks the tail ad manager for a refresh after a 200 ms delay.
        ChapterTailAdManager.getInstance().postTailRefreshDelayed(200);
    }

    /**
     * Maps the book's read type to a code: plain offline "0", organized offline "2", organized
     * mixture "3"; otherwise "1" when not organized online and "4" when organized online. Returns
     * null without a presenter.
     */
    public final String getReadTypeCode() {
        ReaderPresenter presenter = (ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;
        String code = null;
        if (presenter != null) {
            Book book;

            if ((book = presenter.currentBook) != null && book.getReadType()
                    == Chapter.PLAIN_OFFLINE) {
                code = String.valueOf(0);
            } else if (presenter.currentBook != null && presenter.currentBook.getReadType()
                    == Chapter.ORGANIZED_OFFLINE) {
                code = String.valueOf(2);
            } else if (presenter.currentBook != null && presenter.currentBook.getReadType()
                    == Chapter.ORGANIZED_MIXTURE) {
                code = String.valueOf(3);
            } else if (!presenter.isOrganizedOnline()) {
                code = String.valueOf(1);
            } else {
                code = String.valueOf(4);
            }
        }

        return code;
    }

    /**
     * Acts only for a presenter whose book is organized online. It builds the panel once, shows it
     * as the current panel, fills in the chapter title and then loads the sources.
     */
    public void showChangeSrcMenu() {
        ReaderPresenter presenter = (ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;
        if (presenter != null && presenter.isOrganizedOnline()) {
            if (this.changeSrcMenu == null && this.changeSrcMenu == null) {
                this.changeSrcMenu = new ChangeSrcMenuView(this.reader.n());
                // A picked source row: PageJumpListener hands the result at that position on.
                PageJumpListener listener = new PageJumpListener(ReaderMenuController.this);
                this.changeSrcMenu.setOnItemClickListener(listener);
                ReaderMenuListener readerListener = new ReaderMenuListener(ReaderMenuController.this);
                this.changeSrcMenu.setReaderMenuListener(readerListener);
                SrcSettingsListener settingsListener = new SrcSettingsListener(ReaderMenuController.this);
                this.changeSrcMenu.setSrcSettingsListener(settingsListener);
                this.container.addView(this.changeSrcMenu, new RelativeLayout.LayoutParams(-1, -1));
            }
            // The old panel is dismissed first, so swapping currentMenu does not leave it on
            // screen; showSpeechMenu then displays the source panel, but only when speechReady is
            // set.
            this.hideMenu();
            this.currentMenu = this.changeSrcMenu;
            this.showSpeechMenu();
            this.changeSrcMenu.loadSources();
            int chapterIndex = presenter.getCurrentChapterIndex();
            ShiftPageModelCache pageModelCache = presenter.getPageModelCache();
            if (pageModelCache != null) {
                TextModelList modelList = pageModelCache.bookDirectory;
                // The index is checked against the chapter list before getChapter; out of range,
                // the title is left unchanged.
                if (modelList != null && chapterIndex >= 0 && chapterIndex < modelList.chapterItems.size()) {
                    ChapterEntry chapter = modelList.getChapter(chapterIndex);
                    if (chapter != null) {
                        String info = chapter.chapterName;
                        // An empty or null title becomes "", and the title is trimmed before
                        // display.
                        String name = TextUtils.isEmpty(info) ? "" : info;
                        this.changeSrcMenu.setChapterName(name.trim());
                    }

                }
            }

            // Reuses cached sources when they belong to the current chapter; otherwise a new load
            // starts.
            this.loadChapterSources();
        }

    }

    /**
     * The comment count the last page's comment info gave (kept in the presenter's mCurrentBook);
     * empty string when there is no presenter.
     */
    public String getCommentCountText() {
        ReaderPresenter presenter = readerPresenter;
        return presenter == null ? "" : presenter.mCurrentBook;
    }

    /**
     * The comment list url of the comment info (kept in the presenter's mReaderDb); empty string
     * when there is no presenter.
     */
    public String getListUrl() {
        ReaderPresenter presenter = readerPresenter;
        return presenter == null ? "" : presenter.mReaderDb;
    }


    /** Brings the menu showing up to date (theme, progress, options). */
    public void refreshMenu() {
        if (currentMenu != null) {
            currentMenu.refreshViews();
        }
    }
}
