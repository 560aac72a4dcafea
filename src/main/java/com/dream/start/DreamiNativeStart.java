/*
 * Implements DreamInfoNative by forwarding each ad-creation call to the DreamSDK constructor
 * overload that matches the listener type, so all the work runs inside construction and the local
 * sdk variables are never read. Destroy callbacks pass event names through DreamSDK(String),
 * except feed, which dispatches "feed" itself with the same result. The deprecated init and
 * onCreateDraw have empty bodies.
 */
package com.dream.start;

import android.content.Context;

import com.dream.main.DreamInfoDispatcher;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;

public class DreamiNativeStart implements DreamInfoNative {
    private static final String TAG = "LumoNative";

    @Override
    @Deprecated
    public void init(Context context, String appid, String shouquan, boolean isdebug, DreamInitCallBack initCallBack) {

    }

    @Override
    public void onCreateAdSplash(Context context, DreamInfoAD adInfo, SplashListener splashListener) {
        // SplashListener selects the DreamSDK overload that only logs; the DreamSplashListener
        // path below is the one that dispatches to DreamAdInfoServer.
        DreamSDK sdk = new DreamSDK(context, adInfo, splashListener);
    }


    @Override
    public void onCreateDreamAdSplash(Context context, DreamInfoAD adInfo, DreamSplashListener splashListener) {
        DreamSDK sdk = new DreamSDK(context, adInfo, splashListener);
    }

    @Override
    public void onCreateFeed(Context context, DreamInfoAD adInfo, DreamFeedAdListener feedAdListener) {
        DreamSDK sdk = new DreamSDK(context, adInfo, feedAdListener);

    }

    @Override
    public void onCreateBanner(Context context, DreamInfoAD adInfo, AdWinBannerNativeADListener bannerListener) {
        DreamSDK sdk = new DreamSDK(context, adInfo, bannerListener);
    }

    @Override
    public void onCreateInterstitial(Context context, DreamInfoAD adInfo, DreamInterstitialADListener interstitialListener) {
        DreamSDK sdk = new DreamSDK(context, adInfo, interstitialListener);

    }

    @Override
    public void onCreateNative(Context context, DreamInfoAD adInfo, DreamNativeADListener nativeListener) {
        DreamSDK sdk = new DreamSDK(context, adInfo, nativeListener);
    }


    @Override
    public void onCreateRewardVideo(Context context, DreamInfoAD adInfo, DreamRewardVideoAdListener rewardVideoAdListener) {


        DreamSDK sdk = new DreamSDK(context, adInfo, rewardVideoAdListener);

    }


    @Override
    public void onCreateDraw(Context context, DreamInfoAD dreamInfoAD, DreamDrawAdListener dreamDrawAdListener) {

    }

    @Override
    public void onFeedDestory() {
        // Same effect as new DreamSDK("feed"), which dispatches this name too.
        DreamInfoDispatcher.dispatcherResult("feed", null);
    }

    @Override
    public void onInterstitialDestory() {
        // DreamSDK turns "chaping" into the "InterstitialDestory" result event.
        DreamSDK dreamSDK = new DreamSDK("chaping");

    }

    @Override
    public void onSplashDestory() {
        DreamSDK dreamSDK = new DreamSDK("splash");
    }

    @Override
    public void onRewardVideoDestory() {
        DreamSDK dreamSDK = new DreamSDK("rewardVideo");
    }



}
