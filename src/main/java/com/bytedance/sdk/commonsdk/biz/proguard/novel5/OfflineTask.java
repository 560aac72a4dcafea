/*
 * Builds the "offline" request for one novel and turns the answer's first item into a
 * ReaderConfigResponse. The body is a single "data" pair holding gid and, when mCurrentRecord
 * holds text, cid. Because getParams reads mCurrentRecord each time it builds the body, the field
 * has to be set before the request is sent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.LogUtils;

public class OfflineTask
extends BaseRequest<ReaderConfigResponse>
implements ResponseParser {
    /**
     * Optional and left unset by the constructor; getParams sends it as cid only when it is
     * non-empty.
     */
    public String mCurrentRecord;
    public final long mNovelId;

    public OfflineTask(long novelId) {
        super("offline", RequestType.OFFLINE);
        this.mNovelId = novelId;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        ArrayList params = new ArrayList(1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", this.mNovelId);
            // A null or empty value leaves cid out of the body altogether.
            if (!TextUtils.isEmpty(this.mCurrentRecord)) {
                jsonObject.put("cid", this.mCurrentRecord);
            }
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // The body is logged only when DEBUG is on.
        if (DEBUG) {
            LogUtils.logJson(jsonObject, LogUtils.wrap("post data: "), "NovelOfflineTask");
        }
        String data = jsonObject.toString();
        params.add(new NameValuePair("data", data));
        return params;
    }

    @Override
    public ResponseParser<ReaderConfigResponse> getParser() {
        return this;
    }

    @Override
    public Object parse(ApiResponse apiResponse, RequestOptions2 requestOptions) {
        // A null response, null options, or a null or empty item list returns null.
        if (apiResponse != null) {
            if (requestOptions != null) {
                List<JSONObject> list = requestOptions.items;
                if (list != null && list.size() > 0) {
                    // Only the first item is read; any later items are ignored.
                    return ReaderConfigResponse.fromJson(list.get(0));
                }
            }
        }
        return null;
    }
}
