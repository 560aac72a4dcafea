package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelBuyInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

/**
 * Purchase request for chapters of a novel. Unlike the other requests here, it parses the raw
 * response body.
 */
public class BuyRequest
extends BaseRequest<NovelBuyInfo>
implements ResponseParser {
    public long mNovelId;
    public String mCurrentRecord;
    public String source;
    public String type;
    public String chapterInfo;
    public int autoBuy;
    public int membershipGoods;

    public BuyRequest(long novelId, String cid, String source, String type, String chapterInfo, int autoBuy, int membershipGoods) {
        super("buy", RequestType.BUY);
        this.mNovelId = novelId;
        this.mCurrentRecord = cid;
        this.source = source;
        this.type = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
        this.membershipGoods = membershipGoods;
    }

    /**
     * membershipGoods stays 0 here and is still sent as "membership_goods".
     */
    public BuyRequest(long novelId, String cid, String source, String type, String chapterInfo, int autoBuy) {
        super("buy", RequestType.BUY);
        this.mNovelId = novelId;
        this.mCurrentRecord = cid;
        this.source = source;
        this.type = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        ArrayList params = new ArrayList(1);
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key. So a null cid, source, type or
            // chapter info is simply absent from the body.
            jsonObject.put("gid", this.mNovelId);
            jsonObject.put("cid", this.mCurrentRecord);
            jsonObject.put("source", this.source);
            // "isajax" and "format" are fixed and go out with every purchase.
            jsonObject.put("isajax", 1);
            jsonObject.put("type", this.type);
            jsonObject.put("chapter_info", this.chapterInfo);
            jsonObject.put("autobuy", this.autoBuy);
            jsonObject.put("format", "json");
            jsonObject.put("membership_goods", this.membershipGoods);
        }
        catch (JSONException jsonException) {
            // A failed put is only printed. The body keeps the fields put before it.
            jsonException.printStackTrace();
        }
        String data = jsonObject.toString();
        params.add(new NameValuePair("data", data));
        return params;
    }

    @Override
    public ResponseParser<NovelBuyInfo> getParser() {
        return this;
    }

    @Override
    public Object parse(ApiResponse apiResponse, RequestOptions2 requestOptions) {
        // Reads apiResponse.body directly rather than the option items. A null response gives
        // null.
        if (apiResponse == null) {
            return null;
        }
        return NovelBuyInfo.fromJson(apiResponse.body);
    }
}
