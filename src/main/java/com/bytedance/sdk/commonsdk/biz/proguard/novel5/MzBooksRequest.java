/*
 * Builds a signed request to a fixed HTTPS endpoint and parses the reply's novel.url into a Label.
 * The constructor puts together the full query URL from the app code, the current time, an MD5
 * sign and union_appsid, and stores it in mReceiver. getParams rebuilds the same four parameters
 * with a fresh timestamp each time it is called. parseResponse returns a Label even when the novel
 * object is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.Label;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

public class MzBooksRequest extends BaseRequest<Label> implements ResponseParser<Label> {
    public String appId;

    public MzBooksRequest(String appId) {
        super("", 1524);
        this.appId = appId;
        StringBuilder urlBuilder = new StringBuilder("https://novelapi.baidu.com/novelopenapi/tool/getmzbooks?");
        // Seconds since the epoch, narrowed to int. The value stays correct only while the second
        // count fits below 2^31-1.
        int time = (int) (System.currentTimeMillis() / 1000);
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair("app_code", "YOUR_APP_CODE"));
        params.add(new NameValuePair("time", TextHelper.formatTime(time, "")));
        // sign is computed over app code + timestamp + shared secret
        params.add(new NameValuePair("sign", NetworkUtils2.md5Hex(("YOUR_APP_CODE" + TextHelper.formatTime(time, "") + "YOUR_SIGN_SECRET").getBytes(), false)));
        params.add(new NameValuePair("union_appsid", this.appId));
        int size = params.size();
        // Joins the pairs as name=value and puts '&' before every pair except the first, giving
        // app_code=…&time=…&sign=…&union_appsid=….
        for (int i = 0; i < size; i++) {
            NameValuePair target = params.get(i);
            if (i != 0) {
                urlBuilder.append("&");
            }
            urlBuilder.append(target.name);
            urlBuilder.append("=");
            urlBuilder.append(target.getValue());
        }
        this.mReceiver = urlBuilder.toString();
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // The time is read again here, so this time and sign can differ from the ones already in
        // mReceiver. Each call produces a freshly signed set.
        int time = (int) (System.currentTimeMillis() / 1000);
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair("app_code", "YOUR_APP_CODE"));
        params.add(new NameValuePair("time", TextHelper.formatTime(time, "")));
        params.add(new NameValuePair("sign", NetworkUtils2.md5Hex(("YOUR_APP_CODE" + TextHelper.formatTime(time, "") + "YOUR_SIGN_SECRET").getBytes(), false)));
        params.add(new NameValuePair("union_appsid", this.appId));
        return params;
    }

    @Override
    public Label parseResponse(ApiResponse response, RequestOptions2 ext) {
        if (null == response || null == response.data) {
            return null;
        }

        JSONObject jsonObject = response.data;
        Label result = new Label();
        JSONObject object = jsonObject.optJSONObject("novel");
        if (object != null) {
            // When novel is missing, the Label is still returned, and this method does not set its
            // label.
            result.label = object.optString("url");
        }
        return result;
    }

    @Override
    public ResponseParser<Label> getParser() {
        return this;
    }
}
