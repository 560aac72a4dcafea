/*
 * Sends the local shelf state to the server as a "syncshelf" request and parses the reply into a
 * CardInfo. buildRequestParams turns each shelf entry into a gid and a [message, chapterIndex]
 * progress pair, or sends delall when there are no entries. parseResponse uses
 * ShelfGetRequest.parseBookObject for two things: preset books from novel.syncshelf in
 * response.data go into extraItems, and the request options' items go into items.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncShelfTask extends BaseRequest<CardInfo> implements ResponseParser {

    /**
     * For each entry, status is used as the book gid, message as the first progress value, and
     * data as the source of the chapter index.
     */
    public final List<BuyResponseData> shelfItems;
    public boolean needPreset;
    public String fromAction;

    public SyncShelfTask(List<BuyResponseData> shelfItems, boolean needPreset, String fromAction) {
        super("syncshelf", RequestType.SYNC_SHELF);
        this.shelfItems = shelfItems;
        this.needPreset = needPreset;
        this.fromAction = fromAction;
    }

    @Override
    public List<NameValuePair<?>> buildRequestParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);

        String data = "";
        try {
            JSONObject jsonParams = new JSONObject();

            // A null or empty list sends delall=1 in place of gids and progress.
            if (this.shelfItems != null && !this.shelfItems.isEmpty()) {
                StringBuilder gids = new StringBuilder();
                JSONObject progress = new JSONObject();//{gid: [message, chapterIndex]}

                for (BuyResponseData item : this.shelfItems) {
                    String gid = item.status;
                    // Entries with an empty status are left out of both gids and progress.
                    if (TextUtils.isEmpty(gid)) continue;
                    // Gids are joined with underscores, and the trailing underscore is removed
                    // below, so gids 101 and 102 give "101_102".
                    gids.append(gid).append('_');

                    JSONArray arr = new JSONArray();
                    arr.put(item.message);
                    String chapterIndex = "0";
                    if (!TextUtils.isEmpty(item.data)) {
                        // The chapter index is the text between the first colon and the first
                        // underscore. For "x:12_y", beginIndex is 2 and endIndex is 4, which gives
                        // "12". The value stays "0" when there is no colon, when the underscore
                        // comes before the colon, or when the text is not numeric, as in "x:ab_".
                        int beginIndex = item.data.indexOf(":") + 1;
                        int endIndex = item.data.indexOf("_");
                        if (beginIndex > 0 && endIndex >= 0 && beginIndex <= endIndex) {
                            chapterIndex = item.data.substring(beginIndex, endIndex);
                            try {
                                Integer.parseInt(chapterIndex);
                            } catch (NumberFormatException e) {
                                chapterIndex = "0";
                            }
                        }
                    }
                    arr.put(chapterIndex);
                    // A repeated gid replaces its earlier progress entry but still appears twice
                    // in gids.
                    progress.put(gid, arr);
                }

                if (gids.length() > 0) {
                    gids.deleteCharAt(gids.length() - 1);
                }

                jsonParams.put("gids", gids.toString());
                jsonParams.put("progress", progress);
            } else {
                jsonParams.put("delall", 1);
            }

            if (this.needPreset) {
                jsonParams.put("need_preset", true);
            }

            if (!TextUtils.isEmpty(fromAction)) {
                jsonParams.put("fromaction", fromAction);
            }

            // If any put throws, data stays the empty string and is sent that way.
            data = jsonParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pairs.add(new NameValuePair("data", data));
        return pairs;
    }

    @Override
    public ResponseParser<CardInfo> asResultParser() {
        return this;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        CardInfo model = null;
        if (response != null && options != null) {
            model = new CardInfo();
            List<OnlineBookInfo> defaultShelfItems = new ArrayList<>();

            {   // 设置默认书架
                JSONObject responseData = response.data;
                if (responseData != null) {
                    JSONObject novelJson = responseData.optJSONObject("novel");
                    if (novelJson != null) {
                        JSONObject shelfJson = novelJson.optJSONObject("syncshelf");
                        if (shelfJson != null) {
                            JSONArray array = shelfJson.optJSONArray("preset");
                            if (array != null) {
                                // Each preset element is parsed on its own. Any exception,
                                // including a cast failure on an element that is not an object, is
                                // logged and skips only that element.
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        OnlineBookInfo info = ShelfGetRequest.parseBookObject((JSONObject) array.get(i));
                                        if (info != null) {
                                            defaultShelfItems.add(info);
                                        }
                                    } catch (Exception e) {
                                        NovelLog.printStackTrace(e);
                                    }
                                }
                                // extraItems is set only when a preset array exists, even if none
                                // of its elements could be parsed.
                                model.extraItems = defaultShelfItems;
                            }
                        }
                    }
                }
            }

            List<JSONObject> items = options.items;
            if (items != null) {
                List<OnlineBookInfo> infos = new ArrayList<>();
                for (JSONObject obj : items) {
                    OnlineBookInfo info = ShelfGetRequest.parseBookObject(obj);
                    if (info != null) {
                        if (DEBUG) {
                            Log.d("NovelFollowTask", info.toString());
                        }
                        // Each parsed item is stamped with this reply's response time.
                        info.responseTime = response.responseTime;
                        infos.add(info);
                    }
                }
                model.items = infos;
            } else {
                // Without an item list the whole result is null, and any preset books already
                // collected are discarded.
                model = null;
            }
        }
        return model;
    }
}
