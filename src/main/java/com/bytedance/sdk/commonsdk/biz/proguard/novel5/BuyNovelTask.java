/*
 * Describes a "buy" request of type RequestType.BUY for one gid and cid, and acts as its own
 * response parser. Its fields are written into one JSON object, which is sent as a single "data"
 * parameter. The reply's data object is handed to NovelBuyInfo.fromJson.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyNovelTask extends BaseRequest<NovelBuyInfo> implements ResponseParser {

    /**
     * These fields are public and mutable, and buildRequestParams reads them when it runs, so a
     * change made before the parameters are built is what gets sent.
     */
    public long gid;
    public String cid;
    public String source;
    public String type;
    public int chapterInfo;
    public int autoBuy;

    public BuyNovelTask(long gid, String cid, String source, String type, int chapterInfo, int autoBuy) {
        super("buy", RequestType.BUY);
        this.gid = gid;
        this.cid = cid;
        this.source = source;
        this.type = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
    }

    @Override
    public List<NameValuePair<?>> buildRequestParams() {
        List<NameValuePair<?>> pairs = new ArrayList<NameValuePair<?>>(1);

        JSONObject jsonParams = new JSONObject();
        try {
            // The caller's values are sent alongside fixed values: fromaction "novel", isajax 1
            // and format "json".
            jsonParams.put("gid", this.gid);
            jsonParams.put("cid", this.cid);
            jsonParams.put("autobuy", autoBuy);
            jsonParams.put("source", source);
            jsonParams.put("fromaction", "novel");
            jsonParams.put("isajax", 1);
            jsonParams.put("type", type);
            jsonParams.put("chapter_info", chapterInfo);
            jsonParams.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonParams.toString();

        pairs.add(new NameValuePair("data", data));
        return pairs;
    }


    @Override
    public ResponseParser<NovelBuyInfo> asResultParser() {
        return this;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        // Returns null when there is no response; otherwise all parsing is left to
        // NovelBuyInfo.fromJson.
        return (response == null) ? null : NovelBuyInfo.fromJson(response.data);
    }
}
