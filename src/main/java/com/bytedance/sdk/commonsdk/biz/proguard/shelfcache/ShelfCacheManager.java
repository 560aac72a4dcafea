/*
 * Keeps a bookshelf cache in the "NOVEL_SP_SHELF_CACHE" preferences as JSON maps from book id to
 * ShelfCacheEntry. The save methods stamp each entry with the current time. persistShelf then
 * merges them into the stored map, with the newer timestamp winning, and writes the JSON back.
 * Reads load both the per-user map and the signed-out map. getShelfItems combines them, keeping
 * the newer entry for each book. Missing, empty or unparsable data loads as null, and an empty map
 * is stored as an empty string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfcache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.google.gson.Gson;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShelfCacheManager {

    public Gson jsonHelper;

    /**
     * Wraps the item via toEntry so it carries the current time, then merges it; a null item
     * writes nothing.
     */
    public synchronized void saveItem(AbstractReaderData item){
        if (item == null) {
            return;
        }

        List<ShelfCacheEntry> items = new ArrayList<>();
        items.add(toEntry(item));
        persistShelf(items);
    }

    /**
     * Null or empty input writes nothing; otherwise each element becomes a timestamped entry and
     * the whole batch goes to persistShelf in one call.
     */
    public synchronized void saveItems(List<AbstractReaderData> itemsInput){

        boolean isEmpty = isListEmpty(itemsInput);

        if(isEmpty){
            return;
        }

        List<ShelfCacheEntry> items = new ArrayList<>();
        for (AbstractReaderData item :itemsInput) {
            ShelfCacheEntry tmp = new ShelfCacheEntry(item);
            // The clock is read per entry, so entries in one batch may carry different times.
            tmp.cacheTime = System.currentTimeMillis();
            items.add(tmp);
        }

        persistShelf(items);
    }



    /** Whether the user's or the signed-out shelf cache holds the book. */
    public boolean isInShelf(long gid) {
        // Both caches are parsed on each call; null means missing, empty or unparsable data.
        Map<Long, ShelfCacheEntry> userCache = loadCache(NovelUtils.getShelfCacheDataKey());
        Map<Long, ShelfCacheEntry> noLoginCache = loadCache("key_no_login_shelf_cache_data");
        return (userCache != null && userCache.containsKey(gid))
                || (noLoginCache != null && noLoginCache.containsKey(gid));
    }

    /**
     * Stores the string unparsed; null becomes an empty string, which loadCache reads as no cache.
     */
    public final void putRawCache(String cacheData){
        String cacheKey = "key_shelf_cache_data_" + NovelUtility.getUid();
        if(cacheData == null){
            cacheData = "";
        }
        SharedPrefsProvider.getPrefs("NOVEL_SP_SHELF_CACHE")
                .putString(cacheKey,cacheData);
    }

    @SuppressWarnings("unchecked")
    public final Map<Long, ShelfCacheEntry> loadCache(String cacheKey) {
        SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_SHELF_CACHE").preferences;
        String cache = "";
        if (prefs != null) {
            cache = prefs.getString(cacheKey, "");
        }
        Map<Long, ShelfCacheEntry>  objMap = null;
        if(!TextUtils.isEmpty(cache)){
            Gson jsonHelper = getJsonHelper();
            try {
                objMap = (Map<Long, ShelfCacheEntry>) jsonHelper.fromJson(cache, new ShelfCacheMapToken(this).getType());
            } catch (Exception e) {
                // Malformed JSON is only logged and returns null, like an absent cache.
                e.printStackTrace();
            }
        }
        return objMap;
    }

    /**
     * Returns null when both caches are empty, the non-empty cache's entries when only one is, and
     * a merged list when neither is.
     */
    public List<AbstractReaderData> getShelfItems() {
        Map<Long, ShelfCacheEntry> userCache = loadCache(NovelUtils.getShelfCacheDataKey());
        Map<Long, ShelfCacheEntry> noLoginCache = loadCache("key_no_login_shelf_cache_data");

        List<AbstractReaderData> itemList = null;

        boolean isUserCacheEmpty = isMapEmpty(userCache);
        boolean isNoLoginCacheEmpty = isMapEmpty(noLoginCache);
        if(isUserCacheEmpty && isNoLoginCacheEmpty){
            itemList = null;
        }else if(isUserCacheEmpty){
            itemList = mapToList(noLoginCache);
        }else if(isNoLoginCacheEmpty){
            itemList = mapToList(userCache);
        }else {
            itemList = new ArrayList<>();
            // 都不为空
            for (Long key: userCache.keySet()) {
                //判断noLoginCache中是否包含key的数据
                ShelfCacheEntry shelfCacheEntry1 = noLoginCache.get(key);
                // For a book in both caches the user entry wins only when strictly newer; its
                // signed-out copy is then dropped so the second loop skips it.
                if(shelfCacheEntry1 != null){
                    ShelfCacheEntry shelfCacheEntry2 = userCache.get(key);
                    //然后判断时间
                    if(shelfCacheEntry2 != null){
                        // Example: user 2000 versus signed-out 1500 keeps the user entry; with
                        // equal times 1500 and 1500 the signed-out entry is added instead.
                        if(shelfCacheEntry2.cacheTime > shelfCacheEntry1.cacheTime){
                            // Only the parsed copy changes; the stored signed-out cache is not
                            // rewritten.
                            noLoginCache.remove(key);
                            itemList.add(shelfCacheEntry2);
                        }
                    }
                }else{
                    ShelfCacheEntry shelfCacheEntry2 = userCache.get(key);
                    if(shelfCacheEntry2 != null){
                        itemList.add(shelfCacheEntry2);
                    }
                }
            }

            if(noLoginCache != null){
                for (Long key:noLoginCache.keySet()){
                    ShelfCacheEntry entry = noLoginCache.get(key);
                    if(entry != null){
                        itemList.add(entry);
                    }
                }
            }

        }
        return itemList;
    }

    public void clearNoLoginCache(){
        SharedPrefsProvider.getPrefs("NOVEL_SP_SHELF_CACHE")
                .putString("key_no_login_shelf_cache_data","");
    }

    /**
     *  缓存操作
     */
    public final void persistShelf(List<ShelfCacheEntry> items) {
        // The existing map is read from this uid-based key, while the merged result is written
        // under the key from getShelfCacheDataKey().
        String cacheKey = "key_shelf_cache_data_" + NovelUtility.getUid();

        Map<Long, ShelfCacheEntry> objMap = loadCache(cacheKey);
        if (null == objMap) {
            objMap = new HashMap<>();
        }

        boolean isMapEmpty = isMapEmpty(objMap);
        String newData = "";

        if (isMapEmpty) {
            //objMap 是空的，就直接把 items的内容当过去
            if (items != null) {
                for (ShelfCacheEntry item : items) {
                    if (item == null) {
                        continue;
                    }
                    // With nothing stored, a later item with the same bookId replaces an earlier
                    // one.
                    objMap.put(item.bookId, item);
                }
            }
            //再次判断objMap是空？，
            if (isMapEmpty(objMap)) {
                // An empty map is stored as an empty string, which loadCache reads as null.
                newData = "";
            } else {
                newData = getJsonHelper().toJson(objMap);
            }
        } else {
            //合并一下
            for (ShelfCacheEntry input : items) {
                if(input == null){
                    continue;
                }
                long bookId = input.bookId;
                ShelfCacheEntry have = objMap.get(bookId);
                // 判断如果 ShelfCacheEntrys 已经有了，而且新的假如的时间 不大于已有的时间，就直接不写入。
                if (have == null || have.cacheTime < input.cacheTime) {
                    objMap.put(bookId, input);
                }
            }
            if (isMapEmpty(objMap)) {
                newData = "";
            } else {
                newData = getJsonHelper().toJson(objMap);
            }
        }

        String userKey = NovelUtils.getShelfCacheDataKey();
        String saveData = newData != null ? newData : "";
        SharedPrefsProvider.getPrefs("NOVEL_SP_SHELF_CACHE")
                .putString(userKey, saveData);
    }

    /**
     * Creates one Gson on first use and reuses it afterwards.
     */
    public final Gson getJsonHelper(){
        if(jsonHelper == null){
            jsonHelper = new Gson();
        }
        return jsonHelper;
    }

    /**
     * A null map gives null rather than an empty list; null values are skipped.
     */
    public final List<AbstractReaderData> mapToList(Map<Long, ShelfCacheEntry> shelfCache){
        if(shelfCache != null){
            List<AbstractReaderData> items = new ArrayList<>();
            for (Long key:shelfCache.keySet()){
                ShelfCacheEntry entry = shelfCache.get(key);
                if(entry != null){
                    items.add(entry);
                }
            }
            return items;
        }
        return null;
    }

	/*--------------------转换 --------------------*/

    public final ShelfCacheEntry toEntry(AbstractReaderData data) {
        // The millisecond timestamp set here is what persistShelf and getShelfItems compare to
        // choose the newer copy of a book.
        ShelfCacheEntry shelfCacheEntry = new ShelfCacheEntry(data);
        shelfCacheEntry.cacheTime = System.currentTimeMillis();
        return shelfCacheEntry;
    }

    public final boolean isListEmpty(List list){
        boolean isEmpty = list == null || list.isEmpty();
        return isEmpty;
    }

    public final boolean isMapEmpty(Map map) {
        boolean isMapEmpty = false;
        if (map == null || map.size() <= 0) {
            isMapEmpty = true;
        }
        return isMapEmpty;
    }
}
