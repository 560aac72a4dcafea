/*
 * Static helpers for the novel reader. They open pages and login screens by intent, read and
 * decrypt cached chapter files, and load, merge, save, trim and delete each book's catalog. A
 * catalog lives on disk in two forms: a protobuf file and a semicolon-separated text menu file.
 * Every catalog file access first gets that key's ReentrantReadWriteLock from fileLocks under
 * sLock. Reads of one book's catalog can then run together, while a write excludes them.
 * updateCatalog ties the parts together: under the write lock it loads the current catalog with
 * loadCatalog, merges in the new chapters with mergeCatalog and writes the result with
 * saveCatalog.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.hz.wzsdk.common.utils.WZParameterUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.NativeBds;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelStatisticListenerImpl;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogData;
import com.bytedance.sdk.commonsdk.biz.proguard.catalog.CatalogItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config.NovelSwitches;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.NovelFileUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.isolation.NovelIsolationManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.model.KeyToken;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ReportInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.google.protobuf.ByteString;
import com.bytedance.sdk.commonsdk.biz.proguard.proto.ProtoParser;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.service.CatalogLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.LifecycleDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderDataService;
import com.bytedance.sdk.commonsdk.biz.proguard.tabevents.TabEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.TtsRewardCache;
import com.example.novelaarmerge.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import novel.pay.model.PayOrderInfo;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.NewUserPopupHelper;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.session.event.ReaderInstanceHolder;
import novel.novel.reader.data.proto.CatalogMessage;
import reader.chapter.model.ChapterInfo;
import novel.novel.reader.data.proto.ChapterMessage;
import app.novel.shelf.NovelShelfManager;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import novelreader.core.sdk.module.tts.reward.EventPayload;
import com.bytedance.sdk.commonsdk.biz.proguard.base32.IoUtils;

/**
 * Declared abstract and holds only static members, so callers reach everything through the class
 * name.
 */
public abstract class NovelUtility {
   /**
    * Pending listener for a reward video's result. handleVideoState and checkVideoRewardState call
    * it, then set it back to null, so each listener set here fires at most once.
    */
   public static ShelfCallback videoRewardCallback;
   /**
    * Read together with videoRewardCallback. When it is 2, both video-state methods pass it to the
    * waiting callback at once and return before reading the saved preference.
    */
   public static int rewardState;
   /**
    * bookId, chapterId and channel are only read in this class by getCacheKey, which joins them
    * when all three are non-empty.
    */
   public static String bookId;
   public static String chapterId;
   public static String channel;
   /**
    * Fixed when the class loads. It gates the debug stack traces and log lines throughout.
    */
   public static final boolean DEBUG = AppHelper.debugMode;
   /**
    * In-memory catalogs keyed by the book's numeric id. Within this class, entries are only
    * removed, by clearChapterCache and removeCatalogEntry.
    */
   public static final Map<Long, ReaderConfigResponse> catalogCache = new HashMap<>();
   /**
    * Holds one read/write lock per catalog key, which is an order id or a user id. HashMap is
    * not synchronized, so every lookup and insert happens while holding sLock. Entries are kept
    * for the life of the process, so all callers with equal keys share one lock.
    */
   public static final Map<String, ReentrantReadWriteLock> fileLocks = new HashMap<>();
   /**
    * Guards fileLocks only. The per-key lock is looked up inside this block and released in the
    * caller's finally.
    */
   public static final Object sLock = new Object();
   public static String TAG = "NovelUtility";

   static {
      // The instance is created at class load and not kept, so only the comparator's own
      // construction has any effect here.
      new ReaderItemComparator();
   }

   /**
    * openJumpUrl and openUrl both pass their arguments unchanged to openUrlCompat.
    */
   public static void openJumpUrl(Context context, String url) {
      openUrlCompat(context, url);
   }

   public static void openUrl(Context context, String url) {
      openUrlCompat(context, url);
   }

   /**
    * Routes a URL by its prefix. Text starting with "http" goes to the in-app light browser.
    * Anything else is handed as a scheme to the bridge's marker, and is dropped if there is no
    * marker. A null context or an empty URL is only logged.
    */
   public static void openUrlCompat(Context context, String url) {
      if (context != null && !TextUtils.isEmpty(url)) {
         if (!url.startsWith("http") && !url.startsWith("https")) {
            NovelMarker marker = AppHelper.createBridge().marker;
            if (marker != null) {
               ((BoxSchemeHandler) marker).handleUrl(context, url, true);
            }
         } else {
            openLightBrowser(context, url);
         }
         return;
      }
      NovelLog.logDebug(TAG, "openUrlCompat param is invalid");
   }

   /**
    * Reads a whole file into memory. It returns null for an empty path or key, a missing file, a
    * directory, an empty file, or an I/O error. With decrypt set, the bytes go to decryptBytes;
    * otherwise they are decoded as UTF-8. The key is only checked for being non-empty.
    */
   public static String readFileContent(String filePath, String key, boolean decrypt) {
      if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(key)) {
         File file = new File(filePath);
         if (file.exists() && !file.isDirectory() && file.length() > 0L) {
            FileInputStream stream = null;
            try {
               stream = new FileInputStream(file);
               // The buffer size is file.length() cast to int, so the file has to fit in one
               // array.
               byte[] bs = new byte[(int) file.length()];
               // There is a single read call. The plain branch decodes the first 'read' bytes,
               // while the decrypt branch passes the whole array to decryptBytes.
               int read = stream.read(bs);
               if (decrypt) {
                  return decryptBytes(bs);
               }
               return new String(bs, 0, read, StandardCharsets.UTF_8);
            } catch (FileNotFoundException e) {
               e.printStackTrace();
            } catch (IOException e) {
               e.printStackTrace();
            } finally {
               // The stream stays null if opening failed, and it is still passed to closeQuietly.
               // The finally block runs after the returns as well as after errors.
               IoUtils.closeQuietly(stream);
            }
            return null;
         }
      }
      return null;
   }

   /**
    * Builds the catalog to save from the stored one (localCatalog) and the newly fetched one
    * (newCatalog), chosen by mode. Mode 0 takes the new items alone. Mode 1 cuts the stored list
    * at cid and appends the new items. Mode 2 takes the new items and carries over cached content
    * ranges from matching stored chapters. It returns null when mode 1 finds no valid cut point or
    * has no stored items, when the new items are null in modes 0 and 2, and for any other mode.
    */
   public static CatalogData mergeCatalog(CatalogData localCatalog, String cid, CatalogData newCatalog, int mode,
         boolean keepCount, boolean optimized, boolean cutAtCid) {
      CatalogItem item = null;
      CatalogData result = null;
      List<CatalogItem> localItems;
      // localItems is null for a null catalog or one with no items. Only mode 2 reads it.
      if (localCatalog != null && localCatalog.getItems().size() > 0) {
         localItems = localCatalog.getItems();
      } else {
         localItems = null;
      }

      // newCatalog is dereferenced before the mode is checked, so it must be non-null in every
      // mode.
      List<CatalogItem> newItems = newCatalog.getItems();
      if (mode == 0) {
         if (newItems == null) {
            return null;
         }
         result = createCatalog(newItems, keepCount, optimized, cutAtCid, newCatalog.getBookId());
      } else if (1 == mode) {
         String catalogBookId = newCatalog.getBookId();
         // Mode 1 calls localCatalog directly, so it needs a non-null stored catalog. The list it
         // gets is trimmed and then extended in place.
         List<CatalogItem> items = localCatalog.getItems();
         if (items != null && items.size() != 0) {
            CatalogData merged = new CatalogData();
            int size = items.size();
            // With cutAtCid, the loop searches backward for the last item whose cid equals cid and
            // removes every item after it. For example, with stored cids a,b,c,d and cid "b",
            // index is 1, c and d are removed, and a,b remain. If that chapter has status 2, the
            // count is pinned to index+1, here 2. With no match, index ends at -1 and the list is
            // kept whole.
            if (cutAtCid) {
               int last = size - 1;
               int index;
               for (index = last; index >= 0; index--) {
                  item = items.get(index);
                  if (item != null && TextUtils.equals(cid, item.getCid())) {
                     break;
                  }
               }

               if (index >= 0 && item != null) {
                  if (item.getStatus() == 2) {
                     merged.setChapterCount(index + 1);
                  }

                  for (; last > index; last--) {
                     items.remove(last);
                  }
               }

               merged.setItems(items);
            } else if (keepCount) {
               // With keepCount, the stored list has to end exactly at cid. For example, stored
               // a,b,c with cid "c" continues, while cid "b" returns null. The stored chapter
               // count is kept, and the new items are appended without recounting.
               if (!TextUtils.equals(cid, items.get(size - 1).getCid())) {
                  return result;
               }

               merged.setItems(items);
               merged.setChapterCount(localCatalog.getChapterCount());
            } else {
               // The stored count marks where the known chapters end, so it must be between 1 and
               // size. For example, with size 5, count 3 and cid equal to the third item's cid,
               // items four and five are removed and the new chapters follow the third. A count of
               // 6, or a different cid, returns null.
               int count = localCatalog.getChapterCount();
               if (count > size || !TextUtils.equals(items.get(count - 1).getCid(), cid)) {
                  return result;
               }

               for (int i = size - 1; i >= count; i--) {
                  items.remove(i);
               }

               merged.setItems(items);
            }

            // The new chapters follow the kept prefix. setItems runs again so that every branch
            // ends holding the full list.
            items.addAll(newItems);
            merged.setItems(items);
            AppHelper.getAppContext();
            // chapterId is filled with the signed-in user's id, as createCatalog does.
            merged.setChapterId(getUid());
            merged.setOptimized(optimized);
            merged.setBookId(catalogBookId);
            // Only the default branch recounts from the final list. For example, 3 kept items plus
            // 4 new ones give a count of 7. The keepCount and cutAtCid branches keep the count
            // they set, or none.
            if (!keepCount && !cutAtCid) {
               merged.setChapterCount(items.size());
            }

            result = merged;
         }
      } else if (2 == mode) {
         if (newItems == null) {
            return null;
         }

         // Stored items are indexed by cid. local.remove takes each stored item once, so if a cid
         // appears twice in the new list, only its first appearance can take the stored range. The
         // range is not carried when the stored chapter was free ("1") and the new one is "0" with
         // purchase 0. In that case the new item keeps its 0..0 range and its cache state.
         if (mode == 2 && localItems != null && localItems.size() != 0) {
            HashMap<String, CatalogItem> local = new HashMap<>();
            for (CatalogItem localItem : localItems) {
               local.put(localItem.getCid(), localItem);
            }

            for (CatalogItem newItem : newItems) {
               CatalogItem localItem = local.remove(newItem.getCid());
               // keep the cached content range of a chapter the server sends without one
               if (localItem != null && localItem.getOffsetStart() >= 0 && localItem.getOffsetEnd() > 0
                     && newItem.getOffsetStart() == 0 && newItem.getOffsetEnd() == 0
                     && !(localItem.getFree().equals("1") && newItem.getFree().equals("0")
                     && newItem.getPurchase() == 0)) {
                  newItem.setOffsetStart(localItem.getOffsetStart());
                  newItem.setOffsetEnd(localItem.getOffsetEnd());
                  newItem.setCacheState(2);
               }
            }
         }

         // The mode 2 result is built from the new items only, so stored chapters missing from the
         // new list are not kept.
         result = createCatalog(newItems, keepCount, optimized, cutAtCid, newCatalog.getBookId());
      }

      return result;
   }

   /**
    * Opens the read-history web page. The host comes from the ConfigStore key NOVEL_FE_HOST, with
    * a default whose scheme follows NovelSwitches.isHttpsEnabled. The current
    * NovelHomeActivity.fromAction is sent as JSON. Any JSON or launch exception is printed and
    * swallowed.
    */
   public static void openReadHistory(Context context) {
      try {
         JSONObject dataObject = new JSONObject();
         dataObject.put("fromaction", NovelHomeActivity.fromAction);
         // The JSON object is appended through its toString, without URL-encoding. For example,
         // {"fromaction":"x"} makes the URL end in ?&data={"fromaction":"x"}.
         openNovelWebPage(context, String.format("%s/boxnovel/readhistories", ConfigStore.getString("NOVEL_FE_HOST",
               NovelSwitches.isHttpsEnabled() ? "https://novel.example" : "http://novel.example")),
               "?&data=" + dataObject);
         // The novel event bus: the context that hands off to the web page leaves it (as NovelAdBannerView's bus call).
         CacheFactory.getInstance().unregister(context);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Shows the outcome of a reward video, then resets the saved state to "unclick". If a callback
    * is waiting and rewardState is 2, the callback gets the result and nothing else happens.
    * Otherwise the preference novel_eva_video_state picks the case. "complete" fires the waiting
    * callback, or else resumes read-aloud if the chapter's reward has not expired.
    * "reward_not_complete" and "not_complete" each show their own toast. Any other value,
    * "unclick" included, shows nothing.
    */
   public static void handleVideoState(Context ctx) {
      ShelfCallback callback = videoRewardCallback;
      // type starts at 2, and the "not_complete" case keeps that value.
      int type = 2;
      String showText = null;
      if (callback != null) {
         int currentState = rewardState;
         // This early return skips the toast and leaves the saved state as it is.
         if (currentState == 2) {
            callback.onResult(currentState, 0);
            videoRewardCallback = null;
            return;
         }
      }

      // An unset preference reads as "unclick", which takes the default case.
      String state = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext())
            .getString("novel_eva_video_state", "unclick");
      if (TextUtils.isEmpty(state)) {
         return;
      }

      boolean canPlay = true;
      switch (state) {
      case "complete":
         type = 0;
         break;
      case "reward_not_complete":
         type = 1;
         break;
      case "not_complete":
         break;
      default:
         type = -1;
         break;
      }

      switch (type) {
      case 0: {
         // This resource text is shown only when read-aloud cannot resume. The other two paths in
         // this case replace it with the fixed read-aloud message below.
         showText = ctx.getString(R.string.novel_video_complete);
         ShelfCallback completeCallback = videoRewardCallback;
         if (completeCallback != null) {
            completeCallback.onResult(rewardState, 0);
            videoRewardCallback = null;
         } else {
            // With no callback waiting, read-aloud resumes only when three things hold: the
            // current chapter has a cached reward payload, its rewardTime is positive, and now is
            // earlier than the expiry saved under key_legal_tts_reward_play_expire_time. A missing
            // preference store reads as -1, which is earlier than any current time.
            EventPayload payload = TtsRewardCache.getPayload(getCurrentCid());
            if (payload != null && payload.rewardTime > 0L) {
               long systemCurrentTime = System.currentTimeMillis();
               SharedPreferences readerPrefs = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
               if (systemCurrentTime < (readerPrefs != null
                     ? readerPrefs.getLong("key_legal_tts_reward_play_expire_time", -1L) : -1L)) {
                  // The reload runs one second later through a Handler bound to the calling
                  // thread's Looper, so this method has to run on a thread that has one.
                  new Handler().postDelayed(new TtsReloadTask(), 1000L);
               } else {
                  canPlay = false;
               }
            } else {
               canPlay = false;
            }

            if (!canPlay) {
               break;
            }
         }

         showText = "观看视频完成，开始朗读本章";
         break;
      }
      case 1:
         showText = ctx.getString(R.string.novel_no_ad_encourage_video_not_complete);
         break;
      case 2:
         showText = ctx.getString(R.string.novel_video_not_complete);
         break;
      default:
         break;
      }

      if (!TextUtils.isEmpty(showText)) {
         DebugLogger.makeToast(ctx, showText).show(false);
      }

      // Every path that gets past the early returns resets the state, so one finished video is
      // reported once.
      NovelPrefs.saveEvaVideoState("unclick");
   }

   /**
    * Builds a TaskInfo for one chapter. The title is trimmed and the content decoded through
    * decodeText, with CRLF added at the end; both happen only when the title is not blank and the
    * content is not empty. A small JSON (cache flag, cid from the header text, status code)
    * becomes the extra info. A non-empty subtitle, content URL or footnote overrides title, url or
    * path.
    */
   public static TaskInfo buildPayInfo(String bid, ChapterInfo chapter) {
      String cTitle = chapter.getTitle();
      String cContent = chapter.getContent();
      // When the title is blank or the content is empty, both go into the task raw and undecoded.
      if (!TextUtils.isEmpty(cTitle) && !TextUtils.isEmpty(cTitle.trim()) && !TextUtils.isEmpty(cContent)) {
         cTitle = cTitle.trim();
         cContent = decodeText(cContent);
         // For example, "abc" becomes "abc\r\n", while text already ending in CRLF keeps a single
         // one.
         if (!cContent.endsWith("\r\n")) {
            cContent = TextHelper.concatTwo(cContent, "\r\n");
         }
      }

      String extraInfo;
      try {
         JSONObject statsJson = new JSONObject();
         statsJson.put("use_native_cache", false);
         statsJson.put("cid", chapter.getHeaderText());
         statsJson.put("status_code", String.valueOf(chapter.getStatus()));
         extraInfo = statsJson.toString();
      } catch (JSONException e) {
         e.printStackTrace();
         // An empty extra string means the stats JSON failed to build.
         extraInfo = "";
      }

      // The chapter's position is its "range" (ChapterContentRequest stores it with setCoverUrl).
      TaskInfo task = new TaskInfo(chapter.getHeaderText(), cTitle, cContent, extraInfo, chapter.getStatus(),
            chapter.getCoverUrl());
      // The version field carries the book id bid; buildPayInfoFromOrder later reads it back from
      // there.
      task.version = bid;
      if (!TextUtils.isEmpty(chapter.getSubtitle())) {
         task.title = chapter.getSubtitle();
      }

      if (!TextUtils.isEmpty(chapter.getContentUrl())) {
         task.url = chapter.getContentUrl();
      }

      if (!TextUtils.isEmpty(chapter.getFootnote())) {
         task.path = chapter.getFootnote();
      }

      // A link with no text is not attached, so textLink stays as TaskInfo's constructor left it.
      ChapterInfo.ChapterLink textLink = chapter.getTextLink();
      if (textLink != null && !TextUtils.isEmpty(textLink.text)) {
         // token already holds the chapter title; the link goes into its own field.
         task.textLink = new KeyToken(textLink.text, textLink.pic, textLink.androidUrl, textLink.picNight);
      }

      return task;
   }

   /**
    * True only when the task's report info holds a valid content range. packageName is parsed as
    * the start offset and versionName as the end, both as ints, and the range needs start >= 0 and
    * end > start. For example, "0" and "512" give true, "100" and "100" give false, and a null or
    * non-numeric value prints the error and gives false.
    */
   public static boolean isUpgradeAvailable(TaskInfo task) {
      if (task != null) {
         ReportInfo info = task.info;
         if (info != null) {
            String startOffset = info.packageName;
            String endOffset = info.versionName;
            try {
               int start = Integer.parseInt(startOffset);
               if (Integer.parseInt(endOffset) > start && start >= 0) {
                  return true;
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      return false;
   }

   /**
    * Decrypts with the native routine under a fixed key name, then decodes the result as UTF-8.
    * Null input and any failure both give "" rather than null, so an empty result does not tell a
    * failure from empty text.
    */
   public static String decryptBytes(byte[] bytes) {
      if (bytes == null) {
         return "";
      }

      try {
         byte[] decrypted = NativeBds.dae1("novel_", bytes);
         return new String(decrypted, StandardCharsets.UTF_8);
      } catch (Exception e) {
         if (DEBUG) {
            e.printStackTrace();
         }

         return "";
      }
   }

   /**
    * Reads from the store returned for the empty name and gives "" when unset. setSignInLink
    * writes the same key.
    */
   public static String getSignInLink() {
      return SharedPrefsProvider.getPrefs("").getString("key_novel_sign_in_link", "");
   }

   /**
    * True when the task's config cid splits on '|' into exactly two parts and the second part is
    * recorded as downloaded for rowKey. For example, "123|456" checks "456", while "456" and
    * "1|2|3" give false. split drops a trailing empty part, so "123|" gives false too. A null
    * task, null info or empty rowKey also gives false.
    */
   public static boolean isCallbackValid(TaskInfo task, String rowKey) {
      if (task != null && task.info != null && !TextUtils.isEmpty(rowKey)) {
         // config is the chapter's position; its cid carries the "gid|cid" key.
         String config = task.config == null ? null : task.config.cid;
         if (TextUtils.isEmpty(config)) {
            return false;
         }

         String[] configs = config.split("\\|");
         if (configs.length != 2) {
            return false;
         }

         return NovelDownloadDataManager.isChapterDownloaded(rowKey, configs[1]);
      }

      return false;
   }

   /**
    * Defaults to true until setTabIntroduceShown stores a value under the same key.
    */
   public static boolean shouldShowTabIntroduce() {
      return SharedPrefsProvider.getPrefs("").getBoolean("Key_novel_Tab_Introduce", true);
   }

   /**
    * Registers a LoginEventSink for AbstractBookShelfItem with NovelUtils before the login screen
    * starts. Request code 1005 and source novel_recombooks mark this entry point, and the book ids
    * in synGidSet travel with the sink.
    */
   public static void loginForBookshelf(Context ctx, String url, String type, Set<Long> synGidSet) {
      getUid();
      NovelUtils.putWithSink(ctx, AbstractBookShelfItem.class, new LoginEventSink(ctx, url, type, synGidSet));
      Intent intent = new Intent(ctx, ReaderLoginActivity.class);
      intent.putExtra("LOGIN_REQUEST_CODE", 1005);
      intent.putExtra("LOGIN_SOURCE", "novel_recombooks");
      intent.addFlags(268435456);
      ctx.startActivity(intent);
   }

   /**
    * Handles the same video states as handleVideoState, but for listening, and tells the caller
    * whether it may continue. It returns true only for the saved state "complete": it fires and
    * clears any waiting callback and shows a fixed message, without any reward-expiry check. The
    * not-complete states show their toasts and return false. An early callback with rewardState 2,
    * or an empty saved state, returns false without a toast or reset.
    */
   public static boolean checkVideoRewardState(Context ctx) {
      ShelfCallback callback = videoRewardCallback;
      int type = 2;
      String showText = null;
      if (callback != null) {
         int currentState = rewardState;
         if (currentState == 2) {
            callback.onResult(currentState, 0);
            videoRewardCallback = null;
            return false;
         }
      }

      String state = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext())
            .getString("novel_eva_video_state", "unclick");
      if (TextUtils.isEmpty(state)) {
         return false;
      }

      boolean result = true;
      switch (state) {
      case "complete":
         type = 0;
         break;
      case "reward_not_complete":
         type = 1;
         break;
      case "not_complete":
         break;
      default:
         type = -1;
         break;
      }

      switch (type) {
      case 0: {
         ShelfCallback completeCallback = videoRewardCallback;
         if (completeCallback != null) {
            completeCallback.onResult(rewardState, 0);
            videoRewardCallback = null;
         }

         showText = "已看完视频，可继续听书";
         break;
      }
      case 1:
         showText = ctx.getString(R.string.novel_no_ad_encourage_video_not_complete);
         // result turns false for every case except "complete", so unknown states also block
         // listening.
         result = false;
         break;
      case 2:
         showText = ctx.getString(R.string.novel_video_not_complete);
         result = false;
         break;
      default:
         result = false;
         break;
      }

      if (!TextUtils.isEmpty(showText)) {
         DebugLogger.makeToast(ctx, showText).show(false);
      }

      NovelPrefs.saveEvaVideoState("unclick");
      return result;
   }

   /**
    * Writes the flag that shouldShowTabIntroduce reads.
    */
   public static void setTabIntroduceShown(boolean shown) {
      SharedPrefsProvider.getPrefs("").putBoolean("Key_novel_Tab_Introduce", shown);
   }

   /**
    * Reads the bytes from start to end inclusive; both are given as decimal strings. For example,
    * start "100" and end "199" reads up to 100 bytes from offset 100. Non-numeric input, end below
    * start or a negative start gives null, as do a missing file and I/O errors. Seeking to or past
    * the end of the file reads nothing and gives "".
    */
   public static String readFileRange(String filePath, String start, String end, boolean decrypt) {
      if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
         int startPos;
         int endPos;
         try {
            startPos = Integer.parseInt(start);
            endPos = Integer.parseInt(end);
            if (endPos < startPos || startPos < 0) {
               return null;
            }
         } catch (Exception e) {
            return null;
         }

         File file = new File(filePath);
         if (file.exists()) {
            RandomAccessFile randomFile = null;
            try {
               // The +1 makes the end offset inclusive, so start equal to end reads one byte.
               byte[] bs = new byte[endPos - startPos + 1];
               randomFile = new RandomAccessFile(file, "r");
               randomFile.seek(startPos);
               int read = randomFile.read(bs);
               if (read <= 0) {
                  return "";
               }

               String content = new String(bs, 0, read, StandardCharsets.UTF_8);
               if (decrypt) {
                  // With decrypt set, only the bytes actually read go to decryptBytes, and the
                  // plain decode above is replaced.
                  content = decryptBytes(Arrays.copyOf(bs, read));
               }

               return content;
            } catch (FileNotFoundException e) {
               e.printStackTrace();
            } catch (IOException e) {
               e.printStackTrace();
            } finally {
               IoUtils.closeQuietly(randomFile);
            }

            return null;
         }
      }

      return null;
   }

   /**
    * Reads the protobuf catalog file under the key's read lock and converts it with toCatalogInfo.
    * A missing file gives null. A file that parses to null, has no chapters, or whose first
    * chapter has offsetEnd 0 is deleted and also gives null. I/O errors print and give null. Other
    * runtime exceptions reach the caller after the finally block has released the stream and the
    * lock.
    */
   public static CatalogData loadCatalogFromFile(String order) {
      ReentrantReadWriteLock.ReadLock readLock = null;
      FileInputStream fis = null;
      try {
         File file;
         // The lock is fetched or created under sLock but taken outside it, so a thread waiting
         // for one book's lock never holds sLock against other books.
         synchronized (sLock) {
            ReentrantReadWriteLock lock = fileLocks.get(order);
            if (lock == null) {
               lock = new ReentrantReadWriteLock();
               fileLocks.put(order, lock);
            }

            readLock = lock.readLock();
         }

         readLock.lock();
         file = getCatalogFile(order);
         if (!file.exists()) {
            return null;
         }

         fis = new FileInputStream(file);
         CatalogMessage message = (CatalogMessage) ((ProtoParser) CatalogMessage.PARSER).parseFrom(fis);
         if (message == null) {
            file.delete();
            return null;
         }

         List<ChapterMessage> chapters = message.chapters;
         if (chapters.size() <= 0) {
            file.delete();
            return null;
         }

         // a catalog whose first chapter has no content range is treated as broken
         if (chapters.get(0).offsetEnd == 0) {
            file.delete();
            return null;
         }

         return toCatalogInfo(message);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         IoUtils.closeQuietly(fis);
         if (readLock != null) {
            readLock.unlock();
         }
      }

      return null;
   }

   /**
    * Converts a server directory (the pirated-site catalog) to a CatalogResponse like the file
    * catalog's: one Session per chapter, with its content range; null for a null or empty one.
    */
   public static CatalogResponse transferCatalog(ReaderConfigResponse directory) {
      if (directory == null || directory.getItems() == null || directory.getItems().isEmpty()) {
         return null;
      }
      List<ChapterItem2> items = directory.getItems();
      // The second constructor argument is true here, while the file-catalog overload passes the
      // catalog's source in that position.
      CatalogResponse catalog = new CatalogResponse(directory.bookId, true, null);
      catalog.chapterCount = items.size();
      for (ChapterItem2 item : items) {
         Session session = new Session(item.getCid(), item.getTitle(), item.getSource());
         // Offsets go into the report as decimal strings, the form isUpgradeAvailable parses back.
         // Size and index are left null.
         session.report = new ReportInfo(item.getCid(), String.valueOf(item.getContentOffsetStart()),
               String.valueOf(item.getContentOffsetEnd()), null, null, item.getEncryptType(), null);
         session.free = item.getFree();
         session.url = item.getUrl();
         session.path = item.getContentPath();
         catalog.addSession(session);
      }
      // The empty-list check at the top makes this last index valid.
      catalog.lastChapterId = items.get(items.size() - 1).getCid();
      return catalog;
   }

   /**
    * Turns a server directory into the catalog form NovelUtility merges and saves: one CatalogItem
    * per chapter with its content range, flags and paths; null for a null directory.
    */
   public static CatalogData toCatalogData(ReaderConfigResponse directory) {
      if (directory == null) {
         return null;
      }
      CatalogData data = new CatalogData();
      data.setBookId(directory.bookId);
      data.setTitle(directory.title);
      data.setAuthor(directory.getAuthor());
      data.setChapterId(directory.getChapterId());
      data.setOptimized(directory.isOptimized());
      data.setUpdateAll(directory.isUpdateAll());
      data.setUpdateTime(directory.getUpdateTime());
      List<CatalogItem> items = new LinkedList<>();
      if (directory.getItems() != null) {
         for (ChapterItem2 chapter : directory.getItems()) {
            // Null chapters are skipped, so the count set below covers only the items actually
            // added.
            if (chapter == null) {
               continue;
            }
            CatalogItem item = new CatalogItem();
            item.setCid(chapter.getCid());
            item.setTitle(chapter.getTitle());
            item.setOffsetStart(chapter.getContentOffsetStart());
            item.setOffsetEnd(chapter.getContentOffsetEnd());
            item.setFree(chapter.getFree());
            // The encrypt text is parsed as a long. A missing or bad value becomes -1 through
            // parseLongSafe and is then raised to 0. For example, "1" gives 1 and "x" gives 0.
            item.setEncrypt((int) Math.max(0L, parseLongSafe(chapter.getEncrypt())));
            item.setPurchase(chapter.getPurchase());
            item.setEncryptType(chapter.getEncryptType());
            item.setStatus(chapter.getChapterStatus());
            // The update time is stored as its decimal string, and toChapterItems parses it back
            // with parseLongSafe.
            item.setUpdateTime(String.valueOf(chapter.getUpdateTime()));
            item.setSourceUrl(chapter.getSource());
            item.setUrl(chapter.getUrl());
            item.setContentPath(chapter.getContentPath());
            // The data path is kept in the item's errorCode field. toChapterItems reads it back
            // from there into setDataPath.
            item.setErrorCode(chapter.getDataPath());
            items.add(item);
         }
      }
      data.setItems(items);
      data.setChapterCount(items.size());
      if (!items.isEmpty()) {
         // lastCid stays unset for a directory with no usable chapters.
         data.setLastCid(items.get(items.size() - 1).getCid());
      }
      return data;
   }

   /**
    * Turns a stored catalog back into the directory form the reader's repository caches (the
    * inverse of toCatalogData: book id, title, author, chapter id, flags, update time and the
    * chapters as toChapterItems gives them); null for a null catalog.
    */
   public static ReaderConfigResponse toReaderConfigResponse(CatalogData catalog) {
      if (catalog == null) {
         return null;
      }
      ReaderConfigResponse directory = new ReaderConfigResponse();
      directory.setBookId(catalog.getBookId());
      directory.setTitle(catalog.getTitle());
      directory.setAuthor(catalog.getAuthor());
      directory.setChapterId(catalog.getChapterId());
      directory.setOptimized(catalog.isOptimized());
      directory.setUpdateAll(catalog.isUpdateAll());
      directory.setUpdateTime(catalog.getUpdateTime());
      directory.setItems(toChapterItems(catalog));
      return directory;
   }

   /**
    * The chapters of a stored catalog as server directory items (cid, title, content range, free
    * and encrypt flags, purchase, status, update time, source and paths), for comparing a stored
    * catalog with a new directory; empty for a null catalog.
    */
   public static List<ChapterItem2> toChapterItems(CatalogData catalog) {
      List<ChapterItem2> items = new LinkedList<>();
      if (catalog == null || catalog.getItems() == null) {
         return items;
      }
      for (CatalogItem item : catalog.getItems()) {
         if (item == null) {
            continue;
         }
         // The source URL and title go into the constructor; the other fields are set one by one
         // below.
         ChapterItem2 chapter = new ChapterItem2(item.getSourceUrl(), item.getTitle());
         chapter.setCid(item.getCid());
         // The casts narrow the stored offsets to int for the directory form.
         chapter.setContentOffsetStart((int) item.getOffsetStart());
         chapter.setContentOffsetEnd((int) item.getOffsetEnd());
         chapter.setFree(item.getFree());
         // Encrypt goes back as text, which toCatalogData reads with parseLongSafe.
         chapter.setEncrypt(String.valueOf(item.getEncrypt()));
         chapter.setEncryptType(item.getEncryptType());
         chapter.setPurchase(item.getPurchase());
         chapter.setChapterStatus(item.getStatus());
         chapter.setUpdateTime(parseLongSafe(item.getUpdateTime()));
         chapter.setUrl(item.getUrl());
         chapter.setContentPath(item.getContentPath());
         chapter.setDataPath(item.getErrorCode());
         items.add(chapter);
      }
      return items;
   }

   /**
    * Converts a file catalog to a CatalogResponse with one Session per item, or null for a null or
    * empty catalog. Offsets are turned into strings here, and isUpgradeAvailable parses them back.
    */
   public static CatalogResponse transferCatalog(CatalogData fileCatalog) {
      long beginTime = System.currentTimeMillis();
      // getItems() is called on a non-null catalog without a null check, so it must return a list;
      // an empty list gives null.
      if (fileCatalog != null && fileCatalog.getItems().size() != 0) {
         if (DEBUG) {
            Log.d("ReaderStart", "transferCatalog FileCatalogInfo START --->");
         }

         List<CatalogItem> items = fileCatalog.getItems();
         String catalogGid = fileCatalog.getGid();
         CatalogResponse catalogInfo = new CatalogResponse(catalogGid, fileCatalog.getSource(), null);
         catalogInfo.chapterCount = fileCatalog.getChapterCount();
         for (CatalogItem catalog : items) {
            // Each session's source is the JSON {"sourceUrl": ...}. With org.json, putting a null
            // value removes the key, so a null source URL gives {}.
            JSONObject objectSource = new JSONObject();
            try {
               objectSource.put("sourceUrl", catalog.getSourceUrl());
            } catch (JSONException e) {
               e.printStackTrace();
            }

            Session session = new Session(catalog.getCid(), catalog.getTitle(), objectSource.toString());
            session.report = new ReportInfo(catalog.getCid(), String.valueOf(catalog.getOffsetStart()),
                  String.valueOf(catalog.getOffsetEnd()), catalog.getSize(), catalog.getIndex(),
                  catalog.getEncryptType(), null);
            session.free = catalog.getFree();
            session.updateTime = catalog.getUpdateTime();
            catalog.getEncrypt();
            catalog.getPurchase();
            session.errorCode = catalog.getErrorCode();
            session.sourceFrom = catalog.getSourceFrom();
            session.url = catalog.getUrl();
            session.path = catalog.getContentPath();
            catalogInfo.addSession(session);
         }

         // Reports the conversion time in milliseconds, as text, tagged with the catalog's gid.
         ReaderUbcReporter.reportReaderVelocity("start_reader_s3", "transfer_file2catalog",
               "" + (System.currentTimeMillis() - beginTime), catalogGid, "");
         if (DEBUG) {
            Log.d("ReaderStart", TextHelper.newBuilderOf("transferCatalog  --->")
                  .append(System.currentTimeMillis() - beginTime).append("").toString());
         }

         fileCatalog.getExtra();
         if (items.size() > 0) {
            catalogInfo.lastChapterId = ((CatalogItem) TextHelper.getItemFromEnd(items, 1)).getCid();
            if (DEBUG) {
               Log.d(TAG, "transferCatalog FileCatalogInfo END");
            }

            return catalogInfo;
         }
      }

      return null;
   }

   /**
    * Reads last_update_time from the book's JSON text. Null info, null or malformed JSON, and a
    * missing key all give 0.
    */
   public static long getLastUpdateTime(BookInfo info) {
      long result = 0L;
      if (info == null) {
         return 0L;
      }

      String json = info.json;
      try {
         result = new JSONObject(json).getLong("last_update_time");
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result;
   }

   /**
    * Passes the order's version field as the book id, the same field buildPayInfo fills from bid.
    */
   public static TaskInfo buildPayInfoFromOrder(TaskInfo resp, ChapterInfo chapter) {
      return buildPayInfo(resp.version, chapter);
   }

   /**
    * Under the key's write lock, cuts the protobuf catalog after the chapter whose cid matches and
    * writes it back; an empty cid deletes the file instead. It returns true when the cid is not
    * found (the file is untouched) or when the chapters list is null. It returns false on any
    * exception, such as a missing catalog file when a cid is given.
    */
   public static boolean truncateCatalog(String order, String cid) {
      ReentrantReadWriteLock.WriteLock writeLock = null;
      FileInputStream in = null;
      FileOutputStream out = null;
      try {
         synchronized (sLock) {
            ReentrantReadWriteLock lock = fileLocks.get(order);
            if (lock == null) {
               lock = new ReentrantReadWriteLock();
               fileLocks.put(order, lock);
            }

            writeLock = lock.writeLock();
         }

         writeLock.lock();
         if (!TextUtils.isEmpty(cid)) {
            in = new FileInputStream(getCatalogFile(order));
            CatalogMessage message = CatalogMessage.parseFrom(in);
            List<ChapterMessage> chapters = message.chapters;
            if (chapters != null) {
               int size = chapters.size();
               int index;
               // A linear search for the first matching cid. For example, with cids a,b,c,d and
               // cid "b", index stops at 1, then d and c are removed from the end, leaving a,b. No
               // match leaves index equal to size.
               for (index = 0; index < size && !TextUtils.equals(chapters.get(index).getCid(), cid); index++) {}
               if (index == size) {
                  return true;
               }

               // drop every chapter after the given one
               for (int i = size - 1; i > index; i--) {
                  // Removing from the highest index down keeps the lower indices fixed while the
                  // loop runs.
                  chapters.remove(i);
               }

               // The file is reopened for writing only after parsing has finished, because
               // FileOutputStream truncates it as it opens.
               out = new FileOutputStream(getCatalogFile(order));
               message.writeTo(out);
            }

            return true;
         }

         File file = getCatalogFile(order);
         if (file.exists()) {
            file.delete();
         }

         return true;
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         return false;
      } catch (IOException e) {
         e.printStackTrace();
         return false;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      } finally {
         IoUtils.closeQuietly(in);
         IoUtils.closeQuietly(out);
         if (writeLock != null) {
            writeLock.unlock();
         }
      }
   }

   public static void setSignInLink(String url) {
      SharedPrefsProvider.getPrefs("").putString("key_novel_sign_in_link", url);
   }

   /**
    * Installs the reader's callbacks into the app's ReaderSession once; if the session already has
    * a readerCallback, nothing changes. The data callback also serves as the data provider, and
    * the session starts idle and not initialized. The statistic listener is set on the shared
    * ReaderInstanceHolder instance in the same step.
    */
   public static void initReaderCallbacks() {
      Context context = AppHelper.getAppContext();
      if (context != null && ReaderSession.of(context).readerCallback == null) {
         ReaderSession session = ReaderSession.of(context);
         session.readerCallback = new NovelCoreReaderManagerCallbackImpl(context.getApplicationContext());
         session.dataCallback = new DataServiceCallbackImpl(context.getApplicationContext());
         session.dataProvider = session.dataCallback;
         session.readerService = new ReaderDataService();
         session.lifecycleProvider = LifecycleDispatcher.getInstance();
         session.catalogLoader = new CatalogLoader();
         session.idle = true;
         session.initialized = false;
         ReaderInstanceHolder.sInstance.statisticListener = new NovelStatisticListenerImpl(context.getApplicationContext());
      }
   }

   /**
    * Finds the book's download record and returns the part of its bookKey after the first '_'. For
    * example, "123_456" gives "456". With no '_', indexOf gives -1, index becomes 0 and the whole
    * key comes back. A key ending in '_', an empty key, or a record that is not an OnlineBookInfo
    * gives "". It never returns null.
    */
   public static String getCurrentChapterIdOrNull(long gid) {
      AbstractReaderData antData = BookDownloadDao.getInstance().getRecordByGid(String.valueOf(gid));
      if (!(antData instanceof OnlineBookInfo)) {
         return "";
      }

      OnlineBookInfo readerData = (OnlineBookInfo) antData;
      if (readerData != null) {
         String bookKey = readerData.bookKey;
         if (!TextUtils.isEmpty(bookKey)) {
            int index = bookKey.indexOf("_") + 1;
            if (index >= 0 && index < bookKey.length()) {
               return bookKey.substring(index);
            }
         }
      }

      return "";
   }

   /**
    * Converts the protobuf message to CatalogData. Each string field holds either a String or
    * ByteString. Bytes are decoded as UTF-8 and written back to the message only when valid, so
    * later reads of that field skip the decode.
    */
   public static CatalogData toCatalogInfo(CatalogMessage message) {
      if (message == null) {
         return null;
      }

      CatalogData catalogInfo = new CatalogData();
      Object gidValue = message.gid;
      String gidText;
      if (gidValue instanceof String) {
         gidText = (String) gidValue;
      } else {
         ByteString bytes = (ByteString) gidValue;
         gidText = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            message.gid = gidText;
         }
      }

      catalogInfo.setGid(gidText);
      Object authorValue = message.author;
      String authorText;
      if (authorValue instanceof String) {
         authorText = (String) authorValue;
      } else {
         ByteString bytes = (ByteString) authorValue;
         authorText = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            message.author = authorText;
         }
      }

      catalogInfo.setAuthor(authorText);
      // The chapter count is copied from the message, not recounted from the chapters list.
      catalogInfo.setChapterCount(message.chapterCount);
      Object titleValue = message.title;
      String titleText;
      if (titleValue instanceof String) {
         titleText = (String) titleValue;
      } else {
         ByteString bytes = (ByteString) titleValue;
         titleText = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            message.title = titleText;
         }
      }

      catalogInfo.setTitle(titleText);
      catalogInfo.setOptimized(message.optimized);
      // total is numeric in the message and is turned into text for CatalogData.
      catalogInfo.setTotal(String.valueOf(message.total));
      Object chapterIdValue = message.chapterId;
      String chapterIdText;
      if (chapterIdValue instanceof String) {
         chapterIdText = (String) chapterIdValue;
      } else {
         ByteString bytes = (ByteString) chapterIdValue;
         chapterIdText = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            message.chapterId = chapterIdText;
         }
      }

      catalogInfo.setChapterId(chapterIdText);
      Object bookIdValue = message.bookId;
      String bookIdText;
      if (bookIdValue instanceof String) {
         bookIdText = (String) bookIdValue;
      } else {
         ByteString bytes = (ByteString) bookIdValue;
         bookIdText = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            message.bookId = bookIdText;
         }
      }

      catalogInfo.setBookId(bookIdText);
      List<CatalogItem> items = new LinkedList<>();
      for (ChapterMessage chapter : message.chapters) {
         CatalogItem item = new CatalogItem();
         item.setCid(chapter.getCid());
         Object chapterTitleValue = chapter.title;
         String chapterTitle;
         if (chapterTitleValue instanceof String) {
            chapterTitle = (String) chapterTitleValue;
         } else {
            ByteString bytes = (ByteString) chapterTitleValue;
            chapterTitle = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               chapter.title = chapterTitle;
            }
         }

         item.setTitle(chapterTitle);
         item.setOffsetStart(chapter.offsetStart);
         item.setOffsetEnd(chapter.offsetEnd);
         Object freeValue = chapter.free;
         String freeText;
         if (freeValue instanceof String) {
            freeText = (String) freeValue;
         } else {
            ByteString bytes = (ByteString) freeValue;
            freeText = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               chapter.free = freeText;
            }
         }

         item.setFree(freeText);
         item.setEncrypt(chapter.encrypt);
         item.setPurchase(chapter.purchase);
         Object encryptTypeValue = chapter.encryptType;
         String encryptTypeText;
         if (encryptTypeValue instanceof String) {
            encryptTypeText = (String) encryptTypeValue;
         } else {
            ByteString bytes = (ByteString) encryptTypeValue;
            encryptTypeText = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               chapter.encryptType = encryptTypeText;
            }
         }

         item.setEncryptType(encryptTypeText);
         Object sourceUrlValue = chapter.sourceUrl;
         String sourceUrlText;
         if (sourceUrlValue instanceof String) {
            sourceUrlText = (String) sourceUrlValue;
         } else {
            ByteString bytes = (ByteString) sourceUrlValue;
            sourceUrlText = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               chapter.sourceUrl = sourceUrlText;
            }
         }

         item.setSourceUrl(sourceUrlText);
         Object updateTimeValue = chapter.updateTime;
         String updateTimeText;
         if (updateTimeValue instanceof String) {
            updateTimeText = (String) updateTimeValue;
         } else {
            ByteString bytes = (ByteString) updateTimeValue;
            updateTimeText = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
               chapter.updateTime = updateTimeText;
            }
         }

         item.setUpdateTime(updateTimeText);
         item.setCacheState(chapter.cacheState);
         items.add(item);
      }

      catalogInfo.setItems(items);
      // lastCid stays unset for a message with no chapters.
      if (items.size() > 0) {
         catalogInfo.setLastCid(((CatalogItem) TextHelper.getItemFromEnd(items, 1)).getCid());
      }

      return catalogInfo;
   }

   /**
    * Saves the flag that isNightMode reads, then applies it to AppInfo2's night flags and to the
    * express ad listener when one is set.
    */
   public static void setNightMode(boolean isNightMode) {
      SharedPrefsProvider.getPrefs("NOVEL_SP_APP").putBoolean("key_external_media_night_mode", isNightMode);
      AppInfo2.setNightModeFlags(isNightMode, true);
      ExpressAdListener adListener = AppInfo2.mExpressListener;
      if (adListener != null) {
         adListener.setNightMode(isNightMode);
      }
   }

   /**
    * Takes "cuid" from the ad listener's extras. When it is empty, it falls back to
    * NetworkUtils2.md5Hex of the extras' JSON text, read with the default charset. Returns "" when
    * there is no listener or no extras.
    */
   public static String getCuid() {
      ExpressAdListener listener = AppInfo2.mExpressListener;
      if (listener != null) {
         JSONObject extras = listener.getExtras();
         if (extras != null) {
            String cuidValue = extras.optString("cuid");
            if (!TextUtils.isEmpty(cuidValue)) {
               return cuidValue;
            }

            return NetworkUtils2.md5Hex(extras.toString().getBytes(), true);
         }
      }

      return "";
   }

   /**
    * false when the store has no preferences object or the key is unset.
    */
   public static boolean isNightMode() {
      SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_APP").preferences;
      return prefs != null ? prefs.getBoolean("key_external_media_night_mode", false) : false;
   }

   /**
    * Resolves a book's cache path in order: the internal download_novel_cache entry if it exists,
    * else the external-storage entry if it exists, else the internal path even though nothing is
    * there yet. getCatalogFile and getMenuFile then create that directory.
    */
   public static String getCachedNovelPath(String filePath) {
      String strPath = CommonUtils.getDownloadFilePath("download_novel_cache");
      if (!TextUtils.isEmpty(strPath)) {
         String separator = File.separator;
         if (new File(TextHelper.appendTwo(TextHelper.newBuilderOf(strPath), separator, filePath)).exists()) {
            return TextHelper.appendTwo(TextHelper.newBuilderOf(strPath), separator, filePath);
         }

         String externalPath = CommonUtils.buildExternalStoragePath("/novelapp/searchbox/download_novel_cache");
         if (!TextUtils.isEmpty(externalPath)
               && new File(TextHelper.appendTwo(TextHelper.newBuilderOf(externalPath), separator, filePath)).exists()) {
            return TextHelper.appendTwo(TextHelper.newBuilderOf(externalPath), separator, filePath);
         }
      }

      return TextHelper.appendTwo(TextHelper.newBuilderOf(CommonUtils.getDownloadFilePath("download_novel_cache")),
            File.separator, filePath);
   }

   /**
    * Uses the same lookup order as getCachedNovelPath, for download_chapter_cache entries.
    */
   public static String resolveChapterCachePath(String chapterFileName) {
      String strPath = CommonUtils.getDownloadFilePath("download_chapter_cache");
      if (!TextUtils.isEmpty(strPath)) {
         String separator = File.separator;
         if (new File(TextHelper.appendTwo(TextHelper.newBuilderOf(strPath), separator, chapterFileName)).exists()) {
            AppHelper.getAppContext();
            getUid();
            return TextHelper.appendTwo(new StringBuilder().append(strPath), separator, chapterFileName);
         }

         String externalPath = CommonUtils.buildExternalStoragePath("/novelapp/searchbox/download_chapter_cache");
         if (!TextUtils.isEmpty(externalPath)
               && new File(TextHelper.appendTwo(TextHelper.newBuilderOf(externalPath), separator, chapterFileName)).exists()) {
            AppHelper.getAppContext();
            getUid();
            return TextHelper.appendTwo(new StringBuilder().append(externalPath), separator, chapterFileName);
         }
      }

      String defaultPath = CommonUtils.getDownloadFilePath("download_chapter_cache");
      AppHelper.getAppContext();
      getUid();
      return TextHelper.appendTwo(TextHelper.newBuilderOf(defaultPath), File.separator, chapterFileName);
   }

   /**
    * Formats the time left until endTime in the largest fitting units. It returns null at one
    * minute or less, exactly 60000 ms included. Below an hour it shows minutes; below a day, hours
    * and minutes; otherwise days, hours and minutes. For example, 1530 minutes left gives hours
    * 25, days 1, 25-24 = 1 hour and restMinutes 30. Integer division drops partial minutes.
    */
   public static String formatFreeTime(String prefix, long endTime) {
      Context context = AppHelper.getAppContext();
      long remain = endTime - System.currentTimeMillis();
      if (remain <= 60000L) {
         return null;
      }

      StringBuilder builder = new StringBuilder();
      long minutes = remain / 60000L;
      String minuteText = context.getResources().getString(R.string.novel_temp_free_minute);
      if (minutes < 60L) {
         return builder.append(prefix).append(minutes).append(minuteText).toString();
      }

      long hours = minutes / 60L;
      long restMinutes = minutes - 60L * hours;
      String hourText = context.getResources().getString(R.string.novel_temp_free_hour);
      if (hours < 24L) {
         return TextHelper.appendLongString(builder.append(prefix).append(hours).append(hourText), restMinutes, minuteText);
      }

      long days = hours / 24L;
      String dayText = context.getResources().getString(R.string.novel_temp_free_day);
      return builder.append(prefix).append(days).append(dayText).append(hours - 24L * days).append(hourText)
            .append(restMinutes).append(minuteText).toString();
   }

   /**
    * Launches the same login screen as loginForBookshelf, but with request code 1001, source
    * novel_personal and no event sink registered first.
    */
   public static void startPersonalLogin(Context ctx) {
      getUid();
      Intent intent = new Intent(ctx, ReaderLoginActivity.class);
      intent.putExtra("LOGIN_REQUEST_CODE", 1001);
      intent.putExtra("LOGIN_SOURCE", "novel_personal");
      intent.addFlags(268435456);
      ctx.startActivity(intent);
   }

   /**
    * Stored under sp_font_level in sp_novel, which getFontLevel reads. apply writes the value to
    * disk in the background.
    */
   public static void setFontLevel(int level) {
      SharedPreferences sp = AppHelper.getAppContext().getSharedPreferences("sp_novel", 0);
      if (sp != null) {
         SharedPreferences.Editor editor = sp.edit();
         if (editor != null) {
            editor.putInt("sp_font_level", level);
            editor.apply();
         }
      }
   }

   /**
    * The per-book directory comes from getCachedNovelPath and is created if absent, so even read
    * paths create it. The protobuf file name inside it is fixed.
    */
   public static File getCatalogFile(String order) {
      File menuDir = new File(getCachedNovelPath(order));
      if (!menuDir.exists()) {
         menuDir.mkdirs();
      }

      return new File(menuDir, "bookdriectory.pb");
   }

   /**
    * uid is the preference key. Its value is a JSON array of {account, showguide} objects, written
    * by addAccount. Returns true when an entry's account equals the current user id. Malformed
    * JSON, or an entry without an account field before the match, gives false.
    */
   public static boolean hasAccount(Context context, String uid) {
      String pref = PreferenceManager.getDefaultSharedPreferences(context).getString(uid, "");
      if (!TextUtils.isEmpty(pref)) {
         String account = getUid();

         try {
            JSONArray array = new JSONArray(pref);

            for (int i = 0; i < array.length(); ++i) {
               if (TextUtils.equals(account, array.getJSONObject(i).getString("account"))) {
                  return true;
               }
            }
         } catch (Throwable e) {
            if (DEBUG) {
               e.printStackTrace();
            }
         }
      }

      return false;
   }

   public static void ignoreCallback(String key, String extra) {
   }

   /**
    * Wraps a success result in a script call. For example, callBack "cb" and true give
    * javascript:cb({"status":"0","message":"success","data":{"hasWatched":true}}). The callback
    * name is inserted as given, and a JSON error gives "".
    */
   public static String buildJsCallback(String callBack, boolean hasWatchedVideo) {
      JSONObject retObj = new JSONObject();
      StringBuilder jsonCallBack = new StringBuilder();

      try {
         retObj.put("status", "0");
         retObj.put("message", "success");
         JSONObject data = new JSONObject();
         data.put("hasWatched", hasWatchedVideo);
         retObj.put("data", data);
         jsonCallBack.append("javascript:").append(callBack).append("(").append(retObj).append(")");
      } catch (JSONException e) {
         e.printStackTrace();
         jsonCallBack = new StringBuilder("");
      }

      return jsonCallBack.toString();
   }

   /**
    * Appends the current user to the JSON array under key uid with showguide false, unless an
    * entry for that account already exists. Existing entries are copied over in their order. Any
    * error leaves the stored preference unchanged. An empty current user id is added like any
    * other account.
    */
   public static void addAccount(Context context, String uid) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      String pref = prefs.getString(uid, "");
      String account = getUid();
      JSONArray array = new JSONArray();

      try {
         boolean hasAccount = false;
         if (!TextUtils.isEmpty(pref)) {
            JSONArray preArray = new JSONArray(pref);

            for (int i = 0; i < preArray.length(); ++i) {
               JSONObject object = preArray.getJSONObject(i);
               if (TextUtils.equals(account, object.getString("account"))) {
                  hasAccount = true;
               }

               array.put(object);
            }
         }

         if (!hasAccount) {
            JSONObject object = new JSONObject();
            object.put("account", account);
            object.put("showguide", false);
            array.put(object);
         }

         SharedPreferences.Editor editor = prefs.edit();
         editor.putString(uid, array.toString());
         editor.apply();
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Writes the catalog as text to the book's menu file. The header line is
    * orderId;title;chapterCount;lastCid;source;catalogIndex;extra;bookId. Each item then gets its
    * own line:
    * cid;title;offsetStart;offsetEnd;free;encrypt;purchase;encryptType;index;size;status;updateTime.
    * Null strings are written as the text "null". I/O errors are printed and not thrown.
    */
   public static void saveCatalog(CatalogData data, String orderId) {
      FileOutputStream menu = null;

      try {
         // FileOutputStream truncates the menu file as it opens, so the whole catalog is rewritten
         // each time. This method takes no lock itself; updateCatalog and saveCatalogInternal hold
         // the key's write lock when they call it.
         menu = new FileOutputStream(getMenuFile(orderId));
         StringBuilder catalogBuilder = new StringBuilder();
         catalogBuilder.append(orderId);
         catalogBuilder.append(";");
         catalogBuilder.append(data.getTitle());
         catalogBuilder.append(";");
         catalogBuilder.append(data.getChapterCount());
         catalogBuilder.append(";");
         catalogBuilder.append(data.getLastCid());
         catalogBuilder.append(";");
         catalogBuilder.append(data.getSource());
         catalogBuilder.append(";");
         catalogBuilder.append(data.getCatalogIndex());
         catalogBuilder.append(";");
         catalogBuilder.append(data.getExtra());
         catalogBuilder.append(";");
         catalogBuilder.append(data.getBookId());

         for (CatalogItem item : data.getItems()) {
            // Lines are separated with the platform line separator, and getBytes below uses the
            // default charset.
            catalogBuilder.append(System.getProperty("line.separator"));
            catalogBuilder.append(item.getCid());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getTitle());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getOffsetStart());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getOffsetEnd());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getFree());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getEncrypt());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getPurchase());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getEncryptType());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getIndex());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getSize());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getStatus());
            catalogBuilder.append(";");
            catalogBuilder.append(item.getUpdateTime());
         }

         menu.write(catalogBuilder.toString().getBytes());
         menu.flush();
      } catch (FileNotFoundException e) {
         if (DEBUG) {
            Log.e(TAG, "error message : " + e.getMessage());
         }

         e.printStackTrace();
      } catch (IOException e) {
         if (DEBUG) {
            Log.e(TAG, "error message : " + e.getMessage());
         }

         e.printStackTrace();
      } finally {
         if (menu != null) {
            try {
               menu.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * The negative button runs OpenNovelCallback for the chapter, and the positive one runs
    * BuyDialogListener with the bill id, extra and chapter id.
    */
   public static void showPayDialog(Activity activity, int messageId, String billId, String extra, String cid) {
      new BoxAlertDialog.Builder(activity).setNegativeButton("取消", new OpenNovelCallback(cid, activity))
            .setPositiveButton(R.string.pay_dialog_positive_button_text, new BuyDialogListener(activity, billId, extra, cid))
            .setTitle(R.string.pay_dialog_title).setMessage(messageId).show(true);
   }

   /**
    * Stamps chapterId with the current user id and takes the book id given. The count is set from
    * the list size only when neither keepCount nor cutAtCid is set; otherwise it keeps
    * CatalogData's default.
    */
   public static CatalogData createCatalog(List<CatalogItem> data, boolean keepCount, boolean optimized,
         boolean cutAtCid, String catalogBookId) {
      CatalogData catalog = new CatalogData();
      catalog.setItems(data);
      AppHelper.getAppContext();
      catalog.setChapterId(getUid());
      catalog.setOptimized(optimized);
      catalog.setBookId(catalogBookId);
      if (!keepCount && !cutAtCid) {
         catalog.setChapterCount(catalog.getItems().size());
      }

      return catalog;
   }

   /**
    * Drops the book's chapter list held in memory (catalogCache, keyed by the book's numeric id);
    * the copy on disk stays, so the next open reads it back.
    */
   public static void clearChapterCache(long gid) {
      catalogCache.remove(gid);
   }

   /**
    * Drops a book's cached catalog, in memory and on disk, as ReaderSession.removeBook does; the
    * book record's status (type) does not change what is dropped.
    */
   public static void removeCatalogEntry(String bookId, int type) {
      // A book id that is not a number parses to -1, so the memory removal uses key -1.
      catalogCache.remove(parseLongSafe(bookId));
      // The protobuf file and the menu file are each removed under their own write lock, taken one
      // after the other.
      deleteCatalog(bookId);
      deleteMenuFile(bookId);
   }

   /**
    * Deletes the protobuf catalog file under the key's write lock, so it waits for any reader in
    * loadCatalogFromFile. getCatalogFile may create the book's directory just before.
    */
   public static void deleteCatalog(String orderCode) {
      ReentrantReadWriteLock.WriteLock writeLock = null;
      try {
         synchronized (sLock) {
            ReentrantReadWriteLock lock = fileLocks.get(orderCode);
            if (lock == null) {
               lock = new ReentrantReadWriteLock();
               fileLocks.put(orderCode, lock);
            }

            writeLock = lock.writeLock();
         }

         writeLock.lock();
         File file = getCatalogFile(orderCode);
         if (file.exists()) {
            file.delete();
         }
      } finally {
         if (writeLock != null) {
            writeLock.unlock();
         }
      }
   }

   /** The signed-in user's id (the app account's), or "" while nobody is signed in. */
   public static String getUid() {
      String uid = WZParameterUtils.getUId();
      // A null id from the parameter store becomes "", so callers can compare it without a null
      // check.
      return uid == null ? "" : uid;
   }

   /**
    * The value of parameter key in url's query ("a=1&cid=5" or "http://host/path?cid=5"), or in a
    * chapter's JSON label ({"cid":"5",...}); "" when there is no such parameter.
    */
   public static String getQueryParam(String url, String key) {
      if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
         return "";
      }
      // Leading spaces are ignored for the JSON test. A missing key gives "" through optString.
      if (url.trim().startsWith("{")) {
         try {
            return new JSONObject(url).optString(key);
         } catch (JSONException e) {
            return "";
         }
      }
      // Without a '?', the whole text is treated as the query. Values come back without
      // URL-decoding. For example, "p?a=1&cid=5&cid=6" with key "cid" gives "5", the first match.
      String query = url.indexOf('?') >= 0 ? url.substring(url.indexOf('?') + 1) : url;
      for (String pair : query.split("&")) {
         int eq = pair.indexOf('=');
         // eq > 0 skips pairs with no name, such as "=5", and pairs with no '='.
         if (eq > 0 && key.equals(pair.substring(0, eq))) {
            return pair.substring(eq + 1);
         }
      }
      return "";
   }

   /**
    * Returns -1 for null, empty or non-numeric text, so the result -1 is the same as for the input
    * "-1".
    */
   public static long parseLongSafe(String number) {
      if (!TextUtils.isEmpty(number)) {
         try {
            return Long.valueOf(number);
         } catch (NumberFormatException e) {
            NovelLog.logStackTrace(TAG);
         }
      }

      return -1L;
   }

   /**
    * true only when the offline data path exists and is a directory.
    */
   public static boolean isOfflineBookExists(long gid) {
      File file = new File(NovelOfflineUtils.getOfflineDataPath(gid));
      return file.exists() && file.isDirectory();
   }

   /**
    * Packs the pay arguments into JSON: payType under source, buyParams under extra, slog under
    * webdata, buyAuto under autobuy. The text is then URL-encoded with the one-argument encode,
    * which uses the platform default charset. A null cid becomes "" so its key is always present;
    * other null values drop their keys.
    */
   public static String encodePayParams(String gid, String cid, String payType, String buyParams, String slog, String buyAuto) {
      if (cid == null) {
         cid = "";
      }

      JSONObject params = new JSONObject();

      try {
         params.put("gid", gid);
         params.put("source", payType);
         params.put("extra", buyParams);
         params.put("cid", cid);
         params.put("webdata", slog);
         params.put("autobuy", buyAuto);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return URLEncoder.encode(params.toString());
   }

   /**
    * A null name writes nothing, and the stored name stays as it was. getUserName reads the same
    * key.
    */
   public static void saveUserName(Context context, String name) {
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit();
      if (name != null) {
         editor.putString("key_novel_user_name", name);
      }

      editor.apply();
   }

   /**
    * Merges and saves one book's catalog under its write lock. It loads the current catalog with
    * loadCatalog, merges with mergeCatalog using orderId as the cut point, and writes the text
    * menu with saveCatalog. It returns false when the merge gives no items or anything throws.
    */
   public static boolean updateCatalog(String subscriptBookOrder, String orderFrom, String orderId, CatalogData fileCatalog,
         int mode, boolean keepCount, boolean optimized, boolean cutAtCid) {
      ReentrantReadWriteLock.WriteLock writeLock = null;
      try {
         synchronized (sLock) {
            ReentrantReadWriteLock lock = fileLocks.get(subscriptBookOrder);
            if (lock == null) {
               lock = new ReentrantReadWriteLock();
               fileLocks.put(subscriptBookOrder, lock);
            }

            writeLock = lock.writeLock();
         }

         writeLock.lock();
         // loadCatalog takes this key's read lock while this thread already holds the write lock.
         // ReentrantReadWriteLock lets the writer also take the read lock, so the thread does not
         // wait on itself.
         CatalogData appendedData = mergeCatalog(loadCatalog(subscriptBookOrder), orderId, fileCatalog, mode,
               keepCount, optimized, cutAtCid);
         if (appendedData == null || appendedData.getItems() == null || appendedData.getItems().size() == 0) {
            return false;
         }

         saveCatalog(appendedData, subscriptBookOrder);
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      } finally {
         if (writeLock != null) {
            writeLock.unlock();
         }
      }
   }

   /**
    * Returns -1.0 for null, empty or non-numeric text.
    */
   public static float parseFloatSafe(String number) {
      if (!TextUtils.isEmpty(number)) {
         try {
            return Float.valueOf(number);
         } catch (NumberFormatException e) {
            NovelLog.logStackTrace(TAG);
         }
      }

      return -1.0F;
   }

   /**
    * true when the directory exists on disk but the download table has no path for url.
    */
   public static boolean isFileMissing(String dirPath, String url) {
      boolean missing = false;
      if (!TextUtils.isEmpty(dirPath) && !TextUtils.isEmpty(url)) {
         boolean fileExists = (new File(dirPath)).exists();
         boolean isPathEmpty = TextUtils.isEmpty(BookDownloadDao.getInstance().getFilePathById(url));
         if (fileExists && isPathEmpty) {
            missing = true;
         }
      }

      return missing;
   }

   /**
    * The current user id, or "" when nobody is signed in.
    */
   public static String getDefaultPassThrough() {
      AppHelper.getAppContext();
      return getUid();
   }

   /**
    * Prefers the text menu file. It first reads the protobuf catalog, then parses the menu under
    * the read lock. A menu catalog with a positive count or any items is returned. Otherwise the
    * protobuf catalog is returned if present, else the menu result itself, which may be null or
    * empty. A missing menu file returns the protobuf catalog, and any exception gives null.
    */
   public static CatalogData loadCatalog(String order) {
      // This call takes and releases the same read lock on its own before the one below is taken,
      // so a writer can run between the two reads.
      CatalogData cachedCatalog = loadCatalogFromFile(order);
      ReentrantReadWriteLock.ReadLock readLock = null;
      try {
         File menuFile;
         synchronized (sLock) {
            ReentrantReadWriteLock lock = fileLocks.get(order);
            if (lock == null) {
               lock = new ReentrantReadWriteLock();
               fileLocks.put(order, lock);
            }

            readLock = lock.readLock();
         }

         readLock.lock();
         menuFile = getMenuFile(order);
         if (!menuFile.exists()) {
            return cachedCatalog;
         }

         CatalogData catalog = CatalogData.parseFrom(menuFile);
         if (catalog != null) {
            if (catalog.getChapterCount() > 0) {
               return catalog;
            }

            if (catalog.getItems() != null && catalog.getItems().size() > 0) {
               return catalog;
            }
         }

         if (cachedCatalog != null) {
            return cachedCatalog;
         }

         return catalog;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      } finally {
         if (readLock != null) {
            readLock.unlock();
         }
      }
   }

   /**
    * Returns -1 when there is no ReadFlowManager instance, otherwise its startTime.
    */
   public static long getLastSyncTime() {
      ReadFlowManager manager = ReadFlowManager.getInstance();
      return manager != null ? manager.startTime : -1L;
   }

   /**
    * false whenever external storage is not mounted, even if the directory exists.
    */
   public static boolean isBookCached(long gid) {
      boolean isCached = false;
      if (NovelFileUtils.isExternalStorageMounted()) {
         File file = new File(NovelOfflineUtils.getBookDirPath(gid));
         if (file.exists() && file.isDirectory()) {
            isCached = true;
         }
      }

      return isCached;
   }

   public static boolean isPortrait() {
      return AppHelper.getAppContext().getResources().getConfiguration().orientation == 1;
   }

   /**
    * The file must be non-null: its length is read before the try, so a null file throws to the
    * caller. A failed read gives null.
    */
   public static String readFileToString(File file) {
      byte[] bs = new byte[Long.valueOf(file.length()).intValue()];
      try {
         FileInputStream stream = new FileInputStream(file);
         stream.read(bs);
         stream.close();
         return new String(bs, "UTF-8");
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * null until saveUserName stores a name.
    */
   public static String getUserName(Context context) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
      return prefs.getString("key_novel_user_name", null);
   }

   /**
    * true only when a session exists, its state is 3 and the static ReaderSession.active flag is
    * set.
    */
   public static boolean isVideoAdReady() {
      ReaderSession session = ReaderSession.of(AppHelper.getAppContext());
      return session != null && session.getState() == 3 && ReaderSession.active;
   }

   /**
    * Sets showguide to flag on every entry for the current account in the array under uid. Nothing
    * is written when the preference is empty, so the account has to be added with addAccount
    * first. An account with no entry is not added here.
    */
   public static void updateGuideFlag(Context context, String uid, boolean flag) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      String pref = prefs.getString(uid, "");
      String account = getUid();
      JSONArray array = new JSONArray();

      try {
         if (!TextUtils.isEmpty(pref)) {
            JSONArray preArray = new JSONArray(pref);

            for (int i = 0; i < preArray.length(); ++i) {
               JSONObject object = preArray.getJSONObject(i);
               if (TextUtils.equals(account, object.getString("account"))) {
                  object.put("showguide", flag);
               }

               array.put(object);
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(uid, array.toString());
            editor.apply();
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * The params string is appended to url as it is, and the page gets GET as its method with
    * key_need_params true.
    */
   public static void openNovelWebPage(Context context, String url, String params) {
      Intent intent = new Intent();
      intent.setClass(context, DiscoveryNovelSecondActivity.class);
      intent.putExtra("key_request_url", url + params);
      intent.putExtra("key_request_method", "get");
      intent.putExtra("key_need_params", true);
      NetworkUtils2.openActivity(context, intent);
   }

   /**
    * Returns the stored size plus one: an unset value reads as 3 and gives 4. A missing
    * preferences object returns 3 directly.
    */
   public static int getTextSize() {
      SharedPreferences sharedPreferences = AppHelper.getAppContext().getSharedPreferences("sp_novel", 0);
      if (sharedPreferences == null) {
         return 3;
      }

      return sharedPreferences.getInt("now_text_size_sp", 3) + 1;
   }

   /**
    * Pairs keys with values by position. For example, ["a","b"] and ["1","2"] give
    * {"a":"1","b":"2"}. Null arrays or different lengths give "", and a JSON error also gives "".
    */
   public static String buildJson(String[] keys, String[] values) {
      if (keys != null && values != null && keys.length == values.length) {
         try {
            JSONObject object = new JSONObject();
            int length = keys.length;
            for (int i = 0; i < length; i++) {
               object.put(keys[i], values[i]);
            }

            return object.toString();
         } catch (JSONException e) {
            e.printStackTrace();
            return "";
         }
      }

      return "";
   }

   /**
    * The cid held by the app's ReaderSession. handleVideoState looks up the chapter's reward
    * payload by it.
    */
   public static String getCurrentCid() {
      return ReaderSession.of(AppHelper.getAppContext()).getString("cid");
   }

   /**
    * For example, channel "c", bookId "1" and chapterId "2" give "c_1_2". If any of them is empty,
    * the result is null.
    */
   public static String getCacheKey() {
      return !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId) ? channel + "_" + bookId + "_" + chapterId : null;
   }

   /**
    * Returns null for every gid.
    */
   public static String queryBookPath(long gid) {
      AppHelper.getAppContext();
      getUid();
      return null;
   }

   /**
    * The text menu sits in the same per-book directory as the protobuf catalog, with its name
    * built from "menu-", the order and ".txt".
    */
   public static File getMenuFile(String order) {
      File menuDir = new File(getCachedNovelPath(order));
      if (!menuDir.exists()) {
         menuDir.mkdirs();
      }

      new Date();
      return new File(menuDir, TextHelper.concatThree("menu-", order, ".txt"));
   }

   /**
    * Returns the callback that initReaderCallbacks installs, or null when there is no session.
    */
   public static AdBridge getReaderCallback() {
      ReaderSession session = ReaderSession.of(AppHelper.getAppContext());
      if (session != null) {
         return session.readerCallback;
      }

      return null;
   }

   /**
    * Posts a TabEvent with the book and its cid path through NovelUtils.
    */
   public static void postBookEvent(OnlineBookInfo info, String cidPath) {
      NovelUtils.postEvent(new TabEvent(info, cidPath));
   }

   /**
    * Saves a catalog straight to the menu file under the user id key's write lock, without
    * merging. Returns false for a null catalog, a null or empty key, or an exception. saveCatalog
    * handles its own I/O errors, so those do not reach this catch.
    */
   public static boolean saveCatalogInternal(CatalogData netCatalog, String userId) {
      if (netCatalog != null && userId != null && !userId.equals("")) {
         ReentrantReadWriteLock.WriteLock writeLock = null;
         try {
            synchronized (sLock) {
               ReentrantReadWriteLock lock = fileLocks.get(userId);
               if (lock == null) {
                  lock = new ReentrantReadWriteLock();
                  fileLocks.put(userId, lock);
               }

               writeLock = lock.writeLock();
            }

            writeLock.lock();
            saveCatalog(netCatalog, userId);
            return true;
         } catch (Exception e) {
            if (DEBUG) {
               Log.e(TAG, "error message : " + e.getMessage());
            }

            e.printStackTrace();
            return false;
         } finally {
            if (writeLock != null) {
               writeLock.unlock();
            }
         }
      }

      return false;
   }

   /**
    * Returns true for any non-null, non-empty doneuid. The debug log prints currentUid, which is
    * null at that point.
    */
   public static boolean hasSwitchAccount(String doneuid, Context context) {
      getUid();
      String currentUid = null;
      boolean result = false;
      if (doneuid != null && !doneuid.equals("")) {
         result = true;
      }

      if (DEBUG) {
         Log.d(TAG, "hasSwitchAccount currentUid " + currentUid + " ,uid " + doneuid + " ret " + result);
      }

      return result;
   }

   /**
    * Returns -1 for null, empty or non-numeric text.
    */
   public static int parseIntSafe(String number) {
      if (!TextUtils.isEmpty(number)) {
         try {
            return Integer.valueOf(number);
         } catch (NumberFormatException e) {
            NovelLog.logStackTrace(TAG);
         }
      }

      return -1;
   }

   /**
    * Passes the URL in the extra bdsb_light_start_url and starts NovelLightBrowserActivity through
    * NetworkUtils2.openActivity.
    */
   public static void openLightBrowser(Context context, String url) {
      Intent intent = new Intent();
      intent.setClass(context, NovelLightBrowserActivity.class);
      intent.putExtra("bdsb_light_start_url", url);
      intent.addFlags(268435456);
      NetworkUtils2.openActivity(context, intent);
   }

   /**
    * Both public overloads pass the item's cid to the private check, and a null item gives false.
    */
   public static boolean isChapterUnlocked(CatalogItem card) {
      return isChapterUnlocked(card == null ? null : card.getCid());
   }

   /** The same check for a catalog chapter of the detail page's chapter list. */
   public static boolean isChapterUnlocked(ChapterItem2 chapter) {
      return isChapterUnlocked(chapter == null ? null : chapter.getCid());
   }

   /**
    * The cid must have exactly two parts around '|'. The result is what
    * NovelDownloadDataManager.hasChapterFile reports for those two parts. For example, "10|20"
    * checks "10" and "20", while "20" or an empty cid gives false.
    */
   private static boolean isChapterUnlocked(String cid) {
      boolean unlocked = false;
      if (!TextUtils.isEmpty(cid)) {
         String[] tmp = cid.split("\\|");
         if (tmp.length != 2) {
            return false;
         }

         unlocked = NovelDownloadDataManager.hasChapterFile(tmp[0], tmp[1]);
      }

      return unlocked;
   }

   /**
    * A page offers the new-user bonus (from names the page, e.g. "detail"): within the popup's
    * daily limit (NewUserPopupHelper.shouldShowPopup) the bonus popup ("new_user_bonus" guide)
    * opens with the page's bonus, whose JSON keys are read as PayOrderInfo's field names, and the
    * show is recorded under today's day for that limit.
    */
   public static void showNewUserBonus(String param, String from) {
      // An empty param or a refusal from the helper returns before anything is recorded or shown.
      if (TextUtils.isEmpty(param) || !NewUserPopupHelper.shouldShowPopup()) {
         return;
      }
      PayOrderInfo bonus = new PayOrderInfo();
      try {
         JSONObject json = new JSONObject(param);
         bonus.orderId = json.optString("orderId", null);
         bonus.title = json.optString("title", null);
         bonus.description = json.optString("description", null);
         bonus.imageUrl = json.optString("imageUrl", null);
         bonus.isVip = json.optBoolean("isVip");
         // isFree defaults to true when its key is missing, and isVip to false.
         bonus.isFree = json.optBoolean("isFree", true);
      } catch (JSONException e) {
         // Malformed JSON returns before the show is recorded, so it does not count toward the
         // day's limit.
         return;
      }
      Context context = AppHelper.getAppContext();
      SharedPreferences sp = context.getSharedPreferences("novel_new_user_show_up", Context.MODE_PRIVATE);
      String day = String.valueOf(NewUserPopupHelper.getEpochDay());
      // The day's set is copied into a new set before the add, leaving the set the preferences
      // returned unchanged. Each show adds the current time in milliseconds as one entry.
      Set<String> shows = new java.util.HashSet<>(sp.getStringSet(day, new java.util.HashSet<String>()));
      shows.add(String.valueOf(System.currentTimeMillis()));
      sp.edit().putStringSet(day, shows).apply();
      Intent intent = new Intent(context, NovelFloatGuideActivity.class);
      intent.putExtra("guide_type", "new_user_bonus");
      intent.putExtra("is_fullscreen", false);
      intent.putExtra("extra", bonus);
      intent.putExtra("from", from);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   /**
    * Logs a reader-tail click only for eventName "readertail", then posts a ReaderBookEvent for
    * cid and returns true in every case.
    */
   public static boolean handleBottomAction(Context context, String cid, String eventName) {
      if (TextUtils.equals(eventName, "readertail")) {
         NovelStatistics.reportReaderTailClick();
      }

      NovelUtils.postEvent(new ReaderBookEvent(context, cid));
      return true;
   }

   /**
    * Takes the known keys out of paramMap, which changes the caller's map, and picks the page by
    * pagetype: "0" gives the second page, "1" the detail page, "3" the special page. Any other
    * type, or an empty url, gives null. For example, pagetype "1" and url "u" give a detail intent
    * with key_request_url "u".
    */
   public static Intent buildDiscoveryIntent(Context context, HashMap<String, String> paramMap) {
      if (paramMap != null && paramMap.size() > 0) {
         String url = paramMap.remove("url");
         if (TextUtils.isEmpty(url)) {
            return null;
         }

         String method = paramMap.remove("method");
         String args = paramMap.remove("args");
         String title = paramMap.remove("title");
         String needParams = paramMap.remove("needParams");
         String pagetype = paramMap.remove("pagetype");
         Intent intent;
         if (TextUtils.equals(pagetype, "0")) {
            intent = new Intent(context, DiscoveryNovelSecondActivity.class);
         } else if (TextUtils.equals(pagetype, "1")) {
            intent = new Intent(context, DiscoveryNovelDetailActivity.class);
         } else {
            if (!TextUtils.equals(pagetype, "3")) {
               return null;
            }

            intent = new Intent(context, DiscoveryNovelSpecialActivity.class);
         }

         intent.putExtra("key_request_url", url);
         intent.putExtra("key_request_method", method);
         intent.putExtra("key_request_postdata", args);
         intent.putExtra("key_novel_title", title);
         // key_need_params is true only when needParams is exactly "". A missing or null value
         // gives false.
         intent.putExtra("key_need_params", TextUtils.equals(needParams, ""));
         // An Activity context starts the page in its own task; any other context gets the added
         // launch flag.
         if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
         }

         return intent;
      }

      return null;
   }

   /**
    * The step after a closed reader's shelf add: the same (empty) statistic the download-complete
    * path makes after its shelf add.
    */
   public static void renderReaderMenu(Context context) {
      noOpStatistic(context, true);
   }

   /** An account statistic the reader asks the host to log: the value under the account event. */
   public static void logAccountStat(Context context, String value) {
      NovelUtils.reportEvent("novel", "account", null, null, value);
   }

   public static void noOpStatistic(Context context, boolean show) {
   }

   /**
    * Calls updateCatalog with cutAtCid false. srcId is the lock and file key, and cid is the merge
    * point.
    */
   public static boolean saveCatalogNoForce(String srcId, String cttlId, String cid, CatalogData fileCatalog, int mode,
         boolean keepCount, boolean optimized) {
      return updateCatalog(srcId, cttlId, cid, fileCatalog, mode, keepCount, optimized, false);
   }

   /**
    * Reads the text as hex, turns it into bytes and decrypts them with decryptBytes. Empty input
    * gives "". A null from hexToBytes or any exception returns the text unchanged.
    */
   public static String decodeText(String text) {
      if (TextUtils.isEmpty(text)) {
         return "";
      }

      try {
         byte[] dataToFill = CommonUtils.hexToBytes(text.toCharArray());
         if (dataToFill == null) {
            return text;
         }

         return decryptBytes(dataToFill);
      } catch (Exception e) {
         if (DEBUG) {
            e.printStackTrace();
         }

         return text;
      }
   }

   /**
    * Returns 0 when unset and -1 when there is no preferences object.
    */
   public static int getFontLevel() {
      SharedPreferences sp = AppHelper.getAppContext().getSharedPreferences("sp_novel", 0);
      return sp != null ? sp.getInt("sp_font_level", 0) : -1;
   }

   /**
    * For example, ("5","vip","T") gives {"page":"5","type":"vip","name":"T"}; note that cid goes
    * under "page".
    */
   public static String buildPageJson(String cid, String currentPayType, String desTitle) {
      JSONObject jsonObj = new JSONObject();

      try {
         jsonObj.put("page", cid);
         jsonObj.put("type", currentPayType);
         jsonObj.put("name", desTitle);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return jsonObj.toString();
   }

   /**
    * Uses the same lock pattern as deleteCatalog, for the text menu file instead of the protobuf
    * one.
    */
   public static void deleteMenuFile(String orderCode) {
      ReentrantReadWriteLock.WriteLock writeLock = null;
      try {
         synchronized (sLock) {
            ReentrantReadWriteLock lock = fileLocks.get(orderCode);
            if (lock == null) {
               lock = new ReentrantReadWriteLock();
               fileLocks.put(orderCode, lock);
            }

            writeLock = lock.writeLock();
         }

         writeLock.lock();
         File file = getMenuFile(orderCode);
         if (file.exists()) {
            file.delete();
         }
      } finally {
         if (writeLock != null) {
            writeLock.unlock();
         }
      }
   }

   public static String getAccountToken() {
      return ReaderSession.of(AppHelper.getAppContext()).getToken();
   }

   /**
    * Returns the value under target in the JSON. Empty input, malformed JSON or a missing key
    * gives "".
    */
   public static String getAccountValue(String json, String target) {
      String result = "";
      if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(target)) {
         try {
            result = new JSONObject(json).getString(target);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      return result;
   }

   /**
    * Reads the book from the JSON in paramMap's "param" entry, which is removed from the map, and
    * opens it through NovelShelfManager. If "name" is empty, "bookname" is used instead, and when
    * that key is missing the JSONException skips the whole open. Nothing opens when gid is empty.
    */
   public static void openBookFromParams(Context context, HashMap<String, String> paramMap, boolean isLazyLoad) {
      if (paramMap != null && paramMap.size() > 0) {
         String param = paramMap.remove("param");
         if (!TextUtils.isEmpty(param)) {
            try {
               JSONObject obj = new JSONObject(param);
               String gid = obj.optString("gid");
               String bookName = obj.optString("name");
               if (TextUtils.isEmpty(bookName)) {
                  bookName = obj.getString("bookname");
               }

               String author = obj.optString("author");
               String imageUrl = obj.optString("image");
               String flag = obj.optString("flag");
               String lastCid = obj.optString("cid");
               String updateTime = obj.optString("updateTime");
               String fromAction;

               try {
                  String slog = obj.optString("slog");
                  // The slog is cached under the gid before it is parsed, so it is kept even when
                  // it is not valid JSON.
                  NovelPayEvents.putCachedValue(gid, slog);
                  if (!TextUtils.isEmpty(slog)) {
                     fromAction = new JSONObject(slog).optString("fromaction");
                  } else {
                     fromAction = "";
                  }
               } catch (Exception e) {
                  NovelLog.logStackTrace(TAG);
                  fromAction = "";
               }

               int chapterFlag;

               try {
                  // For example, flag "2" gives 2, while "" or "x" gives 0.
                  chapterFlag = Integer.parseInt(flag);
               } catch (Exception e) {
                  NovelLog.printStackTrace(e);
                  chapterFlag = 0;
               }

               if (!TextUtils.isEmpty(gid)) {
                  NovelShelfManager.getInstance(AppHelper.getAppContext())
                        .openNovel(context, gid, fromAction, chapterFlag, lastCid, bookName, author, imageUrl, isLazyLoad, updateTime);
               }

               return;
            } catch (JSONException e) {
               NovelLog.logStackTrace(TAG);
            }
         }
      }
   }

   /**
    * Returns the showguide flag of the current account's entry in the array under uid. It is false
    * when there is no entry, or when the JSON or an entry checked before the match is malformed.
    */
   public static boolean getShowGuide(Context context, String uid) {
      String pref = PreferenceManager.getDefaultSharedPreferences(context).getString(uid, "");
      if (!TextUtils.isEmpty(pref)) {
         String account = getUid();

         try {
            JSONArray array = new JSONArray(pref);

            for (int i = 0; i < array.length(); ++i) {
               JSONObject object = array.getJSONObject(i);
               if (TextUtils.equals(account, object.getString("account"))) {
                  return object.getBoolean("showguide");
               }
            }
         } catch (Throwable e) {
            if (DEBUG) {
               e.printStackTrace();
            }
         }
      }

      return false;
   }

   /**
    * Here uid is the JSON array text itself, not a preference key. Returns "" when isolation is
    * off, nobody is signed in, or the JSON is malformed. Returns "0" for empty text or when the
    * account has no entry. Otherwise it returns that entry's status.
    */
   public static String getAccountStatus(Context context, String uid) {
      if (!NovelIsolationManager.isEnabledFor(context)) {
         return "";
      } else {
         String account = getUid();
         if (TextUtils.isEmpty(account)) {
            return "";
         } else if (TextUtils.isEmpty(uid)) {
            return "0";
         } else {
            try {
               JSONArray array = new JSONArray(uid);

               for (int i = 0; i < array.length(); ++i) {
                  JSONObject object = array.getJSONObject(i);
                  if (TextUtils.equals(account, object.getString("account"))) {
                     return object.getString("status");
                  }
               }

               return "0";
            } catch (JSONException e) {
               if (DEBUG) {
                  e.printStackTrace();
               }

               return "";
            }
         }
      }
   }

   /**
    * Returns the array text with the current account's status set, adding an entry when none
    * matches. For example, "" with status "1" for user u gives [{"account":"u","status":"1"}].
    * With isolation off or nobody signed in, the input comes back unchanged; malformed JSON gives
    * "".
    */
   public static String updateAccountStatus(Context context, String uid, String status) {
      if (!NovelIsolationManager.isEnabledFor(context)) {
         return uid;
      } else {
         String account = getUid();
         if (TextUtils.isEmpty(account)) {
            return uid;
         } else {
            try {
               JSONArray array = new JSONArray();
               boolean hasInfo = false;
               if (!TextUtils.isEmpty(uid)) {
                  JSONArray preArray = new JSONArray(uid);

                  for (int i = 0; i < preArray.length(); ++i) {
                     JSONObject object = preArray.getJSONObject(i);
                     if (TextUtils.equals(account, object.getString("account"))) {
                        object.put("status", status);
                        hasInfo = true;
                     }

                     array.put(object);
                  }
               }

               if (!hasInfo) {
                  JSONObject object = new JSONObject();
                  object.put("account", account);
                  object.put("status", status);
                  array.put(object);
               }

               return array.toString();
            } catch (JSONException e) {
               if (DEBUG) {
                  e.printStackTrace();
               }

               return "";
            }
         }
      }
   }
}
