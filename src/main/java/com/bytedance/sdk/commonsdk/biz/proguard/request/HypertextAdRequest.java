package com.bytedance.sdk.commonsdk.biz.proguard.request;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad of one hypertext word on a reader page ("adword"): sends the base ad request as "data"
 * with the word id and the page title; the answer's "ad_info" becomes the word's ad.
 */
public class HypertextAdRequest extends BaseRequest<AdData2> {
    public final String title;
    public final String wordId;

    public HypertextAdRequest(String title, String wordId) {
        super("adword", RequestType.GET);
        this.title = title;
        this.wordId = wordId;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(3);
        params.add(new NameValuePair<String>("data", NovelAdUtils.buildAdRequest(wordId)));
        params.add(new NameValuePair<String>("word_id", wordId));
        params.add(new NameValuePair<String>("title", title));
        return params;
    }

    @Override
    public ResponseParser<AdData2> getParser() {
        return new ResponseParser<AdData2>() {
            @Override
            public AdData2 parseResponse(ApiResponse response, RequestOptions2 options) {
                return response == null ? null
                        : com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.parseAdInfo(response.data);
            }
        };
    }
}
