/*
 * Static helpers that the reader UI, ad and menu code call to reach the current reader state and
 * the host app. Most lookups start from ReaderHolder.presenter (getCurrentReader) or from
 * ZLibrary.Instance() as a ReaderApp. When either is missing they return null, 0, false or "", so
 * callers may run before a reader is bound. Host traffic goes through the AdBridge taken from the
 * presenter's ReaderSession (getNovelBridge), using handleEvent, onNotify and handleReaderCall
 * with string keys. Many branches split on AppContextHolder.isShiftReaderActive(): the scrolling
 * list reader reads its AppContextHolder, while the page reader reads its TailPageView and
 * presenter. Static fields at the end hold page-turn counters, ad interval settings and extra
 * report parameters shared by all callers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderAdController;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ReaderBannerAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.RewardVideoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.animation.PageAnimator;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.lastpage2.LastPageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reading.LifecycleDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessageHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ContextUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.TextRenderer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.CharSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextElement;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.AdSingletonHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPlaceholder;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.MainThreadPoster;
import com.bytedance.sdk.commonsdk.biz.proguard.xmlconfig.XmlNode;
import com.example.novelaarmerge.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.HyperLinkTextManager;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;
import novel.reader.sdk.core.option.AdShowMode;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import reader.data.page.content.item.ItemType;
import reader.engine.page.model.item.TailContainer;
import app.reader.ui.page.model.LoadStatus;
import app.reader.ui.android.library.impl.ReaderApp;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * Declared abstract and holding only static members, so it is used through the class alone.
 * getExtraParams and putExtraParam lock on the class; the other static fields are read and written
 * without a lock.
 */
public abstract class ReaderHelper {
    /** True when a click comes within intervalMillis of the last accepted click. */
    public static boolean isFastClick(long intervalMillis) {
        return com.bytedance.sdk.commonsdk.biz.proguard.utils.ClickUtils.isFastClick(intervalMillis);
    }

    /** The main menu's name for isFastClick: a second click within intervalMillis. */
    public static boolean isDoubleClick(long intervalMillis) {
        return isFastClick(intervalMillis);
    }

    public static String statusKey;
    /**
     * Pages between interval ads. The default -1, or any value of 0 or less, keeps isAdInterval
     * false, and onPageTurned compares turnPageCount against it.
     */
    public static int pageAdInterval = -1;
    /**
     * When non-empty, getExtraParams adds it under the key "feeditem"; the empty default adds
     * nothing.
     */
    public static String feedItem = "";

    /**
     * sendIntervalPageEvent dispatches only while this is non-empty; the source it sends is its
     * own argument, not this field.
     */
    public static String currentSource;

    /**
     * True when turnPageCount is a positive multiple of pageAdInterval and adPeriod is set. For
     * example, with interval 5 and adPeriod 1, counts 5 and 10 pass and 7 does not. All three
     * values must be positive, so the -1 defaults keep it false.
     */
    public static boolean isAdInterval() {
        return turnPageCount > 0 && pageAdInterval > 0 && adPeriod > 0 && (turnPageCount % pageAdInterval == 0);
    }

    /**
     * The list reader's holder comes from the reader widget; null when getReaderWidget finds no
     * presenter or no ReaderApp.
     */
    public static AppContextHolder getAppContextView() {
        ZLAndroidWidget view = getReaderWidget();
        if (view != null) {
            return view.PGbBB3ŐPGbBB3ܯŐ();
        }
        return null;
    }

    /**
     * Sums adTotal + adCount over the item's tailList, counting null containers as 0. A null item,
     * a null or empty list, or any exception gives 0. For example, containers with (3,1) and (2,0)
     * give 6.
     */
    public static int countChapterLength(ChapterItem model) {
        try {
            if (model == null) {
                return 0;
            }
            ArrayList<TailContainer> tailList = model.tailList;
            if (tailList == null || tailList.size() == 0) {
                return 0;
            }
            int len = 0;
            for (int i = 0; i < tailList.size(); i++) {
                TailContainer info = tailList.get(i);
                len += info == null ? 0 : info.adTotal + info.adCount;
            }
            return len;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Answers host queries by key: "is_ad_showing" gives "1" or "0", and "cid" gives the current
     * chapter's id. An empty key, any other key, or missing reader state gives null.
     */
    public static String getReaderInfo(String data) {
        if (TextUtils.isEmpty(data)) return null;
        switch (data) {
            case "is_ad_showing":
                boolean isAdShowing = false;
                // List reader: an ad counts as showing when any child currently visible in the
                // list is an ItemType.AD item. The scan covers getChildCount positions starting at
                // getFirstVisiblePosition. The bridge must exist, though it is not called here.
                if(AppContextHolder.isShiftReaderActive()) {
                    AppContextHolder view = getAppContextView();

                    boolean isInterval = false;
                    if(view != null && view.listView != null && view.adapter != null
                            && getNovelBridge() != null) {
                        int start = view.listView.getFirstVisiblePosition();
                        int step = view.listView.getChildCount();
                        for (int i = 0; i < step; i++) {
                            int adPageNum = start + i;
                            ChapterItem model = view.adapter.getItem(adPageNum);
                            if(model != null && model.type == ItemType.AD) {
                                isInterval = true;
                                break;
                            }
                        }

                    }
                    isAdShowing = isInterval;
                }else {
                    isAdShowing = ReaderAdController.getInstance().isModeZero();

                }

                return isAdShowing ? "1" : "0";
            case "cid":
                String cid = null;
                ShiftPageModelCache runnableModel = getShiftCache();
                if (runnableModel == null) return null;
                TextModelList copy = runnableModel.bookDirectory;
                if (copy == null) return null;
                ChapterEntry chapter = null;
                int pageIndex;

                // The chapter index comes from the list holder's current page in the list reader,
                // else from the page view's current chapter.
                if(AppContextHolder.isShiftReaderActive() && getAppContextView() != null) {
                    pageIndex = getAppContextView().getCurrentPageIndex();
                } else {
                    TailPageView runnable = getCurrentRunnable();
                    if (runnable == null) return null;

                    ChapterItem model = runnable.getCurrentChapter();
                    if (model == null) return null;
                    pageIndex = model.chapterIndex;
                }

                chapter = copy.getChapter(pageIndex);
                if (chapter == null) return null;
                // A chapter without its own chapterId falls back to the "cid" field of its
                // extraInfo JSON; getJsonField gives "" when that field is absent or the JSON is
                // unparsable.
                cid = !TextUtils.isEmpty(chapter.chapterId) ? chapter.chapterId : getJsonField(chapter.extraInfo, "cid");

                return cid;
        }
        return null;
    }

    /**
     * Needs both the FBReader activity and the presenter with its page-turn animator; the turn
     * uses the animator settings' speed.
     */
    public static void turnToNextPage() {
        FBReader reader = getFBReader();
        ReaderPresenter presenter = getCurrentReader();
        if ((reader == null) || (presenter == null)) return;
        PageAnimator runnable = presenter.pageTurnAnimator;
        if (runnable == null) return;
        // turn Page right to left
        presenter.turnPage(PageCursor.next, PageSource.rightToLeft,
                runnable.settings.getSpeed());

        // In the list reader (its list attached, AppContextHolder.panelAttached) the list is scrolled
        // on to the next page as well.
        if (AppContextHolder.isShiftReaderActive() && AppContextHolder.panelAttached) {
            ReaderApp fbReaderApp = (ReaderApp) ZLibrary.Instance();
            if (fbReaderApp == null) return;
            // The list is scrolled only when the presenter reports a next page, so the last page
            // of the book moves nothing.
            boolean b = presenter.hasNextPage();
            if (b) reader.scrollPage(true);
        }
    }

    /**
     * The host bridge is the readerCallback of the ReaderSession for the presenter's app context.
     * It is null at any missing link: no presenter, no context or no session.
     */
    public static AdBridge getNovelBridge() {
        ReaderPresenter currentReader = getCurrentReader();
        if (currentReader != null) {
            Context context = currentReader.mAppContext;
            if (context != null) {
                ReaderSession session = ReaderSession.getSession(context);
                if (session != null) {
                    return session.readerCallback;
                }
            }
        }
        return null;
    }

    /** The height (px) of the host's bottom banner view; 0 without a bridge or a banner. */
    public static int getBannerHeight() {
        AdBridge bridge = getNovelBridge();
        if (bridge == null) return 0;
        // The banner view is asked for anew on each call; getHeight is 0 until Android has laid
        // the view out.
        View banner = bridge.createReaderView(true);
        return banner == null ? 0 : banner.getHeight();
    }

    /**
     * Sends the current page's danmu JSON (gid, cid, si, ei) with clearDanmu set, so the host
     * clears that page's bullets. It is skipped in ad mode zero, without a bridge, or when
     * buildPageDanmuJson returns null.
     */
    public static void clearPageDanmu() {
        if (ReaderAdController.getInstance().isModeZero()) return;
        AdBridge bridge = getNovelBridge();
        if (bridge == null) return;
        JSONObject json = buildPageDanmuJson(null);
        if (json != null) {
            try {
                json.put("clearDanmu", true);
                bridge.onNotify("NOTIFY_SHOW_PAGE_DANMU", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode zero blocks all ads. With hasAd, a pending pre-ad tag blocks and otherwise the answer
     * is true. Without hasAd, the answer is whether the controller is not in landscape. For
     * example, (true, no tag) gives true and (false, landscape) gives false.
     */
    public static boolean canShowAd(boolean hasAd) {
        ReaderAdController manager = ReaderAdController.getInstance();
        if (manager.isModeZero() ) {
            return false;
        }
        if(hasAd && manager.hasPreAdTag()) {
            return false;
        }
        return hasAd || !manager.landscape;
    }

    /**
     * Asks the host with the "need_show_ad" event. Only the reply "1" counts as yes, and a missing
     * bridge gives false.
     */
    public static boolean needShowAd(String key) {
        AdBridge novelBridge = getNovelBridge();
        if(novelBridge == null) return false;
        return "1".equals(novelBridge.handleEvent("need_show_ad", key));
    }

    /**
     * A chapter jump to chapterIndex (the callers pass it unclamped and open the nearest chapter
     * themselves): the scrolling list reader moves to the chapter's start, as the presenter's
     * chapter reload moves it; the page reader needs nothing here. An index outside the catalog
     * moves nothing.
     */
    public static void jumpToPage(int chapterIndex) {
        TextModelList catalog = getChapterList();
        if (chapterIndex < 0 || (catalog != null && chapterIndex >= catalog.chapterItems.size())) {
            return;
        }
        AppContextHolder holder = AppContextHolder.getShiftHolder();
        if (!AppContextHolder.isShiftReaderActive() || holder == null) {
            return;
        }
        // Offset (0,0,0) is the chapter's first position, formatted the way the page cache stores
        // positions.
        String startOffset = ShiftPageModelCache.formatPosition(0, 0, 0);
        // All three holder calls take the same index and start offset, so the current chapter, the
        // jump target and the load request agree.
        holder.setCurrentChapter(chapterIndex, startOffset);
        holder.updateJumpTarget(chapterIndex, startOffset);
        holder.requestChapter(chapterIndex, startOffset);
    }

    /**
     * Zeroes both exposure counters of the ad controller. It then sets state 3 (the hide state in
     * adShowState's log) on whichever of the in-page and chapter-tail ad managers are in mode
     * zero. Finally it posts ResetCallbackRunnable to the main thread one second later.
     */
    public static void resetTimers() {
        ReaderAdController.getInstance().exposureCount = 0L;
        ReaderAdController.getInstance().signedExposureCount = 0L;
        if (ReaderAdController.getInstance().isModeZero()) {
            ReaderAdController.getInstance().setAdState(3);
        }
        if (ChapterTailAdManager.getInstance().isModeZero()) {
            ChapterTailAdManager.getInstance().setAdState(3);
        }
        MainThreadPoster.postDelayed(new ResetCallbackRunnable(),1000L);
    }

    /**
     * Dispatches a host topic with its string payload; topics not listed go to
     * ReaderMessageHandler. Branches that return instead of break when an object is missing end
     * the method the same way, since nothing follows the switch.
     */
    public static void handleWebEvent(String topic, String js_str) {
        switch (topic) {
            case "bookRecommendMetaData": {
                LiteReaderActivity activity = getLiteReaderActivity();
                if (activity != null) activity.setRecommendMetaData(js_str);
                break;
            }
            case "show_debug_dialog":
                if(getLiteReaderActivity() == null) return;
                AlertDialog.Builder debugDialog = new AlertDialog.Builder(getLiteReaderActivity());
                debugDialog.setTitle("Transmessage").setMessage(js_str);
                // The button only closes the dialog (a null listener dismisses it).
                debugDialog.setPositiveButton("关闭", null);
                debugDialog.show();
                break;
            case "updatePiratedReaderCacheInfo":
                try {
                    // Payload {"dataType", "cacheData"}: type 0 renames chapters from a list, 1
                    // renames a group's paragraphs, and 2 renames one chapter from a reader page.
                    // Other types and any parse error are ignored silently.
                    JSONObject cacheJson = new JSONObject(js_str);
                    int type = cacheJson.optInt("dataType");
                    String cacheStr = cacheJson.optString("cacheData");
                    switch (type) {
                        case 0:
                            updatePiratedChapterTitles(cacheStr);
                            break;
                        case 1:
                            updatePiratedCatalog(cacheStr);
                            break;
                        case 2:
                            updatePiratedReaderTitles(cacheStr);
                            break;
                    }
                } catch (Exception ignored) {
                }
                break;
            case "updateCatalogGroupChildInfo":
                if (js_str == null) return;
                try {
                    // Payload {"menuUrl", "catalogList":[{url,title}]}. The group whose summary
                    // equals menuUrl gets a new paragraph list built from the catalog's
                    // chapterItems. A missing catalogList or a missing url or title throws
                    // JSONException, which is caught below and leaves that group unchanged.
                    JSONObject menuJson = new JSONObject(js_str);
                    String menuUrl = menuJson.optString("menuUrl");
                    JSONArray catalogList = menuJson.getJSONArray("catalogList");
                    TextModelList parentModel = PiratedBookRepository.getInstance().modelList.bookDirectory;
                    if (parentModel == null || catalogList == null || menuUrl == null) return;

                    List<ChapterGroup> groupList = parentModel.chapters;
                    if (groupList == null) return;
                    List<ChapterEntry> contents = parentModel.chapterItems;

                    if (contents == null || contents.size() == 0) return;
                    for (ChapterGroup group : groupList) {

                        if (menuUrl.equals(group.summary)) {
                            List<ChapterEntry> paragraphs = new ArrayList<>();

                            for (int i = 0; i < catalogList.length(); i++) {
                                JSONObject item = catalogList.getJSONObject(i);
                                if (item == null) {
                                    continue;
                                }
                                String chapterId = item.getString("url");
                                String chapterName = item.getString("title");

                                // Each item claims the first entry that still has an empty
                                // chapterId, so entries are filled in list order. With entries
                                // [A(id), B(empty), C(empty)] and two items, B and then C are
                                // filled and added. Items beyond the free entries add nothing.
                                for (int j = 0; j < contents.size(); j++) {
                                    ChapterEntry content = contents.get(j);
                                    if (TextUtils.isEmpty(content.chapterId)) {
                                        content.chapterId = chapterId;
                                        content.chapterName = chapterName;
                                        paragraphs.add(content);
                                        break;
                                    }
                                }
                            }

                            group.setParagraphs(paragraphs);
                            // Only the first group with a matching summary is updated.
                            break;
                        }
                    }

                    // 更新目录 UI
                    if (getLiteReaderActivity() != null) {
                        getLiteReaderActivity().refreshCatalog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "updateCatalogGroupInfo":
                try {
                    // Payload: a JSON array of {url,title}. It replaces the catalog's groups with
                    // new ChapterGroups (title, summary = url), sets formatVersion to 2, and
                    // refreshes the catalog UI. An item missing url or title throws before the
                    // assignment, so the old groups stay.
                    TextModelList textModel = PiratedBookRepository.getInstance().modelList.bookDirectory;
                    if (textModel == null) {
                        return;
                    }
                    if (js_str == null) return;
                    List<ChapterGroup> groupList = new ArrayList<>();
                    JSONArray array = new JSONArray(js_str);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        String url = item.getString("url");
                        String title = item.getString("title");

                        ChapterGroup group = new ChapterGroup();
                        group.title = title;
                        group.summary = url;
                        groupList.add(group);
                    }
                    textModel.chapters = groupList;
                    textModel.formatVersion = 2;

                    if (getLiteReaderActivity() != null) {
                        getLiteReaderActivity().refreshCatalog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "updateCatalogInfo":
                try {
                    TextModelList textModel = PiratedBookRepository.getInstance().modelList.bookDirectory;
                    TextModelList model = PiratedBookRepository.getInstance().modelList.sourceDirectory;
                    if (textModel == null) {
                        return;
                    }
                    // A null payload marks hasExtra and passes (null, true) to addCatalogTitles
                    // instead of merging anything.
                    if (js_str == null) {
                        textModel.hasExtra = true;
                        if (getLiteReaderActivity() != null) {
                            getLiteReaderActivity().addCatalogTitles(null, true);
                        }
                        return;
                    }
                    List<ChapterEntry> chapters = textModel.chapterItems;
                    if (chapters == null || chapters.size() == 0) return;
                    List<ChapterEntry> newChapterItems = model == null
                            ? null : model.chapterItems;

                    JSONArray array = new JSONArray(js_str);
                    List<String> titles = new ArrayList<>();
                    // updateFirst starts true, so items first fill entries without a chapterId, in
                    // list order. The first item that finds none is appended as a new entry (also
                    // to sourceDirectory when present), and from then on items are appended
                    // without searching. Example: chapters [A(id a), B(empty)] and items a, b, c:
                    // a is skipped, b fills B, c is appended, and the titles are [b, c].
                    boolean updateFirst = true;
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        String url = item.getString("url");
                        String title = item.getString("title");

                        ChapterEntry firstChapter = chapters.get(0);
                        // An item whose url equals the first chapter's non-empty chapterId is
                        // skipped entirely, and its title is not reported.
                        if (!TextUtils.isEmpty(firstChapter.chapterId) && url.equals(firstChapter.chapterId)) {
                            continue;
                        }

                        if (updateFirst) {
                            boolean found = false;
                            for (int j = 0; j < chapters.size(); j++) {
                                ChapterEntry current = chapters.get(j);
                                if (TextUtils.isEmpty(current.chapterId)) {
                                    current.chapterId = url;
                                    current.chapterName = title;
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                ChapterEntry newEntry = new ChapterEntry(false);
                                newEntry.chapterId = url;
                                newEntry.chapterName = title;
                                chapters.add(newEntry);
                                if (newChapterItems != null) {
                                    newChapterItems.add(newEntry);
                                }
                                updateFirst = false;
                            }
                        } else {
                            ChapterEntry newEntry = new ChapterEntry(false);
                            newEntry.chapterId = url;
                            newEntry.chapterName = title;
                            chapters.add(newEntry);
                            if (newChapterItems != null) {
                                newChapterItems.add(newEntry);
                            }
                        }
                        // Each placed item, whether it filled an entry or was appended, has its
                        // title collected for addCatalogTitles(titles, false).
                        titles.add(title);
                    }
                    if (getLiteReaderActivity() != null) {
                        getLiteReaderActivity().addCatalogTitles(titles, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "updateAdBitmap":
                ReaderAdController.getInstance().refreshSnapshot();
                break;
            case "show_hypertext_ad":
                // The host loads and shows the ad of the tapped word.
                AdBridge hyperBridge = getNovelBridge();
                if (hyperBridge != null) {
                    hyperBridge.onNotify("NOTIFY_SHOW_HYPERTEXT_WORD_AD", js_str);
                }
                break;
            case "callshowlastpage":
                LastPageHelper.prepareLastPage();
                break;
            case "request_word_data":
                // The word list is cleared before parsing, so a failed parse leaves it empty.
                HyperLinkTextManager.r1xziFćr1xziFɣć.clear();
                try {
                    JSONObject dataObj = new JSONObject(js_str);
                    // page_limit must parse as an integer; otherwise the NumberFormatException is
                    // caught and the list is not read at all.
                    HyperLinkTextManager.d6XrQĎd6XrQҵĎ = Integer.parseInt(dataObj.optString("page_limit"));
                    JSONArray ja = dataObj.optJSONArray("list");
                    if (ja != null) {
                        int size = ja.length();
                        List<String> texts = new ArrayList<>(size);
                        for (int i = 0; i < size; i++) {
                            // optString gives "" for a null element and the string form of any
                            // other value, so the list keeps the array's length.
                            String s = ja.optString(i);
                            texts.add(s);
                        }
                        HyperLinkTextManager.r1xziFćr1xziFɣć.addAll(texts);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "reload":
                FBReader reader3 = getFBReader();
                if (reader3 != null) {
                    reader3.OJeTOŲOJeTOೣŲ();
                    reader3.w0yyVŦw0yyVԕŦ();
                }
                break;
            case "7daysfree": {
                // The list reader refreshes its holder's views; the page reader calls its widget
                // instead. Each returns early when its view is missing.
                if (AppContextHolder.isShiftReaderActive()) {
                    AppContextHolder view = getAppContextView();
                    if (view == null) return;
                    view.refreshViews();
                } else {
                    ZLAndroidWidget widget = getReaderWidget();
                    if (widget == null) return;
                    widget.EQGgCŗEQGgCࡅŗ();
                }
            }
            break;

            case "update_vip_menu": {
                // The menu controller is looked up through the ReaderApp widget and handed to
                // MainMenuRefreshRunnable, null or not, to run on the activity's UI thread.
                Activity activity1 = getFBReader();
                if (activity1 == null) return;
                ReaderMenuController menu = getMenuController();
                activity1.runOnUiThread(new MainMenuRefreshRunnable(menu));
                break;
            }
            case "turn_to_next_page":
                turnToNextPage();
                break;
            case "finish_bdreader": {
                LiteReaderActivity activity = getLiteReaderActivity();
                if (activity != null) {
                    activity.finishReader();
                }
                break;
            }
            case "reader_update_offline_entrance": {
                // Same refresh as "update_vip_menu" and notifyMenuRefresh.
                Activity activity_1 = getFBReader();
                if (activity_1 == null) return;
                ReaderMenuController menu = getMenuController();
                activity_1.runOnUiThread(new MainMenuRefreshRunnable(menu));
                break;
            }
            case "jump_chapter_for_lite": {
                LiteReaderActivity activity = getLiteReaderActivity();
                if (activity != null) {
                    // The payload goes to jumpToChapter unchanged, with 0 as the second argument.
                    activity.jumpToChapter(js_str, 0);
                }
                break;
            }
            case "buy_success_to_refresh_reader":
                FBReader reader1 = getFBReader();
                if (reader1 != null) {
                    reader1.uL3ikƋuL3ikλƋ();
                }
                break;
            case "finish_fbreader": {
                FBReader reader2 = getFBReader();
                if (reader2 != null) {
                    reader2.finish();
                }
                break;
            }
            case "resetAndRepaint":
                // Redoes the neighbouring pages but keeps the current one (false), then flushes,
                // through updateNavigationButtons.
                updateNavigationButtons(false);
                break;
            case "adShowState":
                // The payload is an integer. In the list reader it is a list position to scroll
                // to, ignored when it equals the last chapter index: with 10 chapters "9" is
                // ignored and "4" scrolls to 4. In the page reader it is the ad state. A
                // non-number is caught and printed.
                if(AppContextHolder.isShiftReaderActive()) {
                    try {
                        int state = Integer.parseInt(js_str);
                        AppContextHolder view = getAppContextView();
                        if (view != null &&view.adapter != null) {
                            TextModelList chapterList = getChapterList();
                            if (chapterList == null) return;
                            if(state == chapterList.chapterItems.size() - 1) return;
                            view.scrollToPosition(state);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else {
                    try {
                        int state = Integer.parseInt(js_str);
                        ReaderLog.logDebugWithTag("adInside", "s5 : host notify ad show State：0-show 1-to 2-from 3-hide " + state);
                        ReaderAdController.getInstance().setAdState(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "clear_banner_ad": {
                // The list reader sets the holder class's pendingClear flag and puts the banner
                // manager in state 3; the page reader changes the presenter's load state instead.
                if(AppContextHolder.isShiftReaderActive()) {
                    AppContextHolder.pendingClear = true;
                    ReaderBannerAdManager.getInstance().setAdState(3);
                }
                else {
                    ReaderPresenter presenter = getCurrentReader();
                    if (presenter == null) return;
                    // Page mode: the pages are drawn again with load state 2 (as the presenter does when
                    // the pay panel closes without TTS), so no banner stays drawn in them.
                    presenter.setLoadState(2);
                }
                break;
            }
            case "HIDE_CHAPTER_TAIL_AD_WHEN_EMPTY":
            case "HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD": {
                // Both topics set the chapter-tail ad manager to state 3.
                ChapterTailAdManager.getInstance().setAdState(3);
                break;
            }
            default:
                ReaderMessageHandler.getInstance().handleMessage(topic, js_str);
                break;
        }
    }

    /**
     * The context is cast to Activity. A non-Activity context, or any failure inside hasNotch, is
     * caught and logged and gives false.
     */
    public static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ret = AppInfo2.hasNotch((Activity) context);
        } catch (Exception e) {
            ReaderLog.logErrorWithTag("ReaderUtility", "hasNotchInScreen Exception");
        }
        return ret;
    }

    /**
     * Creates the map lazily, then merges in what extraParamsProvider collects and a non-empty
     * feedItem, all under the class lock. Entries are only added or overwritten, so keys from
     * putExtraParam stay. The map itself is returned after the lock is released.
     */
    public static Map<String, String> getExtraParams() {
        synchronized (ReaderHelper.class) {
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }
            if (extraParamsProvider != null) {
                // isEmpty is called on the result, so collectParams has to return a map; an empty
                // one adds nothing.
                Map<String, String> params = extraParamsProvider.collectParams();
                if (!params.isEmpty()) {
                    extraParams.putAll(params);
                }
            }
            if (!TextUtils.isEmpty(feedItem)) {
                extraParams.put("feeditem", feedItem);
            }
        }
        return extraParams;
    }

    /**
     * The reader widget's context must exist and pass ContextUtils.isAvailable.
     */
    public static boolean isReaderContextAvailable() {
        Context context = getReaderContext();
        return context != null && ContextUtils.isAvailable(context);
    }

    /**
     * The answer is the ad controller's refresh interval; defaultInterval plays no part in it.
     */
    public static int getAdPageNum(int defaultInterval) {
        return ReaderAdController.getInstance().getRefreshInterval();
    }

    /**
     * False only for an in-range position whose load status is READY or PREPARING. Any other
     * status, a position past the last chapter, or a missing cache or directory gives true.
     */
    public static boolean isPageLoaded(int position) {
        ShiftPageModelCache runnableModel = getShiftCache();
        if (runnableModel == null || runnableModel.bookDirectory == null) return true;
        LoadStatus dataState = runnableModel.getLoadStatus(position);
        if (position > runnableModel.bookDirectory.chapterItems.size() - 1)
            return true;
        return !dataState.equals(LoadStatus.READY)
                && !dataState.equals(LoadStatus.PREPARING);
    }

    /**
     * Pixel size of the 34dp dimension resource, read through the ZLibrary instance.
     */
    public static int getDimen34() {
        return ((ZLibrary) ZLibrary.Instance())
                .getDimensionPixelSize(R.dimen.dimen_34dp);
    }

    /**
     * Pixel size of the 52.5dp dimension resource, read the same way as getDimen34.
     */
    public static int getDimen52_5() {
        return ((ZLibrary) ZLibrary.Instance())
                .getDimensionPixelSize(R.dimen.dimen_52_5dp);
    }

    /**
     * While auto-scroll runs, one FBReader call ends the method. Without an available ad or a
     * presenter, nothing happens. Otherwise, mode Never takes the same call as auto-scroll, and
     * any other mode hands its value to a second FBReader call.
     */
    public static void handleBackOrTurn() {
        FBReader reader = getFBReader();
        if (reader == null) return;
        if (AutoScrollHelper.scrolling) {
            reader.wc1Pƅwc1Pȸƅ();
            return;
        }

        ReaderPresenter presenter = getCurrentReader();
        // The host's ad setting for the shown chapter (need_show_ad, none while reading aloud) is
        // AdDisplayController.isAdAvailable.
        if (!com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.AdDisplayController.isAdAvailable() || presenter == null) return;
        AdShowMode mode = presenter.readerMode.getValue();
        if (mode == AdShowMode.Never) {
            reader.wc1Pƅwc1Pȸƅ();
            return;
        }
        reader.d667ƚd667ňƚ(mode.value);
    }

    public static ReaderMenuController getMenuController() {
        ZLibrary library = ZLibrary.Instance();
        if (library == null) {
            return null;
        }
        ZLAndroidWidget view = ((ReaderApp) library).getWidget();
        // getWidget is already typed ZLAndroidWidget, so this instanceof test only rejects a null
        // widget.
        if (!(view instanceof ZLAndroidWidget)) {
            return null;
        }
        return view.getMenuController();
    }

    /**
     * Only the exact orientation value "landscape" counts; a missing library gives false.
     */
    public static boolean isLandscape() {
        ZLibrary library = ZLibrary.Instance();
        return library != null && library.getOrientationOption().getValue()
                .equals("landscape");
    }

    /**
     * Copies the entry's meta into the task's info; both arguments must be non-null.
     */
    public static void bindChapterState(TaskInfo meta, ChapterEntry entry) {
        meta.info = entry.meta;
    }

    /**
     * A null item gives 0, and an item with no tail ads gives defaultPages. Otherwise the tail ad
     * count plus the page view's top inset (0 without a view) is capped at defaultPages. For
     * example, count 3, inset 2 and default 4 give min(5, 4) = 4.
     */
    public static int getMinAdPages(ChapterItem model, int defaultPages) {
        if(model == null) return 0;
        int chapterLen = countChapterLength(model);
        if (chapterLen <= 0) return defaultPages;
        TailPageView config = getCurrentRunnable();
        int position = config == null ? 0 : config.getTopInset();
        int totalLen = chapterLen + position;
        return Math.min(totalLen, defaultPages);
    }

    /**
     * Same sum as getMinAdPages without the cap: 0 for a null item or no tail ads, else the count
     * plus the top inset, e.g. 3 + 2 = 5.
     */
    public static int getChapterTotalLength(ChapterItem model) {
        if (model == null) return 0;
        int chapterLen = countChapterLength(model);
        if (chapterLen <= 0) return 0;
        TailPageView config = getCurrentRunnable();
        int offset = config == null ? 0 : config.getTopInset();
        return chapterLen + offset;
    }

    /** Whether the page item is placed in a chapter the reader knows (ChapterItem.isValid). */
    public static boolean isItemValid(ChapterItem item) {
        return item != null && item.isValid();
    }

    /**
     * List reader: the holder's visible item. Page reader: the page view's current chapter. Null
     * when the holder or view in use is missing.
     */
    public static ChapterItem getCurrentChapterItem() {
        if(AppContextHolder.isShiftReaderActive()) {
            AppContextHolder view = AppContextHolder.getShiftHolder();
            return (view == null) ? null : view.getVisibleItem();
        } else {
            TailPageView config = getCurrentRunnable();
            if (config == null) return null;
            return config.getCurrentChapter();
        }

    }

    /**
     * Reads the "sp_novel" preference flag, false when unset; it needs a current presenter with an
     * app context.
     */
    public static boolean isLegalDayNight() {
        SharedPreferences pref = getCurrentReader().mAppContext.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (pref == null) return false;
        boolean isClickLegalDayNight = pref.getBoolean("KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", false);
        return isClickLegalDayNight;
    }

    /**
     * The key is "chapterIndex:pageNumber", so chapter 3 page 7 gives "3:7"; a null item gives
     * null.
     */
    public static String getChapterKey(ChapterItem model) {
        if (model == null) return null;
        return model.chapterIndex + ":" + model.pageNumber;
    }

    /**
     * Four fields joined by ':': the chapter cid, the entry version, "1" or "0" for isRangeValid,
     * and the index. For example, index 2 with version 5 and a valid range gives "<cid>:5:1:2". An
     * index outside the catalog, no catalog, or a null entry gives "".
     */
    public static String getPageKey(int index) {
        TextModelList chapterList = getChapterList();
        if (chapterList != null && index >= 0 && index < chapterList.chapterItems.size()) {
            ChapterEntry entry = chapterList.getChapter(index);
            if (entry == null) return "";
            return ImageUtils2.getChapterCid(index)
                    + ":" + entry.version
                    + ":" + (entry.isRangeValid() ? "1" : "0")
                    + ":" + index;
        } else {
            return "";
        }
    }

    /**
     * The page cache's bookDirectory; null without a presenter, reader view or cache.
     */
    public static TextModelList getChapterList() {
        ShiftPageModelCache runnableModel = getShiftCache();
        if (runnableModel == null) return null;
        return runnableModel.bookDirectory;
    }

    /**
     * Sends the page's danmu JSON to the host only when isAdAllowed holds and a bridge exists; a
     * null model means the current page. A JSON that failed to build is sent as null.
     */
    public static void showPageDanmu(ChapterItem model) {
        if (!isAdAllowed()) return;
        AdBridge bridge = getNovelBridge();
        if (bridge == null) return;

        JSONObject json = buildPageDanmuJson(model);
        bridge.onNotify("NOTIFY_SHOW_PAGE_DANMU", json);
        // With the page's danmu up, the danmu open/close guide is shown once (ReaderStateTask's checks).
        AdSingletonHolder.getInstance().scheduleReaderState();
    }

    /**
     * True only while the FBReader activity exists and reports being in front; exceptions give
     * false.
     */
    public static boolean isFBReaderShowing() {
        try {
            FBReader reader = ReaderHelper.getFBReader();
            if(reader != null) {
                return reader.isInFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Whether the reader screen is open but not in front (paused); jumps asked for meanwhile are
     * dropped. False without a reader screen.
     */
    public static boolean isPaused() {
        FBReader reader = getFBReader();
        return reader != null && !reader.isInFront();
    }

    /**
     * Stores the reading progress at the given page; null stands for the page at the top of the
     * scrolling list (its holder stores it).
     */
    public static void notifyProgress(ChapterItem item) {
        if (item == null) {
            AppContextHolder holder = AppContextHolder.getShiftHolder();
            if (holder != null) {
                holder.logCurrentProgress();
            }
            return;
        }
        ReaderPresenter presenter = getCurrentReader();
        if (presenter != null) {
            presenter.saveReadingProgress(item.chapterIndex, item.pageKey);
        }
    }

    /**
     * Has the renderer prepare the neighbouring pages (next, previous and the two beyond) again,
     * plus the current page for full screen. It then resets the current item's scroll and edge
     * state and flushes once at the end.
     */
    public static void updateNavigationButtons(boolean isFullScreen) {
        ReaderPresenter presenter = getCurrentReader();
        if(presenter == null) return;

        // The presenter's page surface is the TextRenderer; its per-page drop is preparePage and its
        // redraw flush (the names the renderer holds them under).
        TextRenderer widget = presenter.getReaderWidget();
        if(widget == null) return;

        // The current page is redone only for full screen; "resetAndRepaint" passes false and
        // keeps it.
        if(isFullScreen) {
            widget.preparePage(PageCursor.current);
        }
        widget.preparePage(PageCursor.next);
        widget.preparePage(PageCursor.previous);
        widget.preparePage(PageCursor.more_previous);
        widget.preparePage(PageCursor.more_next);
        ChapterItem currentItem = getCurrentChapterItem();
        if (currentItem != null) {
            currentItem.scrollOffset = 0;
            // edgePage can only turn on here, never off. A page at position 0, or at pageTotal or
            // beyond, becomes an edge page: for example, position 0 of 10 or 10 of 10.
            currentItem.edgePage = currentItem.edgePage
                    || currentItem.pagePosition <= 0
                    || currentItem.pagePosition >= currentItem.pageTotal;
        }
        widget.flush();
        ReaderBannerAdManager.getInstance();
    }

    /**
     * Tells the host of a forward turn with "reader_on_turn_page" = "1"; notifyPageTurnBack sends
     * "0".
     */
    public static void notifyPageTurnForward() {
        sendEvent("reader_on_turn_page", String.valueOf(1));
    }

    /**
     * Seconds read: the page view's static total, plus the current voice playback time capped at
     * 1800 s, plus the host's last read time. For example, 600 s total, playback started 2400 s
     * ago and host 100 give 600 + 1800 + 100 = 2500. It needs a presenter and its session; a
     * playStartTime of 0 adds no playback.
     */
    public static long getReadDuration() {
        ReaderPresenter presenter = getCurrentReader();
        AdBridge bridge = ReaderSession.getSession(presenter.mAppContext).readerCallback;
        long output = TailPageView.totalReadSeconds;
        if(presenter.mVoicePlayManager.getState() == VoicePlayManager.PlayState.PLAYING
                && VoicePlayManager.playStartTime != 0) {
            long duration = System.currentTimeMillis() - VoicePlayManager.playStartTime;
            duration /= 1000;
            output += duration >= 30 * 60 ? 30 * 60 : duration;
        }
        if(bridge != null) {
            output += bridge.getLastReadTime();
        }
        return output;
    }

    /**
     * Keeps the task's info when present, else the newer entry's meta. When the newer entry has
     * meta, its label and path are written into the kept one, which is then set on model. Nothing
     * changes when neither has meta; model must be non-null otherwise.
     */
    public static void syncChapterInfo(ChapterEntry model, TaskInfo itemList, ChapterEntry runnable) {
        ReportInfo lastMeta = itemList == null || itemList.info == null
                ? (runnable == null ? null : runnable.meta) : itemList.info;

        if(lastMeta == null) return;
        if(runnable != null && runnable.meta != null) {
            // The newer entry's data path (label) and url (path) replace the old ones.
            lastMeta.label = runnable.meta.label;
            lastMeta.path = runnable.meta.path;
        }
        model.meta = lastMeta;
    }

    /**
     * Chapter entry at position in the page cache's directory; null at any missing link.
     */
    public static ChapterEntry getPageItem(int position) {
        ShiftPageModelCache runnableModel = getShiftCache();
        if(runnableModel == null) return null;
        TextModelList textModel = runnableModel.bookDirectory;
        if(textModel == null) return null;
        return textModel.getChapter(position);
    }

    /**
     * Dispatches EVENT_READER_INTERVAL_PAGE with the given source to the statistics listener, but
     * only while currentSource is set and a listener exists.
     */
    public static void sendIntervalPageEvent(String source) {
        if (!TextUtils.isEmpty(currentSource)) {
            EventDispatcher eventDispatcher = ReaderInstanceHolder.sInstance.statisticListener;
            if (eventDispatcher != null) {
                eventDispatcher.dispatchEvent(ReaderEvent.EVENT_READER_INTERVAL_PAGE, source);
            }
        }
    }

    /**
     * Most presenter lookups in this class start here; it gives null until the holder has a
     * presenter.
     */
    public static ReaderPresenter getCurrentReader() {
        return (ReaderPresenter) ReaderHolder.presenter;
    }

    /**
     * Records a chapter that was loaded from the cache with no ad interval as the ad page manager's
     * current page, through the host bridge, as the ad interval check does before it finds no
     * interval ("setCurPageId" with the chapter index).
     */
    public static void recordAdChapter(String novelId, String chapterId, int chapterIndex) {
        AdBridge bridge = getNovelBridge();
        if (getCurrentReader() == null || bridge == null) {
            return;
        }
        ReaderLog.logDebugWithTag("ReaderUtility", "recordAdChapter gid=" + novelId + " cid=" + chapterId);
        bridge.handleEvent("setCurPageId", String.valueOf(chapterIndex));
    }

    /**
     * Forwards event and data to the host's handleEvent when a presenter and a bridge exist; the
     * host's reply is dropped.
     */
    public static void dispatchBridgeEvent(String event, String data, int type) {
        if (getCurrentReader() == null) {
            return;
        }
        AdBridge bridge = getNovelBridge();
        if (bridge == null) {
            return;
        }
        bridge.handleEvent(event, data);
    }

    /**
     * Asks the host for a comment view for the current book (gid) and chapter (cid from the page's
     * chapter index). Null when the reader is not open, any piece is missing, or the host call
     * fails or returns something that is not a View.
     */
    public static View getChapterEndCommentView() {
        if (!isReaderShowing()) {
            return null;
        }
        String gid = null;
        String cid = null;

        ReaderPresenter presenter = getCurrentReader();
        if (presenter == null) return null;
        Book book = presenter.currentBook;
        if (book == null) return null;
        gid = book.getNovelId();
        ChapterItem model = getCurrentChapterItem();
        if (model == null) return null;
        cid = ImageUtils2.getChapterCid(model.chapterIndex);
        View view = null;
        AdBridge bridge = getNovelBridge();
        if (bridge != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("gid", gid);
                obj.put("cid", cid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                view = (View) bridge.handleReaderCall("GET_CHAPTER_END_COMMENT_VIEW", obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * The ReaderApp's current activity; null without a library or a current activity.
     */
    public static Activity getActivity() {
        ZLibrary library = ZLibrary.Instance();
        if ((library != null) && (((ReaderApp) library).getCurrentActivity() != null)) {
            return ((ReaderApp) library).getCurrentActivity();
        }
        return null;
    }

    /**
     * Returns true when called again less than delay ms after the stored time, without moving that
     * time; otherwise it stores now and returns false. With delay 500, calls at 0, 300 and 700 ms
     * give false (storing 0), true, and false (storing 700). A zero or negative gap counts as a
     * new start.
     */
    public static boolean pendingTurnAllowed(long delay) {
        long now = System.currentTimeMillis();
        long duration = now - lastTriggerTime;
        if (0 < duration && duration < delay) {
           return true;
        }
        lastTriggerTime = now;
        return false;
    }

    /**
     * Null unless ZLibrary's instance is a ReaderApp; the instanceof test also covers null.
     */
    public static FBReader getFBReader() {
        ZLibrary library = ZLibrary.Instance();
        if ((library != null) && library instanceof ReaderApp) {
            return ((ReaderApp) library).getFBReader();
        }
        return null;
    }

    /**
     * Requires a current presenter as well as a ReaderApp, so the widget is null while no
     * presenter is bound even if the app holds one.
     */
    public static ZLAndroidWidget getReaderWidget() {
        ReaderPresenter presenter = getCurrentReader();
        ZLibrary library = ZLibrary.Instance();
        if (presenter != null && library instanceof ReaderApp) {
            return ((ReaderApp) library).getWidget();
        }
        return null;
    }

    /**
     * Any voice state other than STOP counts; no presenter or no voice manager gives false.
     */
    public static boolean isVoicePlaying() {
        ReaderPresenter currentReader = getCurrentReader();
        if (currentReader != null) {
            VoicePlayManager voicePlayManager = currentReader.mVoicePlayManager;
            return voicePlayManager != null && voicePlayManager.getState()
                    != VoicePlayManager.PlayState.STOP;
        }
        return false;
    }

    /**
     * Black for "defaultDark", the theme's own background for the eleven listed light profiles,
     * and white otherwise. White also covers no presenter and any exception, such as a null
     * profile name. Names are compared ignoring case.
     */
    public static int getBackgroundColor(Context context) {
        try {
            ReaderPresenter presenter = ReaderHelper.getCurrentReader();
            if (presenter == null) return Color.WHITE;
            String style = presenter.getColorProfileName();
            // The theme's own page background (the presenter's getBackgroundColor is this method).
            int 绘图背景原色 = presenter.getThemeBackgroundColor();

            if (style.equalsIgnoreCase("defaultDark")) {
                return Color.BLACK;
            } else if (style.equalsIgnoreCase("simple")
                    || style.equalsIgnoreCase("eye_friendly")
                    || style.equalsIgnoreCase("parchment")
                    || style.equalsIgnoreCase("memory")
                    || style.equalsIgnoreCase("gray")
                    || style.equalsIgnoreCase("darkyellow")
                    || style.equalsIgnoreCase("lite_green")
                    || style.equalsIgnoreCase("lite_yellow")
                    || style.equalsIgnoreCase("lite_pick")
                    || style.equalsIgnoreCase("lite_gray")
                    || style.equalsIgnoreCase("lite_brown")) {
                return 绘图背景原色;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Color.WHITE;
    }

    /**
     * Whether the reader's header takes the theme's colours: a presenter is held and its colour
     * profile is one getBackgroundColor paints (else the header stays white with dark grey text).
     */
    public static boolean isThemeColorEnabled() {
        ReaderPresenter presenter = getCurrentReader();
        String style = presenter == null ? null : presenter.getColorProfileName();
        if (style == null) {
            return false;
        }
        // The same twelve names that getBackgroundColor handles, compared ignoring case; the two
        // lists must change together for the header and page colours to match.
        for (String themed : new String[]{"defaultDark", "simple", "eye_friendly", "parchment", "memory",
                "gray", "darkyellow", "lite_green", "lite_yellow", "lite_pick", "lite_gray", "lite_brown"}) {
            if (style.equalsIgnoreCase(themed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blocks only edge pages, and only once the presenter's onReaderClosed flag is set. With no
     * presenter, no item, or the flag clear, the answer is true.
     */
    public static boolean canShowChapterAd(ChapterItem runnable) {
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        if(presenter == null || runnable == null) return true;
        if(!presenter.onReaderClosed) return true;
        return !runnable.edgePage;
    }

    /**
     * Ignores an empty key or value; otherwise adds or overwrites the entry under the class lock,
     * creating the map on first use.
     */
    public static void putExtraParam(String key, String value) {
        synchronized (ReaderHelper.class) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }
            extraParams.put(key, value);
        }
    }

    /**
     * Counts a turn, and a reward turn while the reward switch is on. When the count passes
     * pageAdInterval, the ad controller gets onExposure(true) (count / interval + 1) × interval
     * times, and the count restarts at 0. The interval is the refresh interval, or 5 when unset.
     */
    public static void onPageTurned() {
        turnPageCount++;
        RewardVideoManager manager = RewardVideoManager.getInstance();
        if (manager.rewardSwitchOn) {
            manager.rewardCount++;
        }
        // Example: count 7 and interval 5 give (7/5 + 1) × 5 = 10 calls. With pageAdInterval at -1
        // every turn passes, so count 1 gives 5 calls. With a positive pageAdInterval, the count
        // exceeds it one turn after isAdInterval saw the count equal to it.
        if (turnPageCount > pageAdInterval) {
            ReaderAdController adController = ReaderAdController.getInstance();
            int refreshInterval = adController.getRefreshInterval();
            if (refreshInterval <= 0) {
                refreshInterval = 5;
            }
            int count = turnPageCount / refreshInterval + 1;
            int callCount = count * refreshInterval;
            for (int i = 0; i < callCount; i++) {
                adController.onExposure(true);
            }
            turnPageCount = 0;
        }
    }

    // Decides whether an interval ad is due for the given chapter and page count.
    public static boolean shouldShowIntervalAd(int chapterIndex, long pagesRead, boolean notify) {
        // Needs a presenter; the bridge is read from its session directly rather than through
        // getNovelBridge.
        AdBridge bridge = ReaderSession.getSession(getCurrentReader().mAppContext).readerCallback;
        ShiftPageModelCache runnableModel = getShiftCache();
        VoicePanelController panel = getPanelController();
        boolean result = false;
        ArrayList<Integer> excluded;
        boolean contains;
        // Chapters listed in the voice panel's pendingItems never get an interval ad.
        if (panel != null && (excluded = panel.pendingItems) != null) {
            contains = excluded.contains(chapterIndex);
        } else {
            contains = false;
        }
        if (bridge != null && runnableModel != null && !contains) {
            TextModelList textModel = runnableModel.bookDirectory;
            if (textModel == null) {
                return false;
            }
            ChapterEntry entry = textModel.getChapter(chapterIndex);
            if (entry == null) {
                return false;
            }
            // The chapter id comes from extraInfo's "cid", else from meta's appName. With neither,
            // the check ends false before the host is told the page.
            String cid = getJsonField(entry.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                ReportInfo meta = entry.meta;
                if (meta != null) {
                    cid = meta.appName;
                }
            }
            if (TextUtils.isEmpty(cid)) {
                return false;
            }
            try {
                // The host hears the current page index before the interval tests, so it is sent
                // even when the result is false.
                bridge.handleEvent("setCurPageId", String.valueOf(chapterIndex));
                int interval = ReaderAdController.getInstance().getRefreshInterval();
                // No interval ad with an unset interval, a negative page count, or page 0 of
                // chapter 0.
                if (interval <= 0 || pagesRead < 0L || pagesRead == 0L && chapterIndex == 0) {
                    return false;
                }
                if (isAdInterval()) {
                    // In interval mode, the list reader needs pagesRead of at least the interval,
                    // and the page reader needs the absolute signed exposure count to be a
                    // multiple of adPeriod. For example, with adPeriod 3, 6 exposures pass and 7
                    // do not. isAdInterval has already ensured adPeriod is positive.
                    long turns = Math.abs(ReaderAdController.getInstance().signedExposureCount);
                    if ((!AppContextHolder.isShiftReaderActive() || pagesRead < interval)
                            && (AppContextHolder.isShiftReaderActive() || turns % adPeriod != 0L)) {
                        return result;
                    }
                    // notify decides only whether the host is sent "checkAd" with the cid; the
                    // result is true either way once the tests pass.
                    if (notify) {
                        bridge.handleEvent("checkAd", cid);
                    }
                } else {
                    // Otherwise the list reader again needs pagesRead of at least the interval.
                    // The page reader needs pagesRead to be a multiple of the interval, with 0
                    // passing only while needsRefresh is set. For example, with interval 5, 10
                    // passes and 12 does not.
                    if ((!AppContextHolder.isShiftReaderActive() || pagesRead < interval)
                            && (AppContextHolder.isShiftReaderActive()
                            || pagesRead <= 0L && !ReaderAdController.getInstance().needsRefresh
                            || pagesRead % interval != 0L)) {
                        return result;
                    }
                    if (notify) {
                        bridge.handleEvent("checkAd", cid);
                    }
                }
                result = true;
            } catch (Exception e) {
                ReaderLog.logErrorWithTag("ReaderUtility", e.getMessage());
            }
        }
        return result;
    }

    /**
     * Toast type and text are read from the XML config nodes toastType/normal and
     * errorMessage/wifiDataError; a null context shows nothing.
     */
    public static void showNetworkError(Context context) {
        if (context == null) return;
        CommonUtils.showToast(context, XmlNode.find("toastType").getChild("normal").getName()
                , XmlNode.find("errorMessage").getChild("wifiDataError").getName());
    }

    /**
     * The voice panel of the reader widget, null when getReaderWidget is.
     */
    public static VoicePanelController getPanelController() {
        ZLAndroidWidget widget = ReaderHelper.getReaderWidget();
        if (widget != null) {
            return widget.getVoicePanel();
        }
        return null;
    }

    /**
     * Builds {gid, cid, si, ei} for a page, or for the current page when pageItem is null. gid is
     * the book's novel id, and cid is the presenter's current chapter cid whichever page is
     * passed. si and ei stay 0 without tail blocks. Any failure, such as no presenter or no
     * current item, gives null.
     */
    public static JSONObject buildPageDanmuJson(ChapterItem pageItem) {
        try {
            ReaderPresenter reader = getCurrentReader();
            ChapterItem currModel = pageItem;
            if (currModel == null) {
                currModel = ReaderHelper.getCurrentChapterItem();
            }
            String gid = null;
            Book book = reader.currentBook;
            if (book != null) {
                gid = book.getNovelId();
            }
            String cid = reader.getCurrentChapterCid();
            int si = 0, ei = 0;
            // The page's range as the bullets' preload keys it (PreloadHudongTask): its blocks'
            // first and last offsets.
            if (currModel.tailList != null && !currModel.tailList.isEmpty()) {
                si = AppInfo2.getFirstOffset(currModel.tailList);
                ei = AppInfo2.getLastOffset(currModel.tailList);
            }
            JSONObject json = new JSONObject();
            json.put("gid", gid);
            json.put("cid", cid);
            json.put("si", si);
            json.put("ei", ei);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject getPageDanmuJson() {
        return buildPageDanmuJson(null);
    }

    /**
     * The lite reader activity, null unless ZLibrary's instance is a ReaderApp.
     */
    public static LiteReaderActivity getLiteReaderActivity() {
        ZLibrary library = ZLibrary.Instance();
        if ((library != null) && library instanceof ReaderApp) {
            return ((ReaderApp) library).getLiteReaderActivity();
        }
        return null;
    }

    /**
     * A session theme mode of 0 is kept; any other mode becomes 1 for "defaultDark" and 2
     * otherwise, so mode 2 with "defaultDark" becomes 1. The resulting mode goes to the lifecycle
     * dispatcher, and the bridge hears night mode for "defaultDark". The context must have a
     * session.
     */
    public static void onThemeChange(Context context, String theme) {
        ReaderSession session = ReaderSession.getSession(context);
        if (session.themeMode != 0) {
            session.setThemeMode("defaultDark".equals(theme) ? 1 : 2);
        }
        LifecycleDispatcher dispatcher = LifecycleDispatcher.getInstance();
        int mode = session.themeMode;
        dispatcher.onThemeChange(mode);
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onThemeChange:" + mode);
        AdBridge bridge = ReaderSession.getSession(context).readerCallback;
        if (bridge != null) {
            bridge.setNightMode("defaultDark".equals(theme));
        }
        // The reader's theme-change event: the empty event the ad cache and ad host subscribe to.
        NovelUtils.postEvent(new NovelPlaceholder());
    }

    /**
     * Tells the host the user's choice. When opening, one FBReader call is made and the current
     * page's danmu is shown. isOpen is unboxed, so it must not be null.
     */
    public static void setDanmuUserOpen(Boolean isOpen) {
        AdBridge bridge = getNovelBridge();
        if (bridge == null) return;
        bridge.onNotify("NOTIFY_SET_DANMU_USER_OPEN", isOpen);
        if (isOpen) {
            FBReader reader = getFBReader();
            if (reader != null) {
                reader.V5e7KǜV5e7K൦ǜ();
            }
            showPageDanmu(null);
        }
    }

    public static boolean isDanmuUserOpen() {
        AdBridge bridge = getNovelBridge();
        if (bridge == null) {
            return false;
        }
        // The reply is unboxed with no catch, so the host must answer with a Boolean; without a
        // bridge the answer is false.
        return (boolean) bridge.handleReaderCall("DANMU_IS_USER_OPEN", null);
    }

    /**
     * Host drawable for the key; no bridge, a failed call, or a reply that is not a Drawable gives
     * null.
     */
    public static Drawable getNovelResDrawable(String key) {
        AdBridge bridge = getNovelBridge();
        if (bridge == null) {
            return null;
        }
        try {
            return (Drawable) bridge.handleReaderCall("GET_NOVEL_RES_DRAWABLE", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Host colour for the key. It is 0 without a bridge, or when the reply is null or not an
     * Integer, since the failing cast or unboxing is caught.
     */
    public static int getNovelResColor(String key) {
        AdBridge bridge = getNovelBridge();
        if (bridge == null) {
            return 0;
        }
        try {
            return (int) bridge.handleReaderCall("GET_NOVEL_RES_COLOR", key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /** Whether the page on screen is the end-of-chapter page (the one between two chapters). */
    public static boolean isChapterEndShowing() {
        ChapterItem item = getCurrentChapterItem();
        return item != null && item.state == ChapterState.CHAPTER_END_COMMENT;
    }

    /**
     * Value of key as optString gives it, "" when absent. Empty input or unparsable JSON also
     * gives "".
     */
    public static String getJsonField(String json, String key) {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            return jsonObj.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * All five must hold: the reader is in front, no chapter-end page is showing, auto-scroll is
     * neither running nor paused, and ad mode zero is off.
     */
    public static boolean isAdAllowed() {
        return isFBReaderShowing()
                && !ReaderHelper.isChapterEndShowing()
                && !AutoScrollHelper.scrolling
                && !AutoScrollHelper.scrollPaused
                && !ReaderAdController.getInstance().isModeZero();
    }

    /**
     * Needs both the FBReader and the widget's context; the toast type is the config's normal
     * type.
     */
    public static void showAdToast(String message) {
        FBReader reader = getFBReader();
        Context context = getReaderContext();
        if (context == null || reader == null) return;
        String type = XmlNode.find("toastType").getChild("normal").getName();
        CommonUtils.showToast(context, type, message);
    }

    /**
     * The host's reply to handleEvent, or null when there is no bridge.
     */
    public static String sendEvent(String event, String data) {
        AdBridge bridge = getNovelBridge();
        if (bridge == null) return null;
        return bridge.handleEvent(event, data);
    }

    /**
     * Payload {cid, content, title}: the first chapter whose chapterId equals cid gets the title.
     * cid and content must be non-empty, though content is not stored; a missing title sets the
     * name to "".
     */
    public static void updatePiratedReaderTitles(String readerHtml) {
        try {
            TextModelList textModel = PiratedBookRepository.getInstance().modelList.bookDirectory;
            if (textModel == null) {
                return;
            }

            List<ChapterEntry> chapterEntryList = textModel.chapterItems;
            if (chapterEntryList == null || chapterEntryList.size() == 0) {
                return;
            }

            JSONObject json = new JSONObject(readerHtml);
            String cid = json.optString("cid");
            String content = json.optString("content");
            String title = json.optString("title");
            if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(content)) {
                return;
            }
            for (ChapterEntry chapterEntry : chapterEntryList) {
                if (cid.equals(chapterEntry.chapterId)) {
                    chapterEntry.chapterName = title;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payload {menuUrl, catalogList}: in each group whose summary equals menuUrl, each listed url
     * renames the first paragraph with that chapterId. Unknown urls change nothing. Unlike
     * updateCatalogGroupChildInfo, it renames existing paragraphs instead of rebuilding the list.
     */
    public static void updatePiratedCatalog(String catalogJson) {
        if (catalogJson == null) return;
        try {
            JSONObject catalogObject = new JSONObject(catalogJson);
            String portralLink = catalogObject.optString("menuUrl");
            JSONArray catalogList = catalogObject.getJSONArray("catalogList");

            TextModelList catalogGroup = PiratedBookRepository.getInstance().modelList.bookDirectory;
            if (catalogGroup == null || catalogList == null || portralLink == null) {
                return;
            }

            List<ChapterGroup> groupList = catalogGroup.chapters;
            if (groupList == null) return;

            for (ChapterGroup group : groupList) {
                if (portralLink.equals(group.summary)) {
                    List<ChapterEntry> paragraphs = group.paragraphs;
                    for (int i = 0; i < catalogList.length(); i++) {
                        JSONObject item = catalogList.getJSONObject(i);
                        if (item == null) continue;
                        String chapterId = item.getString("url");
                        String chapterName = item.getString("title");
                        for (int j = 0; j < paragraphs.size(); j++) {
                            ChapterEntry paragraph = paragraphs.get(j);
                            if (chapterId != null && chapterId.equals(paragraph.chapterId)) {
                                paragraph.chapterName = chapterName;
                                break;
                            }
                        }
                    }
                    group.paragraphs = paragraphs;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void notifyPageTurnBack() {
        sendEvent("reader_on_turn_page", String.valueOf(0));
    }

    /**
     * Payload: a JSON array of {url, title}, where each url renames the first catalog chapter with
     * that chapterId. An item missing url or title stops the loop with a JSONException, keeping
     * the renames already made.
     */
    public static void updatePiratedChapterTitles(String chapterJson) {
        try {
            TextModelList textModel = PiratedBookRepository.getInstance().modelList.bookDirectory;
            if (textModel == null) {
                return;
            }

            List<ChapterEntry> chapterEntryList = textModel.chapterItems;
            if (chapterEntryList == null || chapterEntryList.size() == 0) {
                return;
            }

            JSONArray array = new JSONArray(chapterJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (item == null) {
                    continue;
                }
                String chapterId = item.getString("url");
                String chapterName = item.getString("title");
                for (int j = 0; j < chapterEntryList.size(); j++) {
                    ChapterEntry chapterEntry = chapterEntryList.get(j);
                    if (chapterId != null && chapterId.equals(chapterEntry.chapterId)) {
                        chapterEntry.chapterName = chapterName;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Context of the reader widget, null when getReaderWidget is.
     */
    public static Context getReaderContext() {
        ZLAndroidWidget widget = ReaderHelper.getReaderWidget();
        if (widget != null) {
            return widget.getContext();
        }
        return null;
    }

    /**
     * The first child of the layout, or null for a null or empty layout.
     */
    public static View getFirstChild(ViewGroup layout) {
        if ((layout != null) && (layout.getChildCount() > 0)) {
            return layout.getChildAt(0);
        }
        return null;
    }

    /**
     * The page cache's sourceDirectory, the second list beside getChapterList's bookDirectory;
     * null without a presenter, view or cache.
     */
    public static TextModelList getCatalogGroup() {
        ShiftPageModelCache runnableModel = getShiftCache();
        if (runnableModel == null) return null;
        return runnableModel.sourceDirectory;
    }

    /**
     * The presenter's layout when it is a TailPageView, else null.
     */
    public static TailPageView getCurrentRunnable() {
        ReaderPresenter reader = getCurrentReader();
        if (reader == null) {
            return null;
        }
        TextLayout view = reader.layout;
        if (view instanceof TailPageView) {
            return (TailPageView) view;
        }
        return null;
    }

    /**
     * getChapterList, getPageItem, isPageLoaded and getReaderInfo all reach the catalog through
     * this cache.
     */
    public static ShiftPageModelCache getShiftCache() {
        ReaderPresenter reader = getCurrentReader();
        if (reader == null) {
            return null;
        }
        TailPageView runnable = reader
                .getReaderView();
        if (runnable == null) {
            return null;
        }
        return runnable.pageModelCache;
    }

    /**
     * Posts a PageKeyEventRunnable for index to the reader's main thread; nothing happens without
     * an FBReader.
     */
    public static void runWithIndex(int index) {
        FBReader reader = getFBReader();
        if (reader == null) {
            return;
        }
        reader.runOnMainThread(new PageKeyEventRunnable(index));
    }

    /**
     * The host text is either plain, returned unchanged, or "prefix:endSeconds", which
     * formatFreeDuration formats; with more than one colon it is returned as is. An unparsable
     * time becomes -1, which formats to null once a reader context exists.
     */
    public static String getFreeDurationText() {
        AdBridge bridge = getNovelBridge();
        if (bridge == null) return "";
        String showText = bridge.getFreeDurationText();
        if (TextUtils.isEmpty(showText)) {
            return "";
        }
        final String[] split = showText.split(":");
        if (split.length == 1) {
            return showText;
        }
        if (split.length == 2) {
            return formatFreeDuration(split[0], parseLongOrDefault(split[1]));
        }
        return showText;
    }

    /**
     * freeDoc is an end time in epoch seconds, and 60 s or less remaining gives null. Under an
     * hour shows minutes, under a day hours plus leftover minutes, otherwise days plus leftover
     * hours. For example, 9000 s left is 150 min, shown as 2 h plus 30 min. Without a context,
     * only the bare prefix comes back.
     */
    public static String formatFreeDuration(String prefix, long freeDoc) {
        Context context = getReaderContext();
        if (context == null) return prefix;
        // The resource prefix string is appended after the caller's prefix.
        String msgPrefix = TextHelper.newBuilderOf(prefix)
                .append(context.getResources().getString(R.string.bdreader_free_doc_prefix))
                .toString();
        long now = System.currentTimeMillis() / 1000;
        long duration = freeDoc - now;
        if (duration <= 60) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        duration /= 60;
        String minute = context.getResources().getString(R.string.bdreader_free_doc_minute);
        if (duration < 60) {
            return builder.append(msgPrefix).append(duration).append(minute).toString();
        }
        long hours = duration / 60;
        duration -= hours * 60;
        String hour = context.getResources().getString(R.string.bdreader_free_doc_hour);
        if (hours < 24) {
            builder.append(msgPrefix).append(hours).append(hour);
            return TextHelper.appendLongString(builder, duration, minute);
        }
        long days = hours / 24;
        hours -= days * 24;
        String day = context.getResources().getString(R.string.bdreader_free_doc_day);
        builder.append(msgPrefix).append(days).append(day);
        return TextHelper.appendLongString(builder, hours, hour);
    }

    /**
     * -1 for empty or non-numeric text; Long.valueOf accepts a sign, so "-5" gives -5.
     */
    public static long parseLongOrDefault(String timeStr) {
        long value = -1;
        if (!TextUtils.isEmpty(timeStr)) {
            try {
                value = Long.valueOf(timeStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Exact model name match on Build.MODEL, ignoring case.
     */
    public static boolean isVivoX7() {
        return "vivo X7".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Exact model name match on Build.MODEL, ignoring case.
     */
    public static boolean isOppoR9() {
        return "OPPO R9km".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Forwards the numeric status to the host as "reader_onScrollStateChanged".
     */
    public static void notifyScrollState(int status) {
        sendEvent("reader_onScrollStateChanged", String.valueOf(status));
    }

    /**
     * The slide (scroll) animation took a press: the host hears the touch-scroll state, as the
     * scrolling reader forwards its list's states (AbsListView's 1).
     */
    public static void onManualScroll() {
        notifyScrollState(android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    /**
     * The slide animation starts turning on its own: the host hears the fling state (AbsListView's
     * 2), the scrolling reader's state for a list moving without the finger.
     */
    public static void notifyTurnStart() {
        notifyScrollState(android.widget.AbsListView.OnScrollListener.SCROLL_STATE_FLING);
    }

    /**
     * The FBReader's current BookInfo, or null without a reader.
     */
    public static BookInfo getReaderMode() {
        FBReader reader = getFBReader();
        if (reader != null) {
            return reader.getCurrentBookInfo();
        }
        return null;
    }

    /**
     * Loads a device utility class by name through the context's class loader and calls its
     * getNotchSize by reflection. Any missing class or method, or a failed call, leaves the {0, 0}
     * default.
     */
    public static int[] getNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Same menu refresh as the "update_vip_menu" topic, run on the FBReader's UI thread.
     */
    public static void notifyMenuRefresh() {
        Activity activity = getFBReader();
        if (activity == null) return;
        ReaderMenuController menu = getMenuController();
        activity.runOnUiThread(new MainMenuRefreshRunnable(menu));
    }

    /**
     * The host's answer; no bridge or a failing call gives false.
     */
    public static boolean canShowLegalBanner() {
        AdBridge bridge = getNovelBridge();
        if (bridge == null) {
            return false;
        }
        try {
            return (boolean) bridge.handleReaderCall("CHECK_CAN_SHOW_LEGAL_BANNER_AD", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the FBReader's isOpen, not isInFront as isFBReaderShowing does; no reader or an
     * exception gives false.
     */
    public static boolean isReaderShowing() {
        try {
            FBReader reader = ReaderHelper.getFBReader();
            if (reader != null) {
                return reader.isOpen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Exact, case-sensitive match on "defaultDark", unlike getBackgroundColor, which ignores case.
     */
    public static boolean isDarkTheme() {
        ReaderPresenter currentReader = getCurrentReader();
        if (currentReader == null) {
            return false;
        }
        String profileName = currentReader.getColorProfileName();
        return "defaultDark".equals(profileName);
    }

    /**
     * A host setting by key, or null without a bridge.
     */
    public static String readBridgeSetting(String key) {
        AdBridge bridge = ReaderHelper.getNovelBridge();
        if (bridge == null) return null;
        return bridge.getSettingValue(key);
    }

    /**
     * Frozen only when the host setting "freezeState" is exactly "1"; a null setting compares
     * unequal.
     */
    public static boolean isFrozen() {
        return TextUtils.equals("1", readBridgeSetting("freezeState"));
    }

    /**
     * The tip the load-error page shows instead of the plain error: its title and button text (the
     * text may hold one %s for the countdown), and the countdown in seconds (-1 when none runs).
     */
    public static String sTipTitle;
    public static String sTipButtonText;
    public static int sShowTipFlag = -1;

    /** Reports the error page's tip being shown or clicked (action "show", "click"). */
    public static void logTipEvent(String action) {
        AppInfo2.logEvent("tip", action);
    }

    /**
     * Last accepted time in ms for pendingTurnAllowed; 0 until the first call.
     */
    public static long lastTriggerTime;
    /**
     * Turns since the last reset: raised and reset by onPageTurned, read by isAdInterval.
     */
    public static int turnPageCount;
    /**
     * Exposure period for the page reader's interval ads; -1 keeps isAdInterval false.
     */
    public static int adPeriod = -1;

    /**
     * When set, getExtraParams merges its collectParams result on each call.
     */
    public static MenuEventMarker extraParamsProvider;

    /**
     * The callback ReaderHelper holds for a chapter jump; ResetCallbackRunnable clears it a second
     * after resetTimers. Nothing in the tree sets or runs one yet, so only the store is kept.
     */
    public static Runnable callback;

    /**
     * Replaces the stored callback; null clears it.
     */
    public static void setCallback(Runnable newCallback) {
        callback = newCallback;
    }
    public static boolean isLoading;

    /**
     * Created on first use by getExtraParams or putExtraParam under the class lock; null until
     * then.
     */
    public static Map<String, String> extraParams;

    public static int pageCounter;
    public static int pageCount;
}
