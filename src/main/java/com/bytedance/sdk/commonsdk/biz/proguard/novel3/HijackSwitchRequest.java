/*
 * Builds the hijack-switch request and parses its reply into the "NOVEL_SP_READER" preferences.
 * The constructor prepares a JSON body that getParams sends as the single "data" parameter.
 * getCallback hands back this same object, so parseResponse runs on the reply. The parser always
 * records the expiry. It rewrites the three boolean flags only when the reply carries a new,
 * non-empty version, and it stores that version with them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel3;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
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

public class HijackSwitchRequest extends BaseRequest<JSONObject>
        implements ResponseParser {
    /**
     * JSON text {"act":"hijackswitch"}, or an empty string if building it threw.
     */
    public String requestBody;

    public HijackSwitchRequest() {
        super("act", RequestType.HIJACK_SWITCH);
        try {
            JSONObject obj = new JSONObject();
            obj.put("act", "hijackswitch");
            requestBody = obj.toString();
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
            requestBody = "";
        }
    }

    @Override
    public Object parseResponse(ApiResponse response, RequestOptions2 options) {
        // The payload comes from options.items, not from response. The response is only checked
        // for null.
        if (response != null && options != null) {
            List<JSONObject> items = options.items;
            if (items != null && items.size() > 0) {
                JSONObject result = items.get(0);
                if (result != null) {
                    // optLong gives 0 when "expire" is missing. The expiry is written on every
                    // parsed reply, whether or not the version changed.
                    long expire = result.optLong("expire");
                    SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putLong("key_novel_hijack_switch_expire", expire);
                    String version = "";
                    // If the preferences object is null, the stored version is treated as "", so
                    // any non-empty incoming version counts as new.
                    SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
                    if (prefs != null) {
                        version = prefs.getString("key_novel_hijack_switch_version", "");
                    }
                    String requestVersion = result.optString("version");
                    // For example, with "3" stored, a reply with version "3" leaves the flags
                    // untouched. A reply with "4" rewrites them and stores "4". An empty version
                    // never updates them.
                    if (!TextUtils.isEmpty(requestVersion) && !requestVersion.equals(version)) {
                        int isShowInt = result.optInt("isShow");
                        // Each flag is true only for exactly 1. A missing key reads as 0 and gives
                        // false.
                        boolean isShow = isShowInt == 1;
                        int isOpenInt = result.optInt("isOpen");
                        boolean isOpen = isOpenInt == 1;
                        int hijackAddShelfInt = result.optInt("hijackAddShelfAlert");
                        boolean hijackAddShelfAlert = hijackAddShelfInt == 1;
                        // Saving the version here is what makes the next reply with the same
                        // version skip the flag update.
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putString("key_novel_hijack_switch_version", requestVersion);
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putBoolean("key_novel_hijack_switch_is_show", isShow);
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putBoolean("key_novel_hijack_switch_is_open", isOpen);
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER").putBoolean("key_novel_hijack_add_shelf_alert", hijackAddShelfAlert);
                    }
                    // The first item is returned even when the version was unchanged. An empty or
                    // null item list, or a null first item, gives null.
                    return result;
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair("data", requestBody));
        return params;
    }

    @Override
    public ResponseParser<JSONObject> getCallback() {
        // Returns itself so the request framework uses this class's parseResponse.
        return this;
    }
}
