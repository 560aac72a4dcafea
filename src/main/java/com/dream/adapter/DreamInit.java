/*
 * Initialises the ad network SDK for the mediation framework and reports the SDK's version.
 * initializeADN reads the JSON string under "custom_info" in infoMap, takes its "appid", turns on
 * the SDK's logcat output and starts init. Success is reported only from the SDK's onFinish
 * callback, and any exception while parsing or starting init reports failure 1001.
 */
package com.dream.adapter;

import android.content.Context;
import android.util.Log;

import com.dream.main.DreamInfoInit;
import com.dream.main.DreamInfoNative;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

import org.json.JSONObject;

public class DreamInit extends WMCustomAdapterProxy {
    private static final String TAG = "DreamInit";

    @Override
    public void initializeADN(final Context context, Map<String, Object> infoMap) {
        Log.d(TAG, "initializeADN: initDreamSDK");
        try {
            String string = (String) infoMap.get("custom_info");
            JSONObject jsonObject = new JSONObject(string);
            String appid = jsonObject.getString("appid");
            Log.d(TAG, "initializeADN: "+appid);
            DreamInfoInit.getInstance().setENABLE_LOGCAT(true);
            DreamInfoInit.getInstance().initSDK(context, appid, "123456", new DreamInfoNative.DreamInitCallBack() {
                @Override
                public void onFinish() {
                    Log.d(TAG, "onFinish: ");
                    callInitSuccess();
                }
            });
        }catch (Exception e){
            callInitFail(1001,"初始化异常");
        }
    }


    @Override
    public int baseOnToBidCustomAdapterVersion() {
        Log.d(TAG, "baseOnToBidCustomAdapterVersion: ");
        // The mediation framework reads this value as the adapter base version; it is a fixed
        // value and is not taken from the SDK.
        return 2;
    }

    @Override
    public String getNetworkSdkVersion() {
        return DreamInfoInit.getInstance().getSDKVersion();
    }

    @Override
    public void notifyPrivacyStatusChange() {
        Log.d(TAG, "notifyPrivacyStatusChange: ");
    }

}
