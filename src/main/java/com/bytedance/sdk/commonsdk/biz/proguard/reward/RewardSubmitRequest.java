/*
 * Builds the "evareward" request, which submits an earned reward for a book chapter with a signed
 * JSON body. Gson parses the reply's data into an AdResult.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardSubmitRequest extends BaseRequest<AdResult> implements ResponseParser {

    public String body;

    public RewardSubmitRequest(int packetId, long timeStamp, String bookId, String chapterId) {
        super("evareward", RequestType.REWARD);

        // With an empty book or chapter id the body stays null, and buildParams still adds data
        // with that null value.
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) {
            return;
        }

        // signature over a fixed salt, the book, the chapter and the reward
        String sign = NetworkUtils2.md5Hex(("SIGN_SALT_PLACEHOLDER" + bookId + chapterId + packetId).getBytes(), false);
        // The body repeats every signed value plus the request time, which is not signed. For
        // example, book "b1", chapter "c2" and reward 5 are signed as the salt followed by
        // "b1c25".
        JSONObject json = new JSONObject();
        try {
            json.put("reward", packetId);
            json.put("sign", sign);
            json.put("req_time", timeStamp);
            json.put("book_id", bookId);
            json.put("chapter_id", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A failed put leaves json with only the fields set before it, and the body is still taken
        // from it.
        body = json.toString();
    }

    @Override
    public List<NameValuePair<?>> buildParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair<>("data", body));
        return params;
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        if (response != null) {
            // The data object is turned back into text so that Gson can map it onto AdResult.
            String data = response.data.toString();

            if (!TextUtils.isEmpty(data)) {
                Gson jsonParser = new Gson();
                try {
                    return jsonParser.fromJson(data, AdResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    @Override
    public ResponseParser<AdResult> asHolder() {
        return this;
    }
}
