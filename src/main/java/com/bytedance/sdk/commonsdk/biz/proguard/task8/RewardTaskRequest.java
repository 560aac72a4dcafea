/*
 * Asks the server to grant a user task reward and acts on the reply according to the hook.
 * getParams sends the hook and task id as one JSON string under "data". parseResponse unwraps the
 * nested "novel" text and then the "taskrewardget" text into a JSONObject. The inner
 * RewardCallback either resyncs user state through ShelfManager for the afterComplete hook, or
 * reads an interact code to open a URL or a floating guide dialog. Static helpers route those
 * actions back to the outer instance's startGuideActivity and openSchemeUrl.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task8;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NameValuePair;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestOptions2;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.RequestType;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResponseParser;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.TranslucentActivityHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.ui.widget.toast.DebugLogger;

/**
 * User task reward request api
 */
public class RewardTaskRequest extends BaseRequest<JSONObject> implements ResponseParser{
    /**
     * Public and mutable; the callback reads it through getHook only when the result or failure
     * arrives, so a change after sending alters how the reply is handled.
     */
    public String hook;
    /**
     * Used only as taskId in the request data; nothing else here reads it.
     */
    public String taskId;

    /**
     * Sets RewardCallback as the request callback, so how the result is handled depends on the hook passed
     * here.
     */
    public RewardTaskRequest(String hook, String taskId) {
        super("taskrewardget", RequestType.REWARD_TASK);
        this.hook = hook;
        this.taskId = taskId;
        callback = new RewardCallback();
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        // With org.json, putting a null hook or taskId removes that key, so it is absent from data
        // rather than sent as null.
        List<NameValuePair<?>> params = new ArrayList<>(1);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("hook", hook);
            jsonObject.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        params.add(new NameValuePair<>("data", data));
        return params;
    }

    @Override
    public ResponseParser<JSONObject> getTask() {
        return this;
    }

    /**
     * The reply is unwrapped twice: data.novel is JSON text whose taskrewardget field is again
     * JSON text. An empty novel field returns null directly; a missing taskrewardget gives an
     * empty string whose parse throws, which also ends in null.
     */
    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        if (response != null && response.data != null) {
            JSONObject data = response.data;
            String novelData = data.optString("novel");
            if (!TextUtils.isEmpty(novelData)) {
                JSONObject dataJson;
                try {
                    dataJson = new JSONObject(novelData);
                    return new JSONObject(dataJson.optString("taskrewardget"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private class RewardCallback implements ResultCallback {

        /**
         * Only the "onClick" hook shows the failure toast. "afterComplete" resyncs user tasks, as
         * a non-null result does for that hook: the open book's user state (free time, membership)
         * is fetched again through ShelfManager.checkFreeEndTime, quietly (false).
         */
        @Override
        public void onFailure() {
            if ("onClick".equals(getHook(RewardTaskRequest.this))) {
                // getContext and getAppContext both return the application context, so the toast
                // text comes from the application's resources.
                DebugLogger.makeText(getAppContext(RewardTaskRequest.this),
                        getContext(RewardTaskRequest.this).getResources().getString(com.example.novelaarmerge.R.string.novel_read_task_adopt_fail)).show(false);
            } else if ("afterComplete".equals(getHook(RewardTaskRequest.this))) {
                ShelfManager.getInstance().checkFreeEndTime(AppHelper.getAppContext(),
                        NovelUtility.getLastSyncTime(), false);
            }
        }

        @Override
        public void onResult(Object result) {
            // A null result skips all handling here, unlike onFailure, so neither the failure
            // toast nor the resync happens.
            JSONObject jsonObject = (JSONObject) result;

            if (jsonObject != null) {
                // For afterComplete the reply body is not inspected; only the resync runs.
                if ("afterComplete".equals(getHook(RewardTaskRequest.this))) {
                    ShelfManager.getInstance().checkFreeEndTime(AppHelper.getAppContext(),
                            NovelUtility.getLastSyncTime(), false);
                    return;
                }
                // A missing interact field reads as 0 and, like any code other than 1 or 2, does
                // nothing. Example: {"interact":2,"popup":"..."} opens the guide with that popup
                // string as its extra.
                int interactType = jsonObject.optInt("interact");

                switch (interactType) {
                    case 1:
                        // An absent url becomes an empty string, which openSchemeUrl ignores.
                        openUrlFromTask(RewardTaskRequest.this, jsonObject.optString("url"));
                        break;
                    case 2:
                        showPopupGuide(RewardTaskRequest.this, jsonObject.optString("popup"));
                        break;
                    default:
                }
            }
        }
    }

    /**
     * These static helpers let the inner callback reach the outer instance; getContext and
     * getAppContext ignore their argument.
     */
    public static String getHook(RewardTaskRequest request) {
        return request.hook;
    }

    public static Context getContext(RewardTaskRequest request) {
        return AppHelper.getAppContext();
    }

    public static Context getAppContext(RewardTaskRequest request) {
        return AppHelper.getAppContext();
    }

    public static void showPopupGuide(RewardTaskRequest request, String extra) {
        request.startGuideActivity(extra);
    }

    public static void openUrlFromTask(RewardTaskRequest request, String url) {
        request.openSchemeUrl(url);
    }

    /**
     * extra is the raw popup string from the reply, passed to the guide unchanged under the
     * new_act_task_adopt_dlg type. FLAG_ACTIVITY_NEW_TASK is needed because an application context
     * starts the activity.
     */
    public final void startGuideActivity(String extra) {
        TranslucentActivityHelper.setPendingTransitionAnims(0, 0, 0, 0);

        Intent intent = new Intent(AppHelper.getAppContext(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "new_act_task_adopt_dlg");
        intent.putExtra("is_fullscreen", false);
        intent.putExtra("extra", extra);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHelper.getAppContext().startActivity(intent);
    }

    /**
     * A null or empty url is ignored; any other url is resolved through AppInfo2 before the
     * scheme router opens it.
     */
    public final void openSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = AppInfo2.resolveUrl(url);
        NetworkUtils2.openUri(AppHelper.getAppContext(), Uri.parse(url), "inside");
    }
}
