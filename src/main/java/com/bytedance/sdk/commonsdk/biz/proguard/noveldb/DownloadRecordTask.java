/*
 * Completion callback that may push a just-written book to cloud shelf sync. It acts only when
 * notifyOnChange is set, the book's gid is not in the shelf cache, and mReceiver equals 2. In that
 * case it reloads the stored record by gid from the DAO before deciding how to sync.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldb;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.CloudSyncTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

public class DownloadRecordTask implements Callback2 {

   public final BookDownloadDao dbManager;
   public final boolean notifyOnChange;
   public final OnlineBookInfo book;


   @Override
   public void onComplete() {
      // Shelf membership is checked first, so books already in the cache are skipped without a
      // database lookup.
      boolean inShelf = ShelfCacheHolder.INSTANCE.isInShelf(this.book.gid);
      if(this.notifyOnChange && !inShelf && this.book.mReceiver == 2) {
         // The gid is looked up as its decimal string; a null result (no stored row) ends the
         // callback with no action.
         AbstractReaderData record = this.dbManager.getRecordByGid(String.valueOf(this.book.gid));
         if(record != null) {
            // With no current cid, the server timestamps are cleared instead of syncing. When
            // sendRequest returns false, the record is kept in the shelf cache.
            if(TextUtils.isEmpty(NovelUtility.getCurrentCid())) {
               BookShelfSync.clearServerTimeStamps();
            } else if(!BookShelfSync.sendRequest(record, new CloudSyncTask(true, record), "")) {
               ShelfCacheHolder.INSTANCE.saveItem(record);
            }

         }
      }
   }

   public DownloadRecordTask(BookDownloadDao dbManager, OnlineBookInfo book, boolean notifyOnChange) {
      this.dbManager = dbManager;
      this.book = book;
      this.notifyOnChange = notifyOnChange;
   }
}
