/*
 * Each constructor is an entry point whose work happens during construction, so callers can
 * discard the object. The init constructor calls DreamInfoGlobal.init(), stores the cache
 * directory path and dispatches DreamInitServer with [context, appId, appKey, callback]. Ad
 * constructors pack [context, adInfo, listener] into an array for DreamAdInfoServer, and the
 * overload is picked at compile time by the listener's declared type. The String constructor turns
 * destroy events into dispatcherResult names.
 */
package com.dream.start;

import android.content.Context;
import android.util.Log;

import com.dream.main.DreamInfoDispatcher;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.model.DreamInfoGlobal;
import com.dream.server.DreamAdInfoServer;
import com.dream.server.DreamInitServer;

public class DreamSDK {
    private static final String TAG = "DreamSDK";

    public DreamSDK(Context context, String appId, String appKey, DreamInfoNative.DreamInitCallBack initCallBack) {
        DreamLogUtil.d(TAG, "LumoSDK:反射成功 ");
        try {
            // Global state is initialised before the cache path is stored and before the init
            // server is dispatched.
            DreamInfoGlobal.getInstance().init();
            DreamInfoGlobal.getInstance().path = context.getCacheDir().getAbsolutePath();
            Object[] param = new Object[]{context, appId, appKey, initCallBack};
            DreamInfoDispatcher.dispatcher(new DreamInitServer(), param);


        } catch (Exception e) {
            e.printStackTrace();
            DreamLogUtil.e(TAG, "初始化异常");
        }



    }

    public DreamSDK(Context context, DreamInfoAD adInfo, DreamInfoNative.DreamRewardVideoAdListener rewardVideoAdListener) {

        Object[] param = new Object[]{context, adInfo, rewardVideoAdListener};
        // Uses Log.d directly, so this line is written even when DreamLogUtil logging is off; a
        // null adInfo throws here.
        Log.d(TAG, "LumoSDK: " + adInfo.getAdtype());

        DreamInfoDispatcher.dispatcher(new DreamAdInfoServer(), param);
    }
    public DreamSDK(Context context, DreamInfoAD adInfo, DreamInfoNative.DreamFeedAdListener feedAdListener) {

        Object[] param = new Object[]{context, adInfo, feedAdListener};

        DreamInfoDispatcher.dispatcher(new DreamAdInfoServer(), param);
    }

    public DreamSDK(Context context, DreamInfoAD adinfo, DreamInfoNative.SplashListener drawAdListener) {
        DreamLogUtil.d(TAG, "LumoSDK: 开屏广告实例化 反射成功");
    }


    public DreamSDK(Context context, DreamInfoAD adinfo, DreamInfoNative.DreamSplashListener drawAdListener) {
        DreamLogUtil.d(TAG, "LumoSDK: 开屏广告实例化 反射成功aaaa");
        Object[] param = new Object[]{context, adinfo, drawAdListener};

        DreamInfoDispatcher.dispatcher(new DreamAdInfoServer(), param);
    }



    public DreamSDK(Context context, DreamInfoAD adInfo, DreamInfoNative.AdWinBannerNativeADListener drawAdListener) {
        DreamLogUtil.d(TAG, "LumoSDK: banner  广告 反射成功");
        Object[] param = new Object[]{context, adInfo, drawAdListener};
        // Copies the ad's appid only when the global one is null or empty, so an appid already
        // stored is kept.
        if (DreamInfoGlobal.getInstance().appid == null || DreamInfoGlobal.getInstance().appid.equals("")) {
            DreamInfoGlobal.getInstance().appid = adInfo.getAppid();
        }
        DreamInfoDispatcher.dispatcher(new DreamAdInfoServer(), param);
    }

    public DreamSDK(Context context, DreamInfoAD adInfo, DreamInfoNative.DreamInterstitialADListener nativeADListener) {
        // Only this ad overload catches exceptions from dispatching; the others let them reach the
        // caller.
        try {

            Object[] param = new Object[]{context, adInfo, nativeADListener};
            DreamLogUtil.d(TAG, "LumoSDK:  反射成功");
            DreamInfoDispatcher.dispatcher(new DreamAdInfoServer(), param);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DreamSDK(Context context, DreamInfoAD adInfo, DreamInfoNative.DreamNativeADListener nativeADListener) {

        Object[] param = new Object[]{context, adInfo, nativeADListener};

        DreamInfoDispatcher.dispatcher(new DreamAdInfoServer(), param);
    }

    /**
     * "chaping" maps to "InterstitialDestory", the other three keep their own names, unknown
     * events do nothing and a null event throws.
     */
    public DreamSDK(String event) {
        if (event.equals("chaping")) {
            DreamInfoDispatcher.dispatcherResult("InterstitialDestory", null);
        } else if (event.equals("splash")) {
            DreamInfoDispatcher.dispatcherResult("splash", null);
        } else if (event.equals("rewardVideo")) {
            DreamInfoDispatcher.dispatcherResult("rewardVideo", null);
        } else if (event.equals("feed")) {
            DreamInfoDispatcher.dispatcherResult("feed", null);
        }
    }
}
