package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.AdInfoParser;

import java.util.ArrayList;
import java.util.List;

import reader.chapter.model.ResultItem;

/**
 * One item for the reader's ad queue (ConfigStore): the first item the novel API's "ad" action
 * answers, read by AdInfoParser; null when the answer holds none.
 */
public class AdItemRequest extends BaseRequest<ResultItem> implements ResponseParser<ResultItem> {

    public AdItemRequest() {
        super("ad", RequestType.AD);
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair<>("data", ""));
        return params;
    }

    @Override
    public ResponseParser<ResultItem> getParser() {
        return this;
    }

    @Override
    public ResultItem parseResponse(ApiResponse response, RequestOptions2 options) {
        if (options == null || options.items.isEmpty()) {
            return null;
        }
        return (ResultItem) new AdInfoParser().parse(options.items.get(0));
    }
}
