/*
 * Callback for a redirect lookup made for one scheme URL. A failure posts a network-error toast to
 * the main thread. A "detail" answer opens DiscoveryNovelDetailActivity, which POSTs the book id
 * and the scheme URL. A "content" answer opens DiscoveryThirdNovelDetailActivity on the content
 * URL after adding frombox to its data parameter. Any other answer, or a null one, does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ExpiringEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelRedirectTask implements ResultCallback {
    public final String schemeUrl;

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onFailure() {
        // The toast is posted to the main handler so it is shown on the main thread, whichever
        // thread calls onFailure.
        ThreadUtils2.getMainHandler().post(new NetErrorToastTask(this));
    }

    /**
     * The handler argument is not kept; only its static TAG is used, for logging.
     */
    public NovelRedirectTask(NovelHijackHandler novelHijackHandler, String str) {
        this.schemeUrl = str;
    }

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback
    public void onSuccess(Object obj) {
        // The redirect answer: type in value, the book id in expireAt, the content url in key.
        ExpiringEntry redirectResult = (ExpiringEntry) obj;
        if (redirectResult != null) {
            // TextUtils.isEmpty also covers a null value before equals is called.
            if (!TextUtils.isEmpty(redirectResult.value) && redirectResult.value.equals("detail")) {
                // open the native detail page for the book id
                long gid = redirectResult.expireAt;
                String requestUrl = NetworkUtils2.getDetailBaseUrl() + "&type=detail";
                JSONObject jsonObject = new JSONObject();
                // A JSONException is only printed, and the request still goes out with whatever
                // fields were put.
                try {
                    jsonObject.put("gid", gid);
                    jsonObject.put("fromaction", this.schemeUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For a gid of 123 the post body becomes data= followed by the JSON object holding
                // gid 123 and fromaction set to the scheme URL.
                String postData = TextHelper.newBuilder("data=").append(jsonObject.toString()).toString();
                Intent intent = new Intent(AppHelper.getAppContext(), DiscoveryNovelDetailActivity.class);
                intent.putExtra("key_request_url", requestUrl);
                intent.putExtra("key_request_method", "post");
                intent.putExtra("key_request_postdata", postData);
                intent.putExtra("key_novel_title", "\u4e66\u7c4d\u8be6\u60c5");
                intent.putExtra("key_need_params", true);
                // These are FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NEW_TASK; NEW_TASK is
                // required because startActivity is called on the application context, not on an
                // activity.
                intent.addFlags(67108864);
                intent.addFlags(268435456);
                AppHelper.getAppContext().startActivity(intent);
                String tag = NovelHijackHandler.TAG;
                Log.d(tag, "NovelRedirectTask onSuccess : REDIRECT_DETAIL");
                Log.d(tag, "detail gid " + gid);
                Log.d(tag, TextHelper.newBuilder("intent ").append(intent.toString()).toString());
            } else if (!TextUtils.isEmpty(redirectResult.value) && redirectResult.value.equals("content") && !TextUtils.isEmpty(redirectResult.key)) {
                // mark the "data" query parameter as coming from the box, then open the content page
                String url = redirectResult.key;
                try {
                    // A missing data parameter makes decode throw, and text that is not JSON makes
                    // the JSONObject constructor throw; both are caught, and the URL is left
                    // unchanged.
                    String data = URLDecoder.decode(Uri.parse(url).getQueryParameter("data"), "UTF-8");
                    JSONObject jsonObject = new JSONObject(data);
                    jsonObject.put("frombox", true);
                    String newData = jsonObject.toString();
                    // The swap works only if the URL holds the exact encoded form of the old data:
                    // a data value of {"a":1} is searched for as %7B%22a%22%3A1%7D, and if it
                    // isn't found the URL is unchanged.
                    url = url.replace(URLEncoder.encode(data), URLEncoder.encode(newData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String startUrl = url;
                Intent intent = new Intent(AppHelper.getAppContext(), DiscoveryThirdNovelDetailActivity.class);
                intent.putExtra("bdsb_light_start_url", startUrl);
                // Only NEW_TASK is set here, unlike the detail branch, which also sets CLEAR_TOP.
                intent.addFlags(268435456);
                AppHelper.getAppContext().startActivity(intent);
                String tag = NovelHijackHandler.TAG;
                Log.d(tag, "NovelRedirectTask onSuccess : REDIRECT_CONTENT");
                Log.d(tag, "o2o URL " + startUrl);
                Log.d(tag, TextHelper.newBuilder("intent ").append(intent.toString()).toString());
            }
        }
    }
}
