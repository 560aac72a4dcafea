/*
 * Singleton that opens books in ReaderSession after calling NovelUtility.initReaderCallbacks. It
 * keeps the last BookInfo and a lazily created ChapterIndex, resolves a file's charset through the
 * session, and converts ChapterIndex entries into ReaderConfigResponse items or CatalogResponse
 * sessions.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;

import java.util.LinkedList;
import java.util.List;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public final class RewardAdManager {

  /**
   * Holds the BookInfo last passed to init or saveConfig; uploadConfig does not change it.
   */
  public BookInfo config;
  public ChapterIndex settings;



  public static volatile RewardAdManager instance;

  public static synchronized RewardAdManager getInstance() {
    if (instance == null) {
      synchronized (RewardAdManager.class) {
        if (instance == null) {
          instance = new RewardAdManager();
        }
      }
    }
    return instance;
  }

  @Deprecated
  public void init(Context context, OnlineBookInfo bookInfo, boolean expectCso) {
    if (bookInfo == null) {
      return ;
    }
    rewardConfig = bookInfo;
    this.config = new NovelBookInfo(String.valueOf((bookInfo.bookId)),
        bookInfo.novelName, bookInfo.chapterIndex, bookInfo.currentChapter, "");
    NovelUtility.initReaderCallbacks();
    ReaderSession.getInstance(context).loadBook(context, this.config, expectCso);
  }



  public void saveConfig(Context context, BookInfo config, boolean expectCso) {
    this.config = config;
    // Reader callbacks are initialised before every load or reload in this class.
    NovelUtility.initReaderCallbacks();
    ReaderSession.getInstance(context).loadBook(context, config, expectCso);
  }

  /**
   * Created on first use and reused afterwards.
   */
  public ChapterIndex getSettings() {
    if (settings == null) {
      settings = new ChapterIndex();
    }
    return settings;
  }

  public void uploadConfig(Context context, BookInfo config, boolean expectCso) {
    NovelUtility.initReaderCallbacks();
    // Reloads through the session without storing config.
    ReaderSession.getInstance(context).reloadBook(config, expectCso);
  }

  public OnlineBookInfo rewardConfig;


  public String detectCharset(final Context context, String nativePath) {
    String encode = (String) ReaderSession.getInstance(context)
        .invoke("detectFileCharset", new Object[]{nativePath});
    // Falls back to GB18030 when detection returns nothing, and also replaces a UTF-32LE result
    // with it.
    if (TextUtils.isEmpty(encode)) {
      encode = "GB18030";
    }

    if (encode.equals("UTF-32LE")) {
      encode = "GB18030";
    }
    return encode;
  }


  public ReaderConfigResponse buildRewardInfo(final String id, final ChapterIndex catalog) {

    if (catalog == null) {
      return null;
    }

    ReaderConfigResponse response = new ReaderConfigResponse();
    response.setBookId(id);

    List<ChapterItem2> items = new LinkedList<ChapterItem2>();

    // Null entries are skipped, so a catalog of 5 with one null gives 4 items, in catalog order.
    int size = catalog.size();
    for (int i = 0; i < size; ++i) {
      ChapterProgress entry = catalog.get(i);
      if (entry != null) {
        ChapterItem2 item = new ChapterItem2();
        // Maps title to cid, label to title, and baseOffset and offset to the content start and
        // end.
        item.setCid(entry.title);
        item.setTitle(entry.label);
        item.setContentOffsetStart(entry.baseOffset);
        item.setContentOffsetEnd(entry.offset);
        items.add(item);
      }
    }
    response.setItems(items);
    return response;
  }

  public CatalogResponse buildRewardConfig(final String id, final ChapterIndex toc) {
    if (toc == null) {
      return null;
    }

    // Each non-null entry becomes a Session of its title and label with an empty third argument.
    CatalogResponse config = new CatalogResponse(id, true, "");
    int size = toc.size();

    for (int i = 0; i < size; ++i) {
      ChapterProgress entry = toc.get(i);
      if (entry != null) {
        Session session = new Session(entry.title, entry.label, "");
        config.addSession(session);
      }
    }
    return config;
  }


}
