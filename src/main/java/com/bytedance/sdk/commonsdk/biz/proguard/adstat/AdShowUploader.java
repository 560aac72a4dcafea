/*
 * Caches ad-show records as a JSON array string in MmkvStorage under cacheKey and posts them to
 * the server with AdShowRequest. reportAdShow builds a JSON object from an AdShowInfo and appends
 * it to the cached array. It then calls uploadList, unless an upload it started is still in
 * flight. uploadCachedList posts whatever is already cached. uploadList posts on an IO thread from
 * AppExecutors, and on success removeSent deletes exactly the sent records from the cache. The
 * volatile requesting flag links these steps: reportAdShow sets it, and the upload task clears it
 * on success or when the post throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adstat;

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdShowRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdShowInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.ResponseCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告展示数上传服务器.
 */
public class AdShowUploader {

    /**
     * True from the time reportAdShow starts an upload until that upload succeeds or its post
     * throws; uploadCachedList neither reads nor sets it.
     */
    private volatile boolean requesting;
    /**
     * MmkvStorage key holding the JSON array text of records not yet confirmed as sent.
     */
    String cacheKey = "adshowstat";
    private static volatile AdShowUploader instance;

    public static synchronized AdShowUploader getInstance() {
        if (instance == null) {
            synchronized (AdShowUploader.class) {
                instance = new AdShowUploader();
            }
        }
        return instance;
    }


    /**
     * Shares this instance's lock with removeSent, so the read, append and write of the cached
     * array cannot interleave with the removal of a sent batch.
     */
    public synchronized void reportAdShow(AdShowInfo adShowStat) {
        if (adShowStat == null) {
            return;
        }
        LogUtil.debug4("AdShow", "isRequesting:" + requesting);
        // While an upload is in flight, the new record is only cached; it goes out with the next
        // upload.
        boolean inFlight = requesting;
        requesting = true;
        // A missing key yields the empty default, which starts a new array below.
        String adShowList = MmkvStorage.getDefault().getString(cacheKey, "");
        JSONArray jsonarray;
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("createType", adShowStat.createType);
            jsonobj.put("appId", adShowStat.appId);
            jsonobj.put("adProviderKey", adShowStat.adProviderKey);
            // The AdShowInfo field adpId is stored under the key "adp"; removeSent later matches
            // records by this exact JSON text.
            jsonobj.put("adp", adShowStat.adpId);
            jsonobj.put("placeId", adShowStat.placeId);
            jsonobj.put("adType", adShowStat.adType);
            jsonobj.put("ecpm", adShowStat.ecpm);

            if (adShowList == null || adShowList.isEmpty()) {
                jsonarray = new JSONArray();
                jsonarray.put(jsonobj);
                LogUtil.debug4("AdShow", "jsonarray:" + jsonarray.toString());
            } else {
                // Cached text that is not a JSON array throws JSONException here; the catch below
                // handles it.
                jsonarray = new JSONArray(adShowList);
                jsonarray.put(jsonobj);
                LogUtil.debug4("AdShow", "jsonarray:" + jsonarray.toString());
            }
            MmkvStorage.getDefault().putString2(cacheKey, jsonarray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.error5("AdShow", "parse eventlist error");
            // Restoring the earlier flag value undoes the set above. The exception comes before
            // putString2, so the cache is unchanged and this record is lost.
            requesting = inFlight;
            return;
        }
        if (inFlight) {
            return;
        }
        // The batch is the whole cache, including the new record; for example, two older unsent
        // records plus this one form a batch of three.
        if (jsonarray.length() > 0) {
            uploadList(jsonarray);
        } else {
            requesting = false;
        }

    }

    /**
     * Returns without posting when nothing is cached or the cached text is not valid JSON, and
     * leaves the cache as it is in both cases.
     */
    public void uploadCachedList() {

        String adShowList = MmkvStorage.getDefault().getString(cacheKey, "");

        JSONArray jsonarray;
        try {
            if (adShowList == null || adShowList.isEmpty()) {
                LogUtil.debug4("AdShow", "adShowList is empty");
                return;
            }
            jsonarray = new JSONArray(adShowList);
            LogUtil.debug4("AdShow", "jsonarray:" + jsonarray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.error5("AdShow", "parse AdShowlist error");
            return;
        }
        uploadList(jsonarray);
    }

    /**
     * Posting runs on the IO executor, so callers return at once; the array captured here is the
     * exact batch later passed to removeSent.
     */
    public void uploadList(JSONArray array) {
        // 上传
        LogUtil.debug4("AdShow", " AdShow upload");
        AppExecutors.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... args) {
                BaseRequest ageCollectionReq = new AdShowRequest(array);
                try {
                    ageCollectionReq.post("YOUR_APP_KEY", new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) throws Throwable {

                            LogUtil.debug4("AdShow", " response, success: " + response);
                            // Clearing the cache only on success keeps failed batches for a later
                            // retry. Only the records of this batch are removed, so records
                            // appended meanwhile stay cached.
                            removeSent(array);
                            requesting = false;
                        }

                    });

                } catch (Throwable e) {
                    // A thrown post clears requesting but keeps the cache, so the batch goes out
                    // again with the next upload.
                    LogUtil.debug4("AdShow", "[aderror] ad error response, success: " + e);
                    requesting = false;
                    e.printStackTrace();

                }

            }
        });
    }

    /**
     * Removes one cached entry for each sent record by comparing JSON text, so duplicates are
     * handled by count. If the cache holds A, A, B and the batch was A, B, then one A remains.
     */
    private synchronized void removeSent(JSONArray sent) {
        String cached = MmkvStorage.getDefault().getString(cacheKey, "");
        if (cached == null || cached.isEmpty()) {
            return;
        }
        try {
            List<String> pending = new ArrayList<>();
            for (int i = 0; i < sent.length(); i++) {
                pending.add(sent.get(i).toString());
            }
            JSONArray all = new JSONArray(cached);
            JSONArray rest = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                if (!pending.remove(all.get(i).toString())) {
                    rest.put(all.get(i));
                }
            }
            // An empty remainder deletes the key, so the next reportAdShow starts a fresh array.
            if (rest.length() == 0) {
                MmkvStorage.getDefault().remove3(cacheKey);
            } else {
                MmkvStorage.getDefault().putString2(cacheKey, rest.toString());
            }
        } catch (JSONException e) {
            LogUtil.error5("AdShow", "parse AdShowlist error");
            // Cached text that cannot be parsed is dropped entirely rather than kept.
            MmkvStorage.getDefault().remove3(cacheKey);
        }
    }
}
