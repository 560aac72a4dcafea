/*
 * Requests an ad from the configured ad URL and sends the reply to the renderer or error callback
 * that fits the caller's listener type. excute unpacks a context, an ad request object and a
 * listener from an Object array, keeps them in fields, builds the JSON body and posts it with this
 * object as the HTTP callback. onSuccess parses the reply with Gson. When the result code is 0 and
 * data is present, it hands the context, request, parsed ad and listener to a splash, interstitial
 * or cache adapter through the dispatcher. onError and failed or empty replies go to the
 * listener's error method instead.
 */
package com.dream.server;

import android.content.Context;

import com.dream.core.adapter.MgMoBiBaseServer;
import com.dream.dreaminfo.DreamAdInfo;
import com.dream.main.DreamInfoDispatcher;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.model.DreamInfoGlobal;
import com.dream.randers.ShowDreamRanderSplash;
import com.dream.randers.chaping.DreamInfoChapingView;
import com.dream.sdkutils.AppHttpClient;
import com.dream.start.DreamLogUtil;
import com.google.gson.Gson;

public class DreamAdInfoServer extends MgMoBiBaseServer {
    private static final String TAG = "DreamAdInfoServer";
    /**
     * Request body sent by excute; it stays empty if the listener matches none of the five
     * listener types, and the post then still goes out with that empty body.
     */
    private String signParams = "";
    int adType = 1;
    /**
     * Each excute call sets at most one of these five listener fields. The if-chains in onSuccess
     * and onError pick the first non-null one, so an instance reused with a different listener
     * type keeps the earlier listener and may route to it.
     */
    private DreamInfoNative.DreamSplashListener dreamSplashListener;
    private DreamInfoNative.DreamNativeADListener dreamNativeADListener;
    private DreamInfoNative.DreamFeedAdListener dreamFeedAdListener;
    private DreamInfoNative.DreamInterstitialADListener dreamInterstitialADListener;
    private DreamInfoNative.DreamRewardVideoAdListener dreamRewardVideoAdListener;
    private Context context;
    private DreamInfoAD dreamInfoAD; //广告请求对象


    @Override
    public void excute(String str, Object obj) {

        try {
            // The array must hold at least three entries: [0] a Context, [1] a DreamInfoAD and [2]
            // a listener. A wrong type or a shorter array throws, the exception is only logged,
            // and no callback fires.
            Object[] object = (Object[]) obj;
            this.context = (Context) object[0];
            this.dreamInfoAD = (DreamInfoAD) object[1];
            // The instanceof order matters if a listener implements more than one interface:
            // splash is checked first and native last.
            if (object[2] instanceof DreamInfoNative.DreamSplashListener) {
                dreamSplashListener = (DreamInfoNative.DreamSplashListener) object[2];
                signParams = buildDreamAdJson(context, dreamInfoAD).toString();

            } else if (object[2] instanceof DreamInfoNative.DreamRewardVideoAdListener) {
                dreamRewardVideoAdListener = (DreamInfoNative.DreamRewardVideoAdListener) object[2];
                signParams = buildDreamAdJson(context, dreamInfoAD).toString();

            } else if (object[2] instanceof DreamInfoNative.DreamFeedAdListener) {
                dreamFeedAdListener = (DreamInfoNative.DreamFeedAdListener) object[2];
                signParams = buildDreamAdJson(context, dreamInfoAD).toString();

            } else if (object[2] instanceof DreamInfoNative.DreamInterstitialADListener) {
                dreamInterstitialADListener = (DreamInfoNative.DreamInterstitialADListener) object[2];
                signParams = buildDreamAdJson(context, dreamInfoAD).toString();

            } else if (object[2] instanceof DreamInfoNative.DreamNativeADListener) {
                dreamNativeADListener = (DreamInfoNative.DreamNativeADListener) object[2];
                signParams = buildDreamAdJson(context, dreamInfoAD).toString();

            }
            // The whole array is passed as the request's extra data and comes back in onSuccess
            // and onError, where onError reads entry 2 as the listener.
            AppHttpClient.sendPost(DreamInfoGlobal.getInstance().getAdDreamUrl, signParams, null, this, object);
        } catch (Exception e) {
            e.printStackTrace();
            DreamLogUtil.e(TAG, e.getMessage());
        }

    }

    @Override
    public void excuteResult(String s, Object o) {
        super.excuteResult(s, o);

    }

    @Override
    public void onError(String errInfo, int errorCode, int id, Object[] objects) {
        super.onError(errInfo, errorCode, id, objects);
        DreamLogUtil.e(TAG, "onError: 接口 请求 失败");
        DreamLogUtil.e(TAG, "onError: errInfo:" + errInfo);
        DreamLogUtil.e(TAG, "onError: errrorCode" + errorCode);
        // Reports the failure through the base class helper with the listener from the request
        // array, then again through the stored listener below; interstitial and native listeners
        // get no code 101 call from this chain.
        onErrorCallBack(objects[2], "网络请求失败");
        if (dreamRewardVideoAdListener != null) {
            //回调激励视频
            dreamRewardVideoAdListener.onError(101, "网络连接错误:");
        } else if (dreamSplashListener != null) {
            //回调开屏
            dreamSplashListener.onError(101, "网络连接错误:");
        } else if (dreamFeedAdListener != null) {
            //回调信息流
            dreamFeedAdListener.onError(101, "网络连接错误:");
        }


    }

    @Override
    public void onSuccess(Object data, int id, Object[] objects) {
        super.onSuccess(data, id, objects);
        DreamLogUtil.d(TAG, "onSuccess: content:" + data);
        try {
            // The reply's toString is parsed as JSON into DreamAdInfo; a null data argument throws
            // here and lands in the catch below.
            DreamAdInfo adInfo = new Gson().fromJson(data.toString(), DreamAdInfo.class);
            // Only a result code of 0 with non-null data counts as an ad. For example, result 1 or
            // a missing data field takes the else branch, which gives code 1002 to reward and
            // splash listeners.
            if (adInfo != null && adInfo.getData() != null && adInfo.getResult() == 0) {
                if (dreamSplashListener != null) {
                    //回调开屏
                    Object[] dreamAdInfo = new Object[]{context, dreamInfoAD, adInfo, dreamSplashListener};
                    // Splash ads go to ShowDreamRanderSplash and interstitials to
                    // DreamInfoChapingView. Reward, feed and native requests all go to
                    // DreamRewardViewCacheAdapter, which gets the listener in entry 3 of the
                    // array.
                    DreamInfoDispatcher.dispatcher(new ShowDreamRanderSplash(), dreamAdInfo);

                } else if (dreamRewardVideoAdListener != null) {
                    //回调激励视频
                    Object[] dreamAdInfo = new Object[]{context, dreamInfoAD, adInfo, dreamRewardVideoAdListener};
                    DreamInfoDispatcher.dispatcher(new DreamRewardViewCacheAdapter(), dreamAdInfo);

                } else if (dreamFeedAdListener != null) {
                    //回调信息流
                    Object[] dreamAdInfo = new Object[]{context, dreamInfoAD, adInfo, dreamFeedAdListener};
                    DreamInfoDispatcher.dispatcher(new DreamRewardViewCacheAdapter(), dreamAdInfo);

                } else if (dreamInterstitialADListener != null) {
                    // 回调插屏
                    Object[] dreamAdInfo = new Object[]{context, dreamInfoAD, adInfo, dreamInterstitialADListener};
                    DreamInfoDispatcher.dispatcher(new DreamInfoChapingView(), dreamAdInfo);

                } else if (dreamNativeADListener != null) {
                    Object[] dreamAdInfo = new Object[]{context, dreamInfoAD, adInfo, dreamNativeADListener};
                    DreamInfoDispatcher.dispatcher(new DreamRewardViewCacheAdapter(), dreamAdInfo);

                }


            } else {
                // The check order here differs from the success path: reward is tested before
                // splash, as in onError.
                if (dreamRewardVideoAdListener != null) {
                    dreamRewardVideoAdListener.onError(1002, "ad is null:");
                } else if (dreamSplashListener != null) {
                    dreamSplashListener.onError(1002, "ad is null:");
                } else if (dreamFeedAdListener != null) {
                    dreamFeedAdListener.onError(101, "ad is null:");
                } else if (dreamInterstitialADListener != null) {
                    // Interstitial and native listeners get the raw reply text instead of a
                    // numeric code.
                    dreamInterstitialADListener.onAdError(data.toString());
                } else if (dreamNativeADListener != null) {
                    dreamNativeADListener.onNoAd(data.toString());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing or dispatching ends here and is reported with code 101 or
            // a message, with the exception text appended after "ad is null:".
            if (dreamRewardVideoAdListener != null) {
                dreamRewardVideoAdListener.onError(101, "ad is null:" + e.getMessage());
            } else if (dreamSplashListener != null) {
                dreamSplashListener.onError(101, "ad is null:" + e.getMessage());
            } else if (dreamFeedAdListener != null) {
                dreamFeedAdListener.onError(101, "ad is null:" + e.getMessage());
            } else if (dreamInterstitialADListener != null) {
                dreamInterstitialADListener.onAdError("ad is null:" + e.getMessage());
            } else if (dreamNativeADListener != null) {
                dreamNativeADListener.onNoAd("ad is null:" + e.getMessage());
            }
            DreamLogUtil.d(TAG, "onSuccess: null ");
        }

    }


}
