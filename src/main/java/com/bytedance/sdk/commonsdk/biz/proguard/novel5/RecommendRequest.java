package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.reader.model.ChapterItem;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

/**
 * Fetches recommended chapter items. The request body is built once, in the constructor.
 */
public class RecommendRequest
extends BaseRequest<List<ChapterItem>>
implements ResponseParser {
    public final String body;

    public RecommendRequest(int limit) {
        super("unionsdkrecommend", 1523);
        this.lastUpdateTime = new ChapterListParser();
        this.mReadState = false;
        JSONObject jsonObject = new JSONObject();
        String body = null;
        try {
            // The limit is the only field, e.g. 10 becomes {"limit":10}.
            jsonObject.put("limit", limit);
            body = jsonObject.toString();
        }
        catch (JSONException jsonException) {
            // If serialization fails, body stays null and the "data" parameter carries null.
            jsonException.printStackTrace();
        }
        this.body = body;
    }

    public static void fetch(int limit, RecordListCallback resultCallback) {
        RecommendRequest recommendRequest = new RecommendRequest(limit);
        recommendRequest.cardData = new RecommendListCallback(resultCallback);
        // When isCached() returns false, the callback is told at once with null. When it returns
        // true, nothing is called here.
        if (!recommendRequest.isCached()) {
            if (resultCallback != null) {
                resultCallback.onResult(null);
            }
        }
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new NameValuePair("data", this.body));
        return arrayList;
    }

    @Override
    public ResponseParser<List<ChapterItem>> getParser() {
        return this;
    }

    @Override
    public Object parse(ApiResponse apiResponse, RequestOptions2 requestOptions) {
        return null;
    }

    /**
     * A category field as a list: a JSON array text gives its entries (["a","b"] gives a, b), any
     * other non-empty text is one category, and an empty or null text gives an empty list.
     */
    public static List<String> parseStringArray(String text) {
        List<String> result = new ArrayList<>();
        if (text == null || text.trim().length() == 0) {
            return result;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(trimmed);
                for (int i = 0; i < array.length(); i++) {
                    String entry = array.optString(i, "");
                    if (entry.length() > 0) {
                        result.add(entry);
                    }
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        result.add(trimmed);
        return result;
    }
}
