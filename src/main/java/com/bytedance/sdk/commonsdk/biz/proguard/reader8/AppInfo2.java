/*
 * Static reader helpers that mostly turn the state of the open session into calls on other
 * objects. Statistics run from the report* wrappers into reportStat, which collects book id,
 * chapter, name, author and source from the current Book. reportStat then calls sendStatEvent,
 * which passes everything to the session's AdBridge, or drops it when there is none. The proto
 * converters come in inverse pairs, fromConfigGroup/toConfigGroup and toCache/toProtoModel; each
 * checks presence bits in bitField0 and maps chapter types through toMode and toChapterType.
 * Whole-chapter layout runs from buildItemList into buildItemChain. The screen-size helpers share
 * the DisplayMetrics that ensureMetrics caches once in mReadState, and the two lazy singletons are
 * created under the class lock.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader8;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.RewardAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.FreeStateHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.InterstitialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.VoiceSettings;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.CacheHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.LoaderTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ChapterLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookload.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.loader.ContentLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.BookPage;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.CharSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextElement;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.google.protobuf.ByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.protocore.MessageChecks;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.spanstyle.RoundedBackgroundSpan;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.StyledTextBase;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;
import novel.sdk.reader.core.proto.BookInfoProto;
import novel.sdk.reader.core.proto.ChapterIndexProto;
import novel.sdk.reader.core.proto.ChapterListProto;
import novel.sdk.reader.core.proto.ChapterInfoProto;
import app.config.Mode;
import novel.sdk.core.url.UrlBuilder;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import reader.engine.page.model.item.TailContainer;
import app.reader.ui.page.model.LoadStatus;
import reader.core.text.model.type.Chapter;
import app.reader.ui.android.library.impl.ReaderApp;

/**
 * Holds only static helpers for the reader: stat reporting, proto and cache conversion, chapter
 * layout, and screen and RecyclerView queries. Several helpers cast ZLibrary.Instance() to
 * ReaderApp, so the host instance must be a ReaderApp.
 */
public abstract class AppInfo2 implements Marker2 {
    public static RewardAdListener mRewardListener;
    /**
     * loadNativeLibrary refuses to run while this is null, so it must be set before any native
     * library is loaded through this class.
     */
    public static volatile String mPluginPackageName;
    /**
     * Created lazily by getInterstitialManager under the class lock; volatile so a thread reading
     * it outside the lock sees the written instance.
     */
    public static volatile InterstitialManager mReceiver;
    /**
     * Created lazily by getFreeState under the class lock; despite its name, it holds a
     * FreeStateHolder.
     */
    public static volatile FreeStateHolder mCurrentBook;
    /**
     * Path fragment that deleteStaleFiles keeps. If it is null when a file is reached there,
     * contains throws, the exception is caught and printed, and that file is not deleted.
     */
    public static String mKeepKey;
    public static ExpressAdListener mExpressListener;

    public static DisplayMetrics mReadState = null;//当前设备屏幕的信息


    /**
     * Returns the shared ReaderHolder.instance when it is set. Otherwise it wraps the session's
     * CacheHolder in a new ReaderHolder, first creating that CacheHolder from the data provider if
     * the session has none. With neither a provider nor a stored source the result is null.
     */
    public static ReaderHolder getReaderHolder(Context context) {
        ReaderHolder holder = ReaderHolder.instance;
        if (holder == null) {
            ReaderSession session = ReaderSession.get(context);
            ContentLoader provider = session.dataProvider;
            // Storing the CacheHolder in bookInfoSource makes later calls for the same session
            // reuse it instead of building one per call.
            if (provider != null && session.bookInfoSource == null) {
                session.bookInfoSource = new CacheHolder(provider);
            }
            CacheHolder source = session.bookInfoSource;
            if (source != null) {
                holder = new ReaderHolder(source);
            }
        }
        return holder;
    }

    /**
     * Collects book and chapter details for one stat event and forwards them to sendStatEvent. It
     * resolves the activity from the reader activity, then the novel activity, and returns
     * silently when neither exists. eventCode, eventCat, eventPos and eventType pass through
     * unchanged.
     */
    public static void reportStat(String eventCode, String eventCat, String eventPos, String eventType, String eid, String cid, String eidFrom) {
        ConfigActivity readerActivity = ((ReaderApp) ZLibrary.Instance()).getReaderActivity();
        if (readerActivity == null){
            readerActivity = ((ReaderApp) ZLibrary.Instance()).getNovelActivity();
            if (readerActivity == null){
                return;
            }
        }
        // bookid 和 from，有就带上，没有默认传空
        JSONObject jsonObject = null;
        String bookId = "";
        String from = "";

        AdBridge adBridge = ReaderSession.get(readerActivity).readerCallback;
        String chapterId = cid;
        // The book comes from the repository singleton. reportVoiceSettings and the fallback in
        // reportWebEvent read the presenter's current book instead.
        Book currentBook = PiratedBookRepository.getInstance().book;
        if (currentBook != null) {
            bookId = currentBook.getNovelId();
            try {
                // getStatFrom is parsed as JSON and its "page" field becomes the event source. Any
                // parse failure is printed and leaves from empty, so the defaults below apply.
                jsonObject = new JSONObject(currentBook.getStatFrom());
                from = jsonObject.optString("page");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String src_type = "novel_encode";
        // Pirated books switch src_type to "novel_hijack" and get their own default source; all
        // other books report "novel_encode".
        if (currentBook != null&& currentBook.getPiratedWebsiteReadExp()){
            if (adBridge != null && TextUtils.isEmpty(bookId)) {
                // A pirated book may have no novel id, so an id is built from its display name and
                // website author when a bridge is available.
                bookId = adBridge.buildPiratedName(currentBook.getDisplayName(),currentBook.getPiratedWebsiteAuthor());
            }
            if (TextUtils.isEmpty(from)){
                from = "novelhijack";
            }
            src_type = "novel_hijack";
        } else {
            if (TextUtils.isEmpty(from)){
                from = "novel_encode";
            }
        }

        // cid is always sent, even when empty, while chapterid is added only when non-empty. For
        // example, reportClick passes "" as cid, so the map holds cid="" and no chapterid.
        HashMap<String, String> sendParams = new HashMap<>();
        sendParams.put("bookid", bookId);
        sendParams.put("cid", chapterId);
        if (!TextUtils.isEmpty(chapterId)) {
            sendParams.put("chapterid", chapterId);
        }
        if (adBridge != null && !TextUtils.isEmpty(adBridge.getTraceLog())){
            sendParams.put("trace_log",adBridge.getTraceLog());
        }

        String bookName = "";
        String bookAuthor = "";
        if (currentBook != null) {
            if (!TextUtils.isEmpty(currentBook.getDisplayName())) {
                bookName = currentBook.getDisplayName();
                sendParams.put("bookname", bookName);
            }
            // For pirated books the author comes from the website author field; for the rest it is
            // the "author" key of the aux-info JSON, and a malformed JSON leaves it empty.
            if (currentBook.getPiratedWebsiteReadExp()){
                if (!TextUtils.isEmpty(currentBook.getPiratedWebsiteAuthor())){
                    bookAuthor = currentBook.getPiratedWebsiteAuthor();
                }
            } else {
                String auxInfo = currentBook.getAuxInfo();
                if (!TextUtils.isEmpty(auxInfo)) {
                    try {
                        bookAuthor = new JSONObject(auxInfo).optString("author", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!TextUtils.isEmpty(bookAuthor)) {
                sendParams.put("author", bookAuthor);
            }
        }
        if (!TextUtils.isEmpty(eid)) {
            sendParams.put("cpid", eid);
        }


        // A non-empty eidFrom overrides the derived source. The wrappers in this class pass null,
        // so they always report the derived from.
        sendStatEvent(readerActivity, eventCode,
                eventCat,
                eventPos,
                eventType,
                src_type,
                eidFrom != null && !TextUtils.isEmpty(eidFrom) ? eidFrom : from,
                sendParams);
    }

    /**
     * Hands a ready-made JSON stat to the session's AdBridge; without a bridge the call is
     * dropped.
     */
    public static void notifyAdBridge(Context context, String pfrom, JSONObject from) {
        AdBridge adBridge = ReaderSession.get(context).readerCallback;
        if (adBridge == null) {
            return;
        }
        adBridge.logStatEvent(context,pfrom,from);
    }

    /**
     * Converts a stored book proto back into a TextModelList. Any missing required field, on the
     * book or on any single chapter, makes the whole result null, so a partial list is never
     * returned.
     */
    public static TextModelList fromConfigGroup(BookInfoProto group) {
        // Presence bits required on the book: 1 bookId, 2 bookName, 4 readType and 8 encrypted.
        // bookId and bookName must also be non-empty.
        if (group == null || (group.bitField0 & 1) != 1 || TextUtils.isEmpty(group.getBookId()) || (group.bitField0 & 2) != 2 || TextUtils.isEmpty(group.getBookName()) || (group.bitField0 & 4) != 4 || group.readType == null || (group.bitField0 & 8) != 8) {
            return null;
        }

        TextModelList textModelList = new TextModelList();
        textModelList.bookId = group.getBookId();
        textModelList.novelName = group.getBookName();
        textModelList.readType = toChapterType(group.readType);
        textModelList.encrypted = group.encrypted;

        for (int i = 0, size = group.chapters.size(); i < size; i++) {
            ChapterInfoProto info = group.chapters.get(i);
            Mode mode = info.type;

            // Chapter bits: 1 path, 2 chapterId (which must be non-empty) and 8 type are required;
            // bit 4 extraInfo is optional.
            if ((info.bitField0 & 1) != 1 || (info.bitField0 & 2) != 2 || TextUtils.isEmpty(info.getChapterId()) || (info.bitField0 & 8) != 8 || info.type == null) {
                return null;
            }

            // Only PLAIN_LOCAL chapters may lack a path; every other mode needs a non-empty path.
            if (mode != Mode.PLAIN_LOCAL && TextUtils.isEmpty(info.getPath())) {
                return null;
            }

            String extraHint = null;
            if ((info.bitField0 & 4) == 4 && !TextUtils.isEmpty(info.getExtraInfo())) {
                extraHint = info.getExtraInfo();
            }
            // This error log is written once per chapter, whether or not extraInfo was present.
            ReaderLog.logErrorWithTag("extraWarning", "extraInfo used in ReaderProtoManager.parsePb()");

            // 章节名可能以字节形式保存，合法UTF-8时缓存解码结果
            String chapterName;
            Object content = info.chapterName;
            if (content instanceof String) {
                chapterName = (String) content;
            } else {
                // The decoded String replaces the stored bytes only when they are valid UTF-8.
                // Invalid bytes stay raw and are decoded again on each read, since toStringUtf8
                // substitutes replacement characters for bad sequences.
                ByteString bytes = (ByteString) content;
                chapterName = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    info.chapterName = chapterName;
                }
            }

            // The saved size is the fifth argument; the sixth (-1L) is a length not known here.
            textModelList.formatVersion(info.getPath(), info.getChapterId(), extraHint,
                    chapterName, info.size, -1L, toChapterType(info.type));
        }
        return textModelList;
    }

    /**
     * Reads the framework's internal status_bar_height id by reflection and converts it to pixels.
     * Any exception falls back to the public getIdentifier lookup. The result is 0 for a null
     * context or when neither lookup finds the dimen.
     */
    @SuppressLint("PrivateApi")
    public static int getStatusBarHeightReflect(Context context) {
        int statusHeight = 0; // 默认状态栏高度为0px
        try {
            //通过反射获取状态高度
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();

            Field field = clazz.getField("status_bar_height");
            if (obj != null && field != null) {
                int id = Integer.parseInt(field.get(obj).toString());
                statusHeight = context != null ? context.getResources().getDimensionPixelSize(id) : 0;
            }
        } catch (Exception e) {
            if (context != null) {
                Resources resources = context.getResources();
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusHeight = resources.getDimensionPixelSize(resourceId);
                }
            }
        }
        return statusHeight;
    }

    public static ChapterLoader getChapterLoader(Context context) {
        // Like getReaderHolder, each call without a shared instance returns a new loader. The load
        // thread is started only if construction left the scheduler unset.
        ChapterLoader loader = ChapterLoader.instance;
        if (loader == null) {
            ReaderSession session = ReaderSession.get(context);
            ContentLoader provider = session.dataProvider;
            // The LoaderTask is made once per session and also registered as the session's
            // loadListener, so every loader built for that session shares the same task.
            if (provider != null && session.chapterInfoSource == null) {
                session.chapterInfoSource = new LoaderTask(provider);
                session.loadListener = session.chapterInfoSource;
            }
            LoaderTask source = session.chapterInfoSource;
            if (source != null) {
                loader = new ChapterLoader();
                if (loader.holder == null) {
                    (loader.holder = new TaskScheduler()).start();
                }
                loader.task = source;
            }
        }
        return loader;
    }

    /**
     * Requires ReaderInstanceHolder.sInstance to be set; only its statisticListener may be absent.
     * Note this calls dispatch, whereas logEvent with a ReaderEvent calls onStatisticEvent.
     */
    public static void dispatchEvent(ReaderEvent event, String... params) {
        EventDispatcher eventDispatcher = ReaderInstanceHolder.sInstance.statisticListener;
        if (eventDispatcher != null) {
            eventDispatcher.dispatch(event, params);
        }
    }

    /**
     * 检测是否是刘海屏（全面屏）
     *
     * @param activity
     * @return
     */
    public static boolean hasNotch(Activity activity) {
        int result = 0;
        //小米移动设备刘海屏适配
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                ClassLoader cl = activity.getClassLoader();
                Class ftFeature = cl.loadClass("android.os.SystemProperties");
                Method get = ftFeature.getMethod("getInt", String.class, int.class);
                result = (int) get.invoke(ftFeature, new String("ro.miui.notch"), new Integer(0));
            } catch (Exception e) {
                e.printStackTrace();
                result = 0;
            }
        }
        if (result == 1) {
            return true;
        }
        //华为移动设备刘海屏适配
        boolean isNotchInScreen = false;
        // Each probe is independent. On devices without a vendor's class, the load throws into its
        // own catch and the chain moves on to the next check.
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            isNotchInScreen = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isNotchInScreen) {
            return true;
        }
        //OPPO移动设备刘海屏适配
        if (activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        }
        //Vivo移动设备刘海屏适配
        boolean ret = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Asks the vendor feature class about the hard-coded feature flag. Failure leaves ret
            // false.
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One model name is treated as notched even when the probe above fails.
        if (ret == true || "V1938CT".equalsIgnoreCase(Build.MODEL)) {
            return true;
        }
        //其他手机的刘海适配
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // On API 28 and above this branch changes the window as a side effect before asking
            // the insets. It adds stable, layout-fullscreen and immersive-sticky flags and lets
            // content extend into short-edge cutouts. getRootWindowInsets is null until the decor
            // view is attached, in which case false is returned.
            if (decorView != null && Build.VERSION.SDK_INT >= 28) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scans pages front to back and each page's elements front to back, returning the offset of
     * the first CharSlice; null entries and non-slice elements are skipped. 0 comes back both when
     * nothing is found and when that slice's offset is 0.
     */
    public static int getFirstOffset(List<TailContainer> views) {
        if (views != null && !views.isEmpty()) {
            for (int i = 0; i < views.size(); i++) {
                TailContainer tailContainer = views.get(i);

                if (tailContainer != null
                        && tailContainer.page != null
                        && tailContainer.page.elements != null
                        && !tailContainer.page.elements.isEmpty()) {
                    final List<TextElement> lines = tailContainer.page.elements;

                    for (int j = 0; j < lines.size(); j++) {
                        TextElement line = lines.get(j);

                        if (line != null) {

                            if (line instanceof CharSlice) {
                                return ((CharSlice) line).offset;
                            }

                        }
                    }
                }

            }
        }

        return 0;
    }

    /**
     * Builds every page of one chapter. It needs a presenter, a non-empty shift cache, a load
     * status other than FAILED_NETWORK_DATA_ERROR and a located paragraph, and returns null when
     * any of them is missing.
     */
    public static List<ChapterItem> buildItemList(StyledTextBase baseText, int bookPosition) {
        if (bookPosition < 0) {
            return null;
        }
        try {
            ReaderPresenter pReader = (ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;
            if (pReader == null) {
                return null;
            }
            ShiftPageModelCache cache = ReaderHelper.getShiftCache();
            if (cache == null || cache.chapterModels.size() == 0) {
                return null;
            }

            LoadStatus status = cache.getLoadStatus(bookPosition);
            if (status == LoadStatus.FAILED_NETWORK_DATA_ERROR) {
                return null;
            }

            // A null from locateParagraph stops the build; otherwise its result is the layout
            // source handed to buildItemChain.
            com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter lastChapter = cache.locateParagraph(bookPosition, ShiftPageModelCache.createPosition(0, 0, 0));
            if (lastChapter == null) {
                return null;
            }

            ChapterItem nextItem = new ChapterItem();
            // The first page carries the chapter index; buildItemChain copies the same index onto
            // every following page.
            nextItem.chapterIndex = bookPosition;
            //计算布局，这里的布局是整章节的;
            List<ChapterItem> pages = buildItemChain(baseText, pReader.mTailPageView, bookPosition, nextItem, lastChapter);
            return pages;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * 转化为cache格式
     *
     * @param chapterInfos
     * @return
     */
    public static ShiftPageModelCache toCache(ChapterListProto chapterInfos) {
        // Only bookId (bit 1) and readType (bit 4) are required here. A missing name (bit 2)
        // leaves language unset rather than failing.
        if (chapterInfos == null || (chapterInfos.bitField0 & 1) != 1 || TextUtils.isEmpty(chapterInfos.getBookId()) || (chapterInfos.bitField0 & 4) != 4 || chapterInfos.readType == null) {
            return null;
        }

        ShiftPageModelCache cache = new ShiftPageModelCache();
        cache.bookId = chapterInfos.getBookId();
        if ((chapterInfos.bitField0 & 2) == 2 && !TextUtils.isEmpty(chapterInfos.getBookName())) {
            cache.language = chapterInfos.getBookName();
        }
        cache.readType = toChapterType(chapterInfos.readType);

        // Unlike fromConfigGroup, a bad chapter is skipped instead of failing the whole list. For
        // example, an entry with length 0, a negative index or no type bit 16 is dropped, and the
        // others are kept.
        for (int i = 0, size = chapterInfos.chapters.size(); i < size; i++) {
            ChapterIndexProto chapterInfo = chapterInfos.chapters.get(i);
            if (chapterInfo == null) {
                continue;
            }
            if ((chapterInfo.bitField0 & 1) != 1 || chapterInfo.index < 0 || (chapterInfo.bitField0 & 2) != 2 || chapterInfo.length <= 0 || (chapterInfo.bitField0 & 16) != 16 || (chapterInfo.bitField0 & 4) != 4 || TextUtils.isEmpty(chapterInfo.getChapterId())) {
                continue;
            }

            String eHint = null;
            if ((chapterInfo.bitField0 & 8) == 8 && !TextUtils.isEmpty(chapterInfo.getExtraInfo())) {
                eHint = chapterInfo.getExtraInfo();
            }
            // The third argument is always null for entries built from the proto.
            cache.addModel(chapterInfo.index, chapterInfo.length, null, toChapterType(chapterInfo.type),
                    chapterInfo.getChapterId(), eHint);
        }
        return cache;
    }


    /**
     * 阅读设置点击上报
     *
     * @param bookInfo
     * @param eventName
     */
    public static void reportSettingEvent(BookInfo bookInfo, String eventName) {
        // Only the reader activity is used here; unlike reportStat there is no fallback to the
        // novel activity.
        ConfigActivity readerActivity = ((ReaderApp) ZLibrary.Instance()).getReaderActivity();
        if (readerActivity == null) {
            return;
        }
        if (bookInfo == null){
            return;
        }

        String from = "";
        String desc = "";
        if (bookInfo.isPirated){
            from = "novelhijack";
            desc = "novel_hijack";
        } else {
            Book currentBook = PiratedBookRepository.getInstance().book;
            if (currentBook != null) {
                // The raw getStatFrom string is used as it is, whereas reportStat parses it as
                // JSON and takes its "page" field. An empty value falls back to a fixed default
                // source.
                from = currentBook.getStatFrom();
            }
            if (TextUtils.isEmpty(from)) {
                from = "aladdin_zhuanma";
            }
            desc = "novel_encode";
        }

        // Sent with event code "1053" and no extra parameter map.
        sendStatEvent(readerActivity, "1053",
                "click",
                "reader_setting",
                eventName,
                desc,
                from, null);

    }

    /**
     * A remaining time as the tone menu shows it: "mm:ss". light (the light theme) leaves the
     * plain text as it is; a String carries no colour.
     */
    public static String formatTime(int minutes, int seconds, boolean light) {
        // Example: (3, 7) gives "03:07". %02d pads only to two digits, so (125, 0) gives "125:00".
        return String.format(java.util.Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Reports the current voice settings as event "1145": book and chapter ids from the presenter
     * (empty when there is none), speed and timer value as strings, and the engine, speaker and
     * pitch in the positional arguments.
     */
    public static void reportVoiceSettings() {
        ConfigActivity readerActivity = ((ReaderApp) ZLibrary.Instance()).getReaderActivity();
        if (readerActivity == null) {
            return;
        }
        ReaderPresenter pReader = (ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;

        String bookId = "";
        // 当前章节id
        String chapterId = "";
        if (pReader != null) {
            Book book = pReader.currentBook;
            if (book != null) {
                bookId = book.getNovelId();
            }
            chapterId = pReader.getCurrentChapterId();
        }
        HashMap<String, String> sendParams = new HashMap<>();
        sendParams.put("bookid", bookId);
        sendParams.put("chapterid", chapterId);
        sendParams.put("voicespeed", VoiceSettings.getSpeed() + "");
        sendParams.put("timeswitch", VoiceSettings.lastValue + "");
        FBReader fbReader = ReaderHelper.getFBReader();
        // The scene depends on whether the reader activity is currently in front; no reader at all
        // counts as "backend".
        String scene = fbReader != null && fbReader.isInFront() ? "frontend" : "backend";
        // The engine type is stored by VoiceSettings.setType(hasNet): 1 = online, anything else
        // (or no presenter) reads as offline.
        String source_type = VoiceSettings.isType() ? "online" : "offline";
        int speaker = VoiceSettings.getSpeaker();
        // Speaker indexes 0 and 2 report "women"; any other index reports "man".
        String speaker_sex = speaker == 0
                || speaker == 2
                ? "women" : "man";
        // Positional mapping: category is the scene, position the engine type, event type the
        // speaker sex, src_type the fixed "novel", and the from slot carries the pitch (default
        // 5).
        sendStatEvent(readerActivity, "1145", scene,
                source_type,
                speaker_sex,
                "novel",
                VoiceSettings.getConfigInt("pitch",5)+"",
                sendParams);
    }

    public static void setNightModeFlags(boolean isNightMode, boolean immediate) {
        NightModeHelper.getInstance().setNightMode(isNightMode, immediate);
    }

    public static void applyNightMode(boolean isNightMode) {
        // Always applies immediately; use setNightModeFlags to choose.
        setNightModeFlags(isNightMode, true);
    }

    public static int getLastOffset(List<TailContainer> views) {
        if (views != null && !views.isEmpty()) {
            for (int i = views.size() - 1; i >= 0; i--) {
                TailContainer tailContainer = views.get(i);

                if (tailContainer != null
                        && tailContainer.page != null
                        && tailContainer.page.elements != null
                        && !tailContainer.page.elements.isEmpty()) {
                    final List<TextElement> lines = tailContainer.page.elements;

                    for (int j = lines.size() - 1; j >= 0; j--) {
                        TextElement line = lines.get(j);

                        if (line != null) {

                            if (line instanceof CharSlice) {
                                return ((CharSlice) line).offset;
                            }

                        }
                    }
                }

            }
        }

        return 0;

    }

    /**
     * Picks the stat key for the current voice. Online uses the online speaker. Offline uses the
     * saved speaker index into offlineVoices, reset to 0 when out of range; for example, index 5
     * with three voices becomes 0. fullVersion selects ubcSourceOffline, otherwise
     * ubcSourceOnline, and when no speaker is found a fixed "off_"/"on_" default is returned.
     */
    public static String getVoiceKey(boolean isOnline, boolean fullVersion) {
        String voiceKey;
        ReaderBookInfo speaker = null;
        if (isOnline) {
            speaker = VoicePlayManager.getOnlineSpeaker();
        } else {
            if (VoicePlayManager.offlineVoices != null) {
                int index = VoiceSettings.getSpeaker();
                if (index < 0 || index >= VoicePlayManager.offlineVoices.size()) {
                    index = 0;
                }
                speaker = VoicePlayManager.offlineVoices.get(index);
            }
        }
        if (speaker != null) {
            if (fullVersion) {
                voiceKey = speaker.ubcSourceOffline;
            } else {
                voiceKey = speaker.ubcSourceOnline;
            }
        } else {
            if (fullVersion) {
                voiceKey = "off_select_man";
            } else {
                voiceKey = "on_select_man";
            }
        }
        return voiceKey;
    }

    /**
     * Inverse of toCache. The cache must have a bookId, a non-empty language and a readType, and
     * records that fail the checks below are skipped rather than failing the list.
     */
    public static ChapterListProto toProtoModel(ShiftPageModelCache cache) {
        // language is required here, although toCache leaves it unset when the name bit is absent,
        // so such a cache does not convert back.
        if (cache == null || TextUtils.isEmpty(cache.bookId) || TextUtils.isEmpty(cache.language) || cache.readType == null) {
            return null;
        }

        ChapterListProto.Builder cBuilder = ChapterListProto.newBuilder();

        Objects.requireNonNull(cache.bookId);
        cBuilder.bitField0 |= 1;
        cBuilder.bookId = cache.bookId;

        Objects.requireNonNull(cache.language);
        cBuilder.bitField0 |= 2;
        cBuilder.bookName = cache.language;

        // toMode never returns null (unknown or null types map to PLAIN_LOCAL), so these
        // requireNonNull checks on the mode always pass.
        Objects.requireNonNull(toMode(cache.readType));
        cBuilder.bitField0 |= 4;
        cBuilder.readType = toMode(cache.readType);

        for (int i = 0; i < cache.chapterModels.size(); i++) {
            ChapterRecord recordchapter = cache.getChapterRecord(i);
            // A record is kept only with a non-empty modelSite (written as chapterId), a
            // non-negative offset, a positive length and a readType.
            if (recordchapter == null || TextUtils.isEmpty(recordchapter.modelSite)
                    || recordchapter.chapterOffset < 0
                    || recordchapter.chapterLength <= 0 ||
                    recordchapter.readType == null) {
                continue;
            }

            ChapterIndexProto.Builder einfosBuilder = ChapterIndexProto.newBuilder();

            einfosBuilder.bitField0 |= 1;
            einfosBuilder.index = recordchapter.chapterOffset;
            einfosBuilder.bitField0 |= 2;
            einfosBuilder.length = recordchapter.chapterLength;

            Objects.requireNonNull(recordchapter.modelSite);
            einfosBuilder.bitField0 |= 4;
            einfosBuilder.chapterId = recordchapter.modelSite;

            if (!TextUtils.isEmpty(recordchapter.sourceSite)) {
                Objects.requireNonNull(recordchapter.sourceSite);
                einfosBuilder.bitField0 |= 8;
                einfosBuilder.extraInfo = recordchapter.sourceSite;
            }

            Objects.requireNonNull(toMode(recordchapter.readType));
            einfosBuilder.bitField0 |= 16;
            einfosBuilder.type = toMode(recordchapter.readType);

            // buildPartial followed by the switch below reproduces the check that Builder.build()
            // performs.
            ChapterIndexProto ret = einfosBuilder.buildPartial();

            byte b = ret.memoizedIsInitialized;
            boolean isInitialized = true;
            // -1 means not yet checked: the message is marked initialized without examining its
            // fields. 1 means already initialized. Any other value throws the
            // uninitialized-message exception.
            switch (b) {
                case -1:
                    ret.memoizedIsInitialized = 1;
                    break;
                case 1:
                    break;
                default:
                    isInitialized = false;
                    break;
            }

            if (isInitialized) {
                cBuilder.ensureChaptersIsMutable();
                cBuilder.chapters.add(ret);
            } else {
                throw MessageChecks.newUninitializedException(ret);
            }

        }

        ChapterListProto ret = cBuilder.buildPartial();

        byte b = ret.memoizedIsInitialized;
        boolean isInitialized = true;

        switch (b) {
            case -1:
                ret.memoizedIsInitialized = 1;
                break;
            case 1:
                break;
            default:
                isInitialized = false;
                break;
        }

        if (isInitialized) {
            return ret;
        }

        throw MessageChecks.newUninitializedException(ret);
    }

    /**
     * 发送统计
     */
    public static void sendStatEvent(Context context, String eventcode, String eventcat, String
            eventpos, String eventtype, String src_type, String eventfrom, HashMap<String, String> sendParams) {
        // reportStat, reportSettingEvent, reportVoiceSettings and reportWebEvent all end here;
        // with no readerCallback in the session the event is silently dropped.
        AdBridge adBridge = ReaderSession.get(context).readerCallback;

        if (adBridge == null) {
            return;
        }
        adBridge.reportEvent(eventcode,eventcat,eventpos,eventtype,src_type,eventfrom,sendParams);
    }

    /**
     * Inverse of fromConfigGroup, writing the same presence bits. It returns null when the list
     * lacks a bookId or readType, or when any chapter fails its checks.
     */
    public static BookInfoProto toConfigGroup(TextModelList textModelList) {
        // This warning is logged on every call, including calls that are rejected just after.
        ReaderLog.logErrorWithTag("extraWarning", "extraInfo used in ReaderProtoManager.parseObject");
        if (textModelList == null || TextUtils.isEmpty(textModelList.bookId) || textModelList.readType == null) {
            return null;
        }

        BookInfoProto.Builder hBuilder = BookInfoProto.newBuilder();
        Objects.requireNonNull(textModelList.bookId);
        hBuilder.bitField0 |= 1;
        hBuilder.bookId = textModelList.bookId;

        // The name is optional here, but fromConfigGroup requires bit 2. A list without a name
        // therefore converts to a proto that reads back as null.
        if (!TextUtils.isEmpty(textModelList.novelName)) {
            Objects.requireNonNull(textModelList.novelName);
            hBuilder.bitField0 |= 2;
            hBuilder.bookName = textModelList.novelName;
        }

        Objects.requireNonNull(toMode(textModelList.readType));
        hBuilder.bitField0 |= 4;
        hBuilder.readType = toMode(textModelList.readType);

        hBuilder.bitField0 |= 8;
        hBuilder.encrypted = textModelList.encrypted;

        int size = textModelList.chapterItems.size();
        for (int i = 0; i < size; i++) {
            ChapterEntry chapterInfo = textModelList.getChapter(i);
            Chapter tagType = chapterInfo.readType;

            if (TextUtils.isEmpty(chapterInfo.chapterId) || tagType == null) {
                return null;
            }

            // Only PLAIN_OFFLINE chapters may have an empty path, matching PLAIN_LOCAL on the
            // proto side through toMode.
            if (tagType != Chapter.PLAIN_OFFLINE && TextUtils.isEmpty(chapterInfo.path)) {
                return null;
            }

            ChapterInfoProto.Builder configInfo = ChapterInfoProto.newBuilder();

            // Even a PLAIN_OFFLINE chapter needs a non-null path (an empty one is fine), or
            // requireNonNull throws NullPointerException. chapterName below has the same rule.
            Objects.requireNonNull(chapterInfo.path);
            configInfo.bitField0 |= 1;
            configInfo.path = chapterInfo.path;

            Objects.requireNonNull(chapterInfo.chapterId);
            configInfo.bitField0 |= 2;
            configInfo.chapterId = chapterInfo.chapterId;

            if (!TextUtils.isEmpty(chapterInfo.extraInfo)) {
                Objects.requireNonNull(chapterInfo.extraInfo);
                configInfo.bitField0 |= 4;
                configInfo.extraInfo = chapterInfo.extraInfo;
            }

            Objects.requireNonNull(toMode(chapterInfo.readType));
            configInfo.bitField0 |= 8;
            configInfo.type = toMode(chapterInfo.readType);

            // Bit 32 marks size, taken from getDataLength; fromConfigGroup reads it back as the
            // saved size without checking this bit.
            configInfo.bitField0 |= 32;
            configInfo.size = chapterInfo.getDataLength();

            Objects.requireNonNull(chapterInfo.chapterName);
            configInfo.bitField0 |= 16;
            configInfo.chapterName = chapterInfo.chapterName;


            ChapterInfoProto ret = configInfo.buildPartial();

            boolean isInitialized = true;

            byte b = ret.memoizedIsInitialized;

            switch (b) {
                case -1:
                    ret.memoizedIsInitialized = 1;
                    break;
                case 1:
                    break;
                default:
                    isInitialized = false;
                    break;
            }

            if (isInitialized) {
                hBuilder.ensureChaptersIsMutable();
                hBuilder.chapters.add(ret);
            } else {
                throw MessageChecks.newUninitializedException(ret);
            }
        }

        BookInfoProto hret = hBuilder.buildPartial();

        /**
         * Builder.build()中的校验
         */
        byte b = hret.memoizedIsInitialized;
        boolean isInitialized = true;
        switch (b) {
            case -1:
                hret.memoizedIsInitialized = 1;
                break;
            case 1:
                break;
            default:
                isInitialized = false;
                break;
        }

        if (isInitialized) {
            return hret;
        } else {
            throw MessageChecks.newUninitializedException(hret);
        }
    }

    /**
     * Clears the reader cache directory of entries older than 72 hours or belonging to this book;
     * a null book or a missing directory does nothing.
     */
    public static void clearCacheFor(BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        File file = new File(Paths.cacheDirectory());
        if (!file.exists()) {
            return;
        }
        deleteStaleFiles(file, bookInfo.bookId);
    }

    /**
     * Reports event "753" with the arguments reshuffled. eventcode goes to the category slot,
     * eventfeature to position, eventcat to type, eventpage to src_type and eventtype to from.
     */
    public static void reportWebEvent(String eventpage, String eventcode, String eventfeature,
                                      String eventcat, String eventtype) {
        ReaderApp instance = (ReaderApp) ZLibrary.Instance();
        if (instance == null) {
            return;
        }
        // Starts from the top activity, falling back to the novel activity; without either nothing
        // is sent.
        ConfigActivity activity = instance.getTopActivity();
        if (activity == null) {
            activity = instance.getNovelActivity();
            if (activity == null) {
                return;
            }
        }
        String bookId = "";
        String currentPage = "";
        PiratedBookRepository repository = PiratedBookRepository.getInstance();
        Book book = repository != null ? repository.book : null;
        if (book != null) {
            bookId = book.getNovelId();
        }
        // When the repository has no book id, the presenter's current book is tried next.
        if (TextUtils.isEmpty(bookId)) {
            ReaderPresenter readerSession = (ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;
            if (readerSession != null) {
                Book book1 = readerSession.currentBook;
                if (book1 != null) {
                    bookId = book1.getNovelId();
                }
            }
        }
        ReaderPresenter readerSession = (ReaderPresenter) com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder.presenter;
        if (readerSession != null) {
            currentPage = readerSession.getCurrentChapterId();
        }
        HashMap<String, String> sendParams = new HashMap<>();
        // The book id goes under "gid" and the presenter's current chapter id under "cid"; both
        // stay "" when unknown.
        sendParams.put("gid", bookId);
        sendParams.put("cid", currentPage);
        sendStatEvent(activity, "753", eventcode, eventfeature, eventcat,
                eventpage, eventtype, sendParams);

    }

    /**
     * Lazy singleton guarded by the class lock; the volatile field lets readers outside this
     * method see the instance.
     */
    public synchronized static InterstitialManager getInterstitialManager() {
        if (mReceiver == null) {
            mReceiver = new InterstitialManager();
        }
        return mReceiver;
    }

    public static SharedPreferences getSharedPrefs(Context context, String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * 埋点点击事件
     *
     * @param type
     * @param area
     */
    public static void reportClick(String type, String area) {
        // Click event "1053" with area as the position and type as the event type; cid is sent
        // empty.
        reportStat("1053", "click", area, type, "", "", null);
    }

    /**
     * Maps a resource name string to its id. Only "R.color.GC1" is known and anything else gives
     * -1; a null string makes the switch throw NullPointerException.
     */
    public static int getColorId(String str) {
        switch (str) {
            case "R.color.GC1":
                return R.color.GC1;
        }
        return -1;
    }

    /**
     * dip转为PX
     */
    public static int dipToPx(Context context, float dipValue) {
        // Converts with the cached density plus 0.5 for rounding. Example: density 3 and 2.4 dip
        // give 7.2 + 0.5 = 7.7, truncated to 7. With no metrics the scale is 0, so the result is
        // 0.
        ensureMetrics(context);
        final float scale = mReadState != null ? mReadState.density : 0f;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Writing this system setting needs permission to modify system settings. A SecurityException
     * is swallowed, so the call simply has no effect without it.
     */
    public static void setScreenOffTimeout(Context context, int timeout) {
        try {
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        } catch (NumberFormatException e) {
        } catch (SecurityException e) {

        }
    }

    /**
     * 判断RecyclerView滑动到最底部
     */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getAdapter() == null || recyclerView.getLayoutManager() == null) {
            return false;
        }
        // This is the item count, so the last index is count - 1.
        int lastItemPosition = recyclerView.getAdapter().getItemCount();
        // 最后一个可见的ITEM
        int lastVisibleItemPosition = getLastVisiblePosition(recyclerView.getLayoutManager());
        View lastVisibleView = recyclerView.getLayoutManager().findViewByPosition(lastVisibleItemPosition);
        // True only when the last adapter item is the last visible one and its bottom edge lies
        // within the parent's height. For example, with 20 items, position 19 visible and bottom
        // 1800 in a 1800-pixel parent, the result is true. A non-linear layout manager gives -1,
        // finds no view and returns false.
        if (lastItemPosition > 0 && lastVisibleItemPosition >= lastItemPosition - 1 && lastVisibleView != null) {
            if (lastVisibleView.getParent() != null && lastVisibleView.getBottom() <= ((View) lastVisibleView.getParent()).getHeight()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 根据阅读器主题状态创建对应的LayoutInflater
     */
    public static LayoutInflater createThemedInflater(Context context, BMenuView.ThemeMode state) {
        // Returns null for a null context. Day uses the light style; every other state, null
        // included, uses the night style.
        if (context == null) {
            return null;
        }
        int theme = R.style.bdreader_fast_scroll_thumb_light;
        if (state == BMenuView.ThemeMode.Day) {
            theme = R.style.bdreader_fast_scroll_thumb_light;
        } else {
            theme = R.style.bdreader_fast_scroll_thumb_night;
        }
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, theme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflater is cloned onto the themed wrapper, so views it inflates resolve attributes
        // from the chosen style while the original inflater stays unchanged.
        LayoutInflater themedInflater = inflater.cloneInContext(themeWrapper);
        return themedInflater;
    }


    /**
     * Public-resource lookup only; 0 for null resources or when the dimen is not found.
     */
    public static int getStatusBarHeightFromRes(Resources res) {
        if (res == null) {
            return 0;
        }
        int statusBarHeight = 0;
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static void reportClickPair(String eid, String eidType) {
        // Same event as reportClick, with the arguments taken as position and event type.
        reportStat("1053", "click", eid, eidType, "","",null);
    }

    /**
     * Returns the input unchanged when processing throws.
     */
    public static String resolveUrl(String url) {
        try {
            url = UrlBuilder.getInstance().processUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same pattern as getColorId: one known name, -1 otherwise.
     */
    public static int getMsgTabTitleId(String str) {
        switch (str) {
            case "R.id.msg_center_tab_title_id":
                return R.id.msg_center_tab_title_id;
        }
        return -1;
    }

    /**
     * 注册监听
     *
     * @param lifecycleOwner 注册对象
     * @param listener       事件监听器
     */
    public static void registerListener(Object lifecycleOwner, com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener listener) {
        // A null owner or listener is ignored.
        if (lifecycleOwner == null || listener == null) {
            return;
        }

        NightModeHelper.register(lifecycleOwner, listener);

    }

    /** Registers the owner's night-mode listener (as registerListener). */
    public static void register(Object lifecycleOwner, com.bytedance.sdk.commonsdk.biz.proguard.slide.SlideVisibilityListener listener) {
        registerListener(lifecycleOwner, listener);
    }

    /** Removes the owner's night-mode listener. */
    public static void unregisterListener(Object lifecycleOwner) {
        NightModeHelper.unregisterListener(lifecycleOwner);
    }

    /**
     * Same as unregisterListener.
     */
    public static void unregister(Object lifecycleOwner) {
        unregisterListener(lifecycleOwner);
    }

    // 确保DisplayMetrics不为空
    public static void ensureMetrics(Context context) {
        // Caches the DisplayMetrics of the first non-null context and never replaces them. Later
        // calls, whatever context they pass, read the same object; a null context with nothing
        // cached leaves it null.
        if (mReadState == null) {
            if (context != null) {
                mReadState = context.getResources().getDisplayMetrics();
            } else {
                return;
            }
        }
    }

    /**
     * 判断RecyclerView是否滑动到顶部
     */
    public static boolean isAtTop(RecyclerView recyclerView) {
        // True only when item 0 is the first visible item and its top is exactly 0. A top of -1
        // (slightly scrolled) or a non-linear layout manager gives false.
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return false;
        }
        // 第一个可见的ITEM
        int firstVisibleItemPosition = getFirstVisiblePosition(recyclerView.getLayoutManager());
        View firstVisibleView = recyclerView.getLayoutManager().findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleItemPosition == 0 && firstVisibleView != null && firstVisibleView.getTop() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Reads four chars as a little-endian int, keeping only the low byte of each. Example: {0x01,
     * 0x02, 0x00, 0x00} gives 0x0201 = 513. Fewer than four chars, or null, give 0.
     */
    public static int bytesToInt(char[] bytes) {
        int v = 0;
        if (bytes != null && bytes.length >= 4) {
            v |= (bytes[0] & 0xFF);
            v |= (((bytes[1]) & 0xFF) << 8);
            v |= (((bytes[2]) & 0xFF) << 16);
            v |= (((bytes[3]) & 0xFF) << 24);
        }
        return v;
    }

    /**
     * 埋点 内容区点击事件
     *
     * @param eid
     */
    public static void reportContentClick(String eid) {
        // Click event "1053" at position "reader_content" with eid as the event type.
        reportStat("1053", "click", "reader_content", eid, "", "", null);
    }

    /**
     * 构建整章
     *
     * @param bookPosition
     * @return
     */
    public static List<ChapterItem> buildItemChain(StyledTextBase baseText, TailPageView pageBuilder, int bookPosition, ChapterItem pageItem, com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter cChapter) {

        // Lays out one chapter page by page: each new page starts at the previous page's end
        // cursor, and the loop stops when a page ends at the chapter end. A chapter that fills
        // three pages returns three Ready items. Any null argument gives null.
        if (pageBuilder == null || baseText == null || pageItem == null || cChapter == null) {
            return null;
        }

        // beginLayout is called once with the text before any page is prepared and laid out.
        pageBuilder.beginLayout(baseText);

        List<ChapterItem> chaptersList = new ArrayList<>();
        pageItem.startCursor.moveTo(cChapter);

        pageBuilder.prepareItem(pageItem);

        pageBuilder.layoutItem(pageItem, pageItem.startCursor, pageItem.endCursor);

        ShiftPageModelCache cache = ReaderHelper.getShiftCache();
        if (!pageItem.startCursor.isEmpty() && cache != null) {
            // The first page's key uses its own chapterIndex and later pages use bookPosition;
            // buildItemList sets both to the same value. No key is set when the cursor is empty or
            // there is no cache.
            pageItem.pageKey = cache.getPositionInfo(pageItem.chapterIndex, pageItem.startCursor);
        }

        pageItem.state = ChapterState.Ready;
        chaptersList.add(pageItem);
        // The loop ends only once layoutItem leaves an end cursor at the chapter end, so each
        // layout must advance the cursor.
        while (!pageItem.endCursor.isChapterEnd()) {
            ChapterItem chapterItem = new ChapterItem();
            chapterItem.chapterIndex = bookPosition;
            chapterItem.startCursor.moveTo(pageItem.endCursor);
            pageBuilder.prepareItem(chapterItem);
            pageBuilder.layoutItem(chapterItem, chapterItem.startCursor, chapterItem.endCursor);
            if (!chapterItem.startCursor.isEmpty() && cache != null) {
                chapterItem.pageKey = cache.getPositionInfo(bookPosition, chapterItem.startCursor);
            }
            chapterItem.state = ChapterState.Ready;
            chaptersList.add(chapterItem);
            pageItem = chapterItem;
        }
        return chaptersList;
    }

    public static void reportSettingClick(String pfrom) {
        // Click event "1053" at position "reader_setting" with pfrom as the event type.
        reportStat("1053", "click", "reader_setting", pfrom, "", "", null);
    }


    /**
     * 增亮
     *
     * @return
     */
    public static ColorMatrixColorFilter createBrightFilter() {
        // Doubles red, green and blue and keeps alpha. ColorMatrix results are clamped to 0–255,
        // so a channel of 100 becomes 200 and 200 becomes 255.
        float[] array = new float[]{
                2, 0, 0, 0, 0,
                0, 2, 0, 0, 0,
                0, 0, 2, 0, 0,
                0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(array);
    }

    /**
     * 以源图Alpha乘以系数作为RGB
     */
    public static ColorMatrixColorFilter createAlphaFilter(float alpha) {
        // Each of red, green and blue becomes the source alpha times the coefficient, and alpha is
        // kept. With alpha 1, a pixel of alpha 128 turns grey 128; with alpha 2, it becomes 255
        // after clamping.
        float array[] = new float[]{
                0, 0, 0, alpha, 0,
                0, 0, 0, alpha, 0,
                0, 0, 0, alpha, 0,
                0, 0, 0, 1, 0};

        return new ColorMatrixColorFilter(array);
    }

    /**
     * Width in pixels from the cached metrics, or 0 while no context has filled them.
     */
    public static int getScreenWidth(Context context) {
        ensureMetrics(context);
        if (mReadState != null) {
            return mReadState.widthPixels;
        }
        return 0;

    }

    /**
     * "试听倒计时 mm:ss"，mm、ss分别设置圆角背景
     */
    public static SpannableString buildTrialSpan(int minutes, int seconds, boolean nightMode) {
        // Both numbers are zero-padded to at least two digits. Example: 5 minutes and 5 seconds
        // give "试听倒计时 05 : 05 ，…".
        String mm = minutes < 10 ? TextHelper.concatStringInt("0", minutes) : TextHelper.concatStringInt("", minutes);
        String ss = seconds < 10 ? TextHelper.concatStringInt("0", seconds) : TextHelper.concatStringInt("", seconds);

        String text = "试听倒计时 " + mm + " : " + ss + " ，" + " 开通VIP立享畅听特权";
        // indexOf finds the minutes and lastIndexOf the seconds, so equal values such as "05" and
        // "05" still mark two different spans.
        int startM = text.indexOf(mm);
        // Each span covers exactly two chars, so for 100 or more minutes only the first two digits
        // get the background.
        int endM = startM + 2;
        int startS = text.lastIndexOf(ss);
        int endS = startS + 2;
        int nightM = 0xFFFFFFFF;
        int nightE = 0xFF999999;
        int dayM = 0x80FFFFFF;
        int dayE = 0xFF444444;
        // The two colours passed to each span come from a night pair or a day pair.
        int start = nightMode ? nightM : dayM;
        int end = nightMode ? nightE : dayE;
        SpannableString st = new SpannableString(text);
        RoundedBackgroundSpan rbSpan1 = new RoundedBackgroundSpan(0xffffffff,
                dipToPx(AppContextHolder.getContext(), 2.4f),
                    13,
                start,
                end);
        // 两个数字设置背景
        st.setSpan(rbSpan1, startM, endM, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        RoundedBackgroundSpan rbSpan2 = new RoundedBackgroundSpan(0xffffffff,
                dipToPx(AppContextHolder.getContext(), 2.4f),
                    13,
                start,
                end);
        // Two separate span objects are used; the same object set twice on one Spannable would
        // move rather than duplicate.
        st.setSpan(rbSpan2, startS, endS, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return st;
    }

    /**
     * Lazy singleton under the class lock, like getInterstitialManager.
     */
    public synchronized static FreeStateHolder getFreeState() {
        if (mCurrentBook == null) {
            mCurrentBook = new FreeStateHolder();
        }
        return mCurrentBook;
    }


    /**
     * 获取RecyclerView最后一个可见的ITEM
     */
    public static int getLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // -1 for any layout manager that is not a LinearLayoutManager, and also when that manager
        // has no visible item.
        int lastVisibleItemPosition = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return lastVisibleItemPosition;
    }

    public static void reportShow(String eid) {
        // Show event "1053" with eid as the position and an empty event type.
        reportStat("1053", "show", eid, "", "", "", null);
    }


    /** The open reader's color profile name, or "" while no reader is open. */
    public static String getColorProfile() {
        ReaderPresenter presenter = ReaderHelper.getCurrentReader();
        return presenter != null ? presenter.getColorProfileName() : "";
    }

    /**
     * 删除过期文件
     */
    public static void deleteStaleFiles(File path,String bookid) {
        // Deletes recursively. A directory is entered only for children older than 72 hours
        // (259,200,000 ms, which fits in an int) or whose path contains bookid. A directory is
        // removed only if it ends up empty. A file is removed unless its path contains mKeepKey or
        // "bookmark".
        if (path == null){
            return;
        }
        try {
            if (path.isDirectory()) {
                File[] files = path.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // The age test applies to directories too: a recent folder whose path lacks
                    // the book id is skipped with all its contents.
                    if (System.currentTimeMillis() - files[i].lastModified() > 1000 * 60 * 60 * 72 || files[i].getAbsolutePath().contains(bookid)) {
                        deleteStaleFiles(files[i],bookid);
                    }
                }
                // An empty directory falls through to delete; a non-empty one returns and is kept.
                if (path.listFiles() == null || path.listFiles().length == 0) {
                } else {
                    return;
                }
            } else {
                if (path.exists() && !TextUtils.isEmpty(path.getAbsolutePath())) {
                    // Files passed in directly are deleted regardless of age, since the age and
                    // book checks happen only at the parent level.
                    if (path.getAbsolutePath().contains(mKeepKey) || path.getAbsolutePath().contains("bookmark")) {
                        return;
                    }
                } else {
                    return;
                }
            }
            path.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Throws while mPluginPackageName is null. System.loadLibrary throws UnsatisfiedLinkError on
     * failure, so true is returned only after a successful load.
     */
    public static boolean loadNativeLibrary(String libName) {
        if (mPluginPackageName == null) {
            throw new RuntimeException("need call init() to set pluginPackageName");
        }
        System.loadLibrary(libName);
        return true;
    }

    /**
     * Height in pixels from the cached metrics, or 0 while none are cached.
     */
    public static int getScreenHeight(Context context) {
        ensureMetrics(context);
        if (mReadState != null) {
            return mReadState.heightPixels;
        }
        return 0;
    }

    /**
     * 搜索框点击
     *
     * @param pfrom
     */
    public static void reportSearchClick(String pfrom) {
        // Click event "1053" at position "searchbox".
        reportStat("1053", "click", "searchbox", pfrom, "", "", null);
    }

    /**
     * -1 for any layout manager that is not a LinearLayoutManager.
     */
    public static int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int firstVisibleItemPosition = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return firstVisibleItemPosition;
    }

    /**
     * Maps by the Chapter constant's declaration position: 0, 2, 3 and 4 get specific modes, and
     * 1, any other position or null become PLAIN_LOCAL. Reordering the Chapter enum changes this
     * mapping.
     */
    public static Mode toMode(Chapter type) {
        if (type != null) {
            int ordinal = type.ordinal();
            if (ordinal == 0) {
                return Mode.ORGANIZED_REMOTE;
            }
            if (ordinal == 2) {
                return Mode.ORGANIZED_LOCAL;
            }
            if (ordinal == 3) {
                return Mode.ORGANIZED_MIXTURE;
            }
            if (ordinal == 4) {
                return Mode.LOCAL_TXT;
            }
        }
        return Mode.PLAIN_LOCAL;
    }

    /**
     * Strips one leading and one trailing quote (straight or curly), then returns true as soon as
     * any char is outside the CJK unified ideograph range U+4E00–U+9FA5. Otherwise it returns true
     * only for more than five chars. Examples: "“你好”" gives false, "abc" gives true, six
     * ideographs give true, and "" gives false.
     */
    public static boolean isNonChineseOrLong(String title) {
        if (title.startsWith("“") || title.startsWith("\"")){
            title = title.substring(1);
        }
        if (title.endsWith("”") || title.endsWith("\"")) {
            title = title.substring(0,title.length() - 1);
        }
        boolean result = true;
        int chineseCount = 0;
        for (int i = 0; i < title.length(); i++) {
            char c = title.charAt(i);
            if (c >= 0x4E00 && c <= 0x9FA5) {
                chineseCount++;
            } else {
                return true;
            }
        }
        // chineseCount is either above 5 or not, so the final else branch is never reached.
        if (chineseCount > 5){
            return true;
        }else if (chineseCount <= 5){
            return false;
        }else {
            return result;
        }
    }

    /**
     * Inverse of toMode, also by declaration position, here of Mode: 0, 2, 3 and 4 map to specific
     * types, and everything else, null included, becomes PLAIN_OFFLINE.
     */
    public static Chapter toChapterType(Mode mode) {
        if (mode != null) {
            int ordinal = mode.ordinal();
            if (ordinal == 0) {
                return Chapter.ORGANIZED_ONLINE;
            }
            if (ordinal == 2) {
                return Chapter.ORGANIZED_OFFLINE;
            }
            if (ordinal == 3) {
                return Chapter.ORGANIZED_MIXTURE;
            }
            if (ordinal == 4) {
                return Chapter.LOCAL_TXT;
            }
        }
        return Chapter.PLAIN_OFFLINE;
    }



    /**
     * 发送事件
     *
     * @param event
     */
    public static void postEvent(Object event) {
        // Null events are ignored; others go to the shared bus instance.
        if (event == null) {
            return;
        }
        com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory.getInstance().post(event);
    }


    /** The chapter loader of this process (the last one made), or null while none is. */
    public static ChapterLoader getLoader(Context context) {
        return ChapterLoader.instance;
    }

    public static ChapterLoader findLoader(Context context) {
        // The context is ignored; same result as getLoader.
        return ChapterLoader.instance;
    }

    /** Sends a reader event with its values to the host's statistics listener, if one is set. */
    public static void logEvent(ReaderEvent event, String... content) {
        // Requires ReaderInstanceHolder.sInstance to be set; a missing listener drops the event.
        EventDispatcher dispatcher = ReaderInstanceHolder.sInstance.statisticListener;
        if (dispatcher != null) {
            dispatcher.onStatisticEvent(event, content);
        }
    }

    /** An error page shown: what was lost ("networklost", "booklost", "chapterlost") and its value. */
    public static void logEvent(String type, String value) {
        logEvent(ReaderEvent.EVENT_SHOW_ERROR_PAGE, type, value);
    }

    /** A novel statistics event: from, type ("show", "click"), page, source and value. */
    public static void logEvent(String from, String type, String page, String source, String value) {
        NovelUtils.reportEvent(from, type, page, source, value);
    }

    /** Whether the list shows its top (it cannot scroll further up). */
    public static boolean isTopVisible(View view) {
        return view != null && !view.canScrollVertically(-1);
    }

    /** Whether the list shows its bottom (it cannot scroll further down). */
    public static boolean isBottomVisible(View view) {
        return view != null && !view.canScrollVertically(1);
    }

    /** A reader menu event of the type (e.g. "progress" for a drag of the progress bar). */
    public static void reportEvent(String type) {
        com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger.logEvent("novel", type, "reader", null, null, null, null);
    }
}
