/*
 * Loads book catalogs for the pirated-novel reader and routes front-end JSON events. Both catalog
 * methods first look up the numeric book id in ReaderExecutorHolder.executor's catalogCache and
 * answer at once when the cached catalog has items. On a miss they post ServerCatalogTask or
 * PiratedCatalogTask through NovelUtils.postTask. handleJsonMessage dispatches on the message's
 * type field to ReaderChapterCache and PiratedNovelBridge.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;

public class ReaderDataService {

    public ReaderDataService() {

    }

    public static void preloadPiratedCatalog(long bookid,  ResultCallback<CatalogResponse> callback) {
        // Negative ids are rejected with error code 2; id 0 passes this check.
        if (bookid < 0) {
            NovelLog.logDebug("ReaderDataService", "loadPiratedCatalog: bookid is invalid");
            if (callback != null) {
                callback.onError(2, "bookid is invalid");
            }
            return;
        }
        AdInfo2 novelReaderExecutor = ReaderExecutorHolder.executor;
        ConcurrentHashMap<Long, ReaderConfigResponse > catalogMap = novelReaderExecutor.catalogCache;
        ReaderConfigResponse catalog = null;
        // The size check skips the map lookup when the cache is empty.
        if (catalogMap != null && catalogMap.size() > 0) {
            catalog = novelReaderExecutor.catalogCache.get(bookid);
        }
        if (catalog != null && catalog.getItems().size() > 0) {
            if (callback != null) {
                // On a cache hit the callback receives null, not a CatalogResponse.
                callback.onResult(null);
            }
            return;
        }

        // On a cache miss the load runs as a task posted under the name preloadPiratedCatalog.
        NovelUtils.postTask(new ServerCatalogTask( bookid, callback), "preloadPiratedCatalog", 1);
    }

    /**
     * 加载盗版目录
     *
     * @param bookInfo
     * @param isFirst
     * @param callback           回调
     */
    public void loadPiratedCatalog(BookInfo bookInfo, boolean isFirst, ResultCallback<CatalogResponse> callback){
        final String id = bookInfo == null? "":bookInfo.bookId;
        // callback must be non-null, because the error and fromCache paths call it without a
        // check.
        if(bookInfo == null || TextUtils.isEmpty(bookInfo.bookId)) {
            NovelLog.logDebug("ReaderDataService", "loadPiratedCatalog: bookid is empty");
            callback.onError(2, "bookid is empty");
            return ;
        }
        long bookid = NovelUtility.parseLongSafe(id);
        // The parsed id must be zero or more; for example "123" gives 123 and goes on.
        if (bookid < 0) {
            NovelLog.logDebug("ReaderDataService", "loadPiratedCatalog: bookid is invalid");
            callback.onError(2, " bookid is invalid");
            return;
        }

         // Books marked fromCache are answered from getCachedCatalog without checking the item
         // count and without setting the repository's bookInfo.
         if (((BookInfo) bookInfo).fromCache) {
            ReaderConfigResponse cachedCatalog = ReaderExecutorHolder.executor.getCatalog(bookid);
            CatalogResponse catalogResp = NovelUtility.transferCatalog(cachedCatalog);
            callback.onResult(catalogResp);
            return;
        }
        AdInfo2 novelReaderExecutor = ReaderExecutorHolder.executor;
        // bookInfo is stored on the shared executor before the cache check, so it is set even when
        // the cache answers.
        novelReaderExecutor.bookInfo = bookInfo;
        ConcurrentHashMap<Long, ReaderConfigResponse > catalogMap = novelReaderExecutor.catalogCache;
        ReaderConfigResponse catalog = null;
        if (catalogMap != null && catalogMap.size() > 0) {
            catalog = novelReaderExecutor.catalogCache.get(bookid);
        }
        if (catalog != null && catalog.getItems().size() > 0) {
            CatalogResponse catalogResponse = NovelUtility.transferCatalog(catalog);
            // If transferCatalog returns null or callback is null, control falls through and the
            // task fetches the catalog again.
            if (catalogResponse != null && callback != null) {
                callback.onResult(catalogResponse);
                return;
            }
        }

        // Covers a cache miss or a failed conversion; PiratedCatalogTask receives this service,
        // isFirst, the book and its numeric id.
        NovelUtils.postTask(new PiratedCatalogTask(this, isFirst, bookInfo,  callback, bookid), "loadPiratedCatalog", 1);
    }

    /*
	*  前端通知
	* 前端的自定义事件
	*/
    public void handleJsonMessage(String message) {
        // Any parse failure or runtime error is caught and printed below, so nothing reaches the
        // caller. This includes a missing data object for the types that read it.
        try{
	        JSONObject jsonObj = new JSONObject(message);
            String type = jsonObj.optString("type");
            JSONObject data = jsonObj.optJSONObject("data");

            if ("pirated_just_request".equals(type)) {
                String lastChaperId = ReaderChapterCache.getInstance().lastChapterId;
                String currentChapter = ReaderChapterCache.getInstance().chapterId;
                // Acts only when a last chapter id exists, and sends the action payload
                // {"justRequest":true}.
                if (!TextUtils.isEmpty(lastChaperId)) {
                    JSONObject action = new JSONObject();
                    try {
                        action.put("justRequest", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PiratedNovelBridge.getInstance().handleAction(lastChaperId, currentChapter, action.toString());
                }


            } else if ("pirated_preload_chapter".equals(type)) {
                //前端通知预加载章节
                String url = data.optString("url");
                ReaderChapterCache.getInstance().preloadAdjacent(url);


            } else if ("pirated_reader_map_url_to_menu".equals(type)) {
                //url到菜单的映射更新
                String rule = data.optString("url");
                // An empty url skips the mapping update.
                if (!TextUtils.isEmpty(rule)) {
                    PiratedNovelBridge.getInstance().handleAction("mapUrlToMenu", rule, null);
                }

                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
