/*
 * Keeps one process-wide store of ad body JSON strings, keyed by the url inside each body's "ext"
 * field, along with a current id and a lazily created ad request. setId records a usable id and,
 * once any id is known, creates the request. flushRequest later stamps that request with the
 * current id, resets it and drops it, so a later setId builds a fresh one. reportUbcTime only
 * passes its id on to setId.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.flow.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 缓存广告中带有url的广告body结构数据
 */
public class AdUrlCache {

    /**
     * Last accepted id. It stays null until a non-empty value other than the string "null"
     * arrives, and nothing here clears it.
     */
    public String currentId;

    /**
     * Maps an ad's url to the full JSON string it came from. A later body with the same url
     * replaces the earlier one.
     */
    public HashMap<String, String> cache = new HashMap<>();

    /**
     * Holds the url from the most recent cacheData parse that reached "ext". It is overwritten
     * even when the new url is empty and nothing is cached.
     */
    public String url;

    public static volatile AdUrlCache instance;

    public AdRequest request;

    /**
     * Double-checked locking. The volatile field lets other threads see the instance fully built
     * by the thread that created it.
     */
    public static AdUrlCache getInstance() {
        if (instance == null) {
            synchronized (AdUrlCache.class) {
                if (instance == null) {
                    instance = new  AdUrlCache();
                }
            }
        }
        return instance;
    }

    public void setId(String id) {
        // Empty ids, the literal "null" and unchanged ids are ignored, so a bad id never replaces
        // a good one. For example, setId("null") after setId("a") keeps "a".
        if (!TextUtils.isEmpty(id) && !TextUtils.equals("null", id) && !TextUtils.equals(currentId, id)) {
            currentId = id;
        }
        if (currentId == null) {
            return;
        }
        // 有id后创建请求，在flushRequest时带上id发送
        if (request == null) {
            request = NovelUtils.getAdRequestByType("868");
        }
    }

    /**
     * Nulling the request after reset means each request is stamped and reset at most once. The
     * next setId with a known id creates a new one.
     */
    public synchronized void flushRequest() {
        if (request != null) {
            request.flowEvent.setValueWithDuration(currentId);
            request.reset();
            request = null;
        }
    }

    /**
     * The page reports its reading time (ubcTimeReport): its timed request runs for the reported
     * id (started when none runs); the next flushRequest sends it.
     */
    public void reportUbcTime(String id) {
        setId(id);
    }

    /**
     * Expects a JSON object whose "ext" field holds JSON text, e.g. {"ext":"{\"url\":\"u\"}"}, and
     * then stores the whole data under "u". Parse errors are printed and swallowed, and the cache
     * is left unchanged.
     */
    public void cacheData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (cache == null){
            cache = new HashMap<>();
        }
        try {
            JSONObject object = new JSONObject(data);
            String ext = object.optString("ext");
            if (TextUtils.isEmpty(ext)) {
                return;
            }
            JSONObject extObj = new JSONObject(ext);
            url = extObj.optString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            cache.put(url, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
