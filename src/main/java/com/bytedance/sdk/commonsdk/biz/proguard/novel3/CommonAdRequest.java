/*
 * Builds the ad request JSON for a channel, marks it with the "na_adword" page type and the given
 * adword style, and POSTs it to "commonad" as a single "data" parameter. The class parses its own
 * reply by handing the first JSON result to parseAdInfo, which produces an AdData2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel3;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommonAdRequest extends BaseRequest<AdData2>
    implements ResponseParser<AdData2> {

  public String requestBody;

  public CommonAdRequest(String adChannel, String style) {
    super("commonad", RequestType.POST);
    String jsonString = null;
    try {
      String temp = NovelAdUtils.buildAdRequest(adChannel);
      JSONObject jsonObject = new JSONObject(temp);

      JSONObject extraInfo = new JSONObject();
      extraInfo.put("page_type", "na_adword");
      jsonObject.put("extra_info", extraInfo);
      JSONObject novelJson = jsonObject.optJSONObject("novel");
      // The style is written only when the base request has a "novel" object. If it has none,
      // putting null below removes the "novel" name.
      if (null != novelJson) {
        novelJson.put("adword", style);
      }
      jsonObject.put("novel", novelJson);
      jsonString = jsonObject.toString();
    } catch (Exception e) {
      NovelLog.logErrorMessage(e.toString());
      // On any failure the body falls back to the base request built with a null channel, with
      // neither extra_info nor adword.
      jsonString = NovelAdUtils.buildAdRequest(null);
    }
    requestBody = jsonString;
  }

  @Override public AdData2 parse(ApiResponse response, RequestOptions2 options) {
    if (null != response && null != options) {
      List<JSONObject> results = options.results;
      if (null != results && results.size() > 0) {
        JSONObject jsonObject = results.get(0);
        // This NovelAdUtils is the one in the dimen package, not the ads class used to build the
        // body.
        return com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils.parseAdInfo(jsonObject);
      }
    }
    // Null when the response, the options or the results are missing or empty.
    return null;
  }

  @Override public List<NameValuePair<?>> getParams() {
    List<NameValuePair<?>> valuePairList = new ArrayList<>(1);
    NameValuePair pair = new NameValuePair<String>("data", requestBody);
    valuePairList.add(pair);
    return valuePairList;
  }

  @Override public ResponseParser<AdData2> getParser() {
    return this;
  }
}
