/*
 * Sends the ad request JSON for a channel to the "adword" endpoint as a GET and returns the
 * response's data object as text. The constructor fixes the body once, getParams wraps it as the
 * lone "data" parameter, and getParser turns the reply into a String.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel3;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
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

public class AdWordRequest extends BaseRequest<String> {

  /**
   * Built once in the constructor and sent unchanged by every getParams call.
   */
  public String requestBody;

  public AdWordRequest(String adChannel, String inVersion) {
    super("adword", RequestType.GET);
    String adRequest = NovelAdUtils.buildAdRequest(adChannel);
    // The version is added only when inVersion is non-empty. If the base request fails to parse as
    // JSON, the body keeps the unmodified base request.
    if (!TextUtils.isEmpty(inVersion)) {
      try {
        JSONObject object = new JSONObject(adRequest);
        object.put("version", inVersion);
        adRequest = object.toString();
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    requestBody = adRequest;
  }

  @Override public List<NameValuePair<?>> getParams() {
    List<NameValuePair<?>> valuePairList = new ArrayList<>(1);
    NameValuePair pair = new NameValuePair<String>("data", requestBody);
    valuePairList.add(pair);
    return valuePairList;
  }

  /** The answer's data object as JSON text. */
  @Override public ResponseParser<String> getParser() {
    return new ResponseParser<String>() {
      @Override public String parseResponse(ApiResponse response, RequestOptions2 options) {
        // Yields null when either the response or its data is null.
        return response == null || response.data == null ? null : (String) new JsonToStringConverter().parse(response.data);
      }
    };
  }
}
