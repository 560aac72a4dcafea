/*
 * Loads and shows a network interstitial through the mediation framework and relays its bidding
 * and lifecycle events. loadAd runs its work on the main looper, checks the activity and placement
 * id, then asks the network SDK for an interstitial with a listener. The listener stores the ad
 * object in onInterstitialADLoad, and onInterstitialCached then uses it to report the bid price
 * and load success, so those callbacks must arrive in that order. showAd and notifyBiddingResult
 * act on that same stored ad, so they depend on a completed load.
 */
package com.dream.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoManager;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoInterstitialAd;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class DreamInterstitialAdapter extends WMCustomInterstitialAdapter {
    private static final String TAG = "MGInterstitialAdapter";
    /**
     * Set true once the ad is cached; isReady hands this flag to the framework.
     */
    boolean isReady = false;
    private long mExpireTime;
    DreamInfoNative dreamInfoNative;
    DreamInfoInterstitialAd dreamInfoInterstitialAd;
    /**
     * Main-thread handler used only to post loadAd's work; its handleMessage adds nothing to the
     * default handling.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void loadAd(final Activity activity, Map<String, Object> map, final Map<String, Object> serverExtra) {
        Log.d(TAG, "loadAd: ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null) {
                        callLoadFail(new WMAdapterError(1002, "activity is null"));
                        return;
                    }
                    // A missing key is reported as 1001 below, while a non-String value throws
                    // ClassCastException and is reported as 1004 by the catch.
                    final String codeId = (String) serverExtra.get("placementId");
                    Log.d(TAG, "run: " + codeId);
                    if (codeId == null) {
                        callLoadFail(new WMAdapterError(1001, "codeId is null"));
                        return;
                    }
                    DreamInfoManager dreamInfoManager = DreamInfoFactory.get();
                    dreamInfoNative = dreamInfoManager.createDreamAdNative();
                    DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder()
                            .setView(null)
                            .setCodeId(codeId)
                            .build();
                    dreamInfoNative.onCreateInterstitial(activity, dreamInfoAD, new DreamInfoNative.DreamInterstitialADListener() {
                        @Override
                        public void onAdError(String error) {
                            Log.d(TAG, "onAdError: " + error);
                            // Every network error string is reported with the fixed code 12345.
                            callLoadFail(new WMAdapterError(12345, error));
                        }

                        @Override
                        public void onInterstitialADLoad(DreamInfoInterstitialAd ad) {
                            dreamInfoInterstitialAd = ad;
                        }

                        @Override
                        public void onInterstitialCached() {
                            isReady = true;
                            // The ECPM becomes the bid price by string concatenation, e.g. 12.5
                            // gives "12.5" and null gives "null", and the bid is reported before
                            // load success.
                            Object ecpm = dreamInfoInterstitialAd.getEcpm();
                            Log.d(TAG, "onInterstitialCached: " + ecpm);
                            callLoadBiddingSuccess(new BidPrice(ecpm + ""));
                            //内部缓存回调
                            callLoadSuccess();
                        }

                        @Override
                        public void onADClosed() {
                            //内部回调成功
                            callVideoAdClosed();
                        }

                        @Override
                        public void onAdShow() {
                            //内部回调成功
                            callVideoAdShow();
                        }

                        @Override
                        public void onADClicked() {

                            //内部回调成功
                            callVideoAdClick();
                        }

                        // Both exposure and onAdShow report callVideoAdShow to the framework.
                        @Override
                        public void onADExposure() {
                            //内部回调成功
                            callVideoAdShow();
                        }
                    });
                } catch (Exception e) {
                    callLoadFail(new WMAdapterError(1004, e.getMessage()));
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> map, Map<String, Object> map1) {
        dreamInfoInterstitialAd.show(activity);
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void destroyAd() {

    }

    /**
     * Passes the auction outcome to the network ad: a win sends winNotice and a loss sends
     * failNotice, each with the price string the framework supplied.
     */
    @Override
    public void notifyBiddingResult(boolean z, String price, Map<String, Object> map) {
        super.notifyBiddingResult(z, price, map);
        Log.d(TAG, "notifyBiddingResult: " + z);
        Log.d(TAG, "notifyBiddingResult: " + price);
        if (z) {
            dreamInfoInterstitialAd.winNotice(price);
        } else {
            dreamInfoInterstitialAd.failNotice(price);
        }
    }

}
