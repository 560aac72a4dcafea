/*
 * Helpers that move query parameters of a UriRequest into an Intent and launch it. resolveStay,
 * putStyleExtras and putNextScheme remove their key from the map as they read it, so a
 * putAllExtras called afterwards copies only what is left. startSchemeIntent launches directly,
 * for result, or wrapped in a home action, and openSeniorScheme hands the senior URI to
 * NetworkUtils2.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeConstants;
import com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * URI工具类
 * <p>提供URI解析和处理的工具方法</p>
 */
public abstract class SchemeUtils {

    /**
     * Only gates the stack trace printed when a launch in startSchemeIntent fails.
     */
    public static final boolean DEBUG = SchemeConstants.DEBUG;

    /**
     * 解析停留时间参数
     * @param request URI请求
     * @param queryParams 查询参数
     * @return 停留时间字符串
     */
    public static String resolveStay(UriRequest request, HashMap<String, String> queryParams) {
        if (request == null) {
            return "0";
        }
        // For any scope other than inside, stay is taken out of the map and returned, so the
        // result is null when it is absent, and queryParams must be non-null. Example: scope
        // outside with stay=5 returns "5" and leaves the map without stay, while scope inside
        // returns "0" and leaves stay in place.
        if (!TextUtils.equals(request.scope, "inside")) {
            return queryParams.remove("stay");
        }
        return "0";
    }

    /**
     * 启动Scheme意图
     * @param context 上下文
     * @param targetCommand 启动模式，"1"表示经首页中转启动
     * @param intent 意图
     */
    public static void startSchemeIntent(Context context, String targetCommand, Intent intent) {
        try {
            // Any value other than "1", null included, launches the given intent; with an
            // anotherCallBack extra it is launched for result with request code 1, and context
            // must be an Activity or the cast throws.
            if (!TextUtils.equals(targetCommand, "1")) {
                if (intent.hasExtra("anotherCallBack")) {
                    IntentLauncher.launchForResult((Activity) context, intent, 1, false, false);
                    return;
                }
            } else {
                // Mode "1" wraps the original intent under intent and adds mode "0" in a JSON
                // string. That string goes in the targetCommand extra of a home action intent
                // restricted to this app's package.
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("mode", "0");
                    if (intent != null) {
                        // 1 is Intent.URI_INTENT_SCHEME, giving an intent: URI string.
                        jSONObject.put("intent", intent.toUri(1));
                    }
                } catch (JSONException e4) {
                    // A JSON error only drops fields; the home intent is still launched.
                    e4.printStackTrace();
                }
                intent = new Intent("com.baidu.searchbox.action.HOME");
                intent.setPackage(AppContext.getContext().getPackageName());
                intent.putExtra("targetCommand", jSONObject.toString());
            }
            IntentLauncher.launch(context, intent, false);
        } catch (Exception e10) {
            if (DEBUG) {
                e10.printStackTrace();
            }
        }
    }

    /**
     * 打开高级Scheme
     * @param context 上下文
     * @param request URI请求
     * @return 是否成功
     */
    public static boolean openSeniorScheme(Context context, UriRequest request) {
        // Returns false when the request, its query map or the senior value is missing or empty; a
        // null context falls back to the app context.
        if (request != null) {
            HashMap<String, String> map = request.queryParams;
            if (map != null) {
                String str = map.get("senior");
                if (!TextUtils.isEmpty(str)) {
                    Uri parse = Uri.parse(str);
                    String str2 = request.scope;
                    if (context == null) {
                        context = AppContext.getContext();
                    }
                    return NetworkUtils2.openUri(context, parse, str2);
                }
            }
        }
        return false;
    }

    /**
     * 添加样式额外参数
     * @param queryParams 查询参数
     * @param intent 意图
     */
    public static void putStyleExtras(HashMap<String, String> queryParams, Intent intent) {
        if (queryParams != null && intent != null) {
            // style is removed even if it fails to parse, and each key of the JSON object becomes
            // a string extra, so {"a":1} gives extra a = "1".
            String remove = queryParams.remove("style");
            if (!TextUtils.isEmpty(remove)) {
                try {
                    JSONObject jSONObject = new JSONObject(remove);
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        intent.putExtra(next, jSONObject.optString(next));
                    }
                } catch (JSONException e4) {
                    // A malformed style string adds no extras, because parsing fails before the
                    // loop; the error is printed but not rethrown.
                    e4.printStackTrace();
                }
            }
        }
    }

    /**
     * 添加下一个Scheme
     * @param queryParams 查询参数
     * @param intent 意图
     */
    public static void putNextScheme(Map<String, String> queryParams, Intent intent) {
        if (queryParams != null && intent != null) {
            // next is always removed when present but copied under nextscheme only when non-empty.
            String remove = queryParams.remove("next");
            if (!TextUtils.isEmpty(remove)) {
                intent.putExtra("nextscheme", remove);
            }
        }
    }

    /**
     * 添加所有额外参数
     * @param queryParams 查询参数
     * @param intent 意图
     */
    public static void putAllExtras(Map<String, String> queryParams, Intent intent) {
        if (queryParams != null && intent != null) {
            // Every remaining entry is copied as a string extra, null values included.
            for (String str : queryParams.keySet()) {
                intent.putExtra(str, queryParams.get(str));
            }
        }
    }
}
