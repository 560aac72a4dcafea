package com.bytedance.sdk.commonsdk.biz.proguard.request;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of hypertext words the reader marks on its pages ("adwordlist"): sends the version of
 * the cached list; the answer's data (with its "list" and "version") comes back as JSON text.
 */
public class HypertextWordListRequest extends BaseRequest<String> {
    public final Context context;
    public final String version;

    public HypertextWordListRequest(Context context, String version) {
        super("adwordlist", RequestType.GET);
        this.context = context;
        this.version = version;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair<String>("version", version == null ? "" : version));
        return params;
    }

    @Override
    public ResponseParser<String> getParser() {
        return new ResponseParser<String>() {
            @Override
            public String parseResponse(ApiResponse response, RequestOptions2 options) {
                return response == null || response.data == null ? null : response.data.toString();
            }
        };
    }
}
