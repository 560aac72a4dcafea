/*
 * Connects the Dream interstitial SDK to AnyThink as a client-side bidding adapter.
 * startBiddingRequest stores appId and codeId and posts message 1002 to a main-looper handler. The
 * handler initialises the SDK, and the init callback posts 1001, which runs startBid to request
 * the interstitial. Both messages carry a two-element array holding the context and the bidding
 * listener. On load, the ad is stored, isReady is set and a bid priced from the ad's eCPM is
 * reported, followed by the cache-load signal. Later SDK callbacks forward clicks, shows and
 * closes to the impression listener.
 */
package com.hz.ad.sdk.topon.cx;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoInit;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoInterstitialAd;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.UUID;

public class DreamInterstitialAdapter extends CustomInterstitialAdapter {
    private static final String TAG = "DreamInterstitialAdap";
    /**
     * Filled by string concatenation in startBiddingRequest, so a missing map key becomes the text
     * "null" rather than a null reference.
     */
    String appId, codeId;

    /**
     * Set by onInterstitialADLoad before the bid and the cache load are reported, and again by
     * onInterstitialCached.
     */
    boolean isReady =false;
     /**
      * Assigned only in onInterstitialADLoad; show plays whatever ad that callback stored last.
      */
     DreamInfoInterstitialAd interstitialAd;
    /**
     * Replaced by a new SDK object on every startBid call.
     */
    DreamInfoNative nativeAd;


    /**
     * Handed to AnyThink inside a successful bid result; win and loss notices are only logged, and
     * the notice currency is reported as null.
     */
    public class InterstitialBidNotice implements ATBiddingNotice {
        Context context;
        public InterstitialBidNotice(Context context) {

            this.context = context;
        }
        @Override
        public void notifyBidDisplay(boolean b, double v) {

        }

        @Override
        public void notifyBidLoss(String s, double v, Map<String, Object> map) {
            Log.d(TAG, "notifyBidLoss: " + s);
            Log.d(TAG, "notifyBidLoss: v:" + v);
        }

        @Override
        public void notifyBidWin(double v, double v1, Map<String, Object> map) {
            Log.d(TAG, "notifyBidWin: v:" + v);
            Log.d(TAG, "notifyBidWin: v1:" + v1);
        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            return null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, ATBiddingListener atBiddingListener) {
        try {
            appId = map.get("appId") + "";
            codeId = map.get("codeId") + "";
            LogUtil.error5(TAG, "appId:" + appId + "===codeId:" + codeId);
            // Initialisation is posted rather than run here so that it happens on the main looper,
            // whatever thread AnyThink calls from.
            Message message = new Message();
            message.what = 1002;
            message.obj = new Object[]{context, atBiddingListener};
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            // The bid fails with the exception text only if building or posting the message
            // throws; later failures arrive through the SDK callbacks.
            if (atBiddingListener != null) {
                atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(e.getLocalizedMessage()), null);
            }
        }
        // Returns true on both paths; AnyThink learns the bid outcome only through the listener.
        return true;
    }

    @Override
    public void destory() {

    }

    @Override
    public String getNetworkName() {
        return null;
    }

    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    @Override
    public String getNetworkSDKVersion() {
        return null;
    }

    @Override
    public boolean isAdReady() {
        // Becomes true on either the load or the cached callback.
        return isReady;
    }

    @Override
    public void show(Activity activity) {
        interstitialAd.show(activity);
    }

    /**
     * Routes the two steps of a bid request: 1002 initialises the SDK, and 1001 requests the ad
     * once initialisation has finished.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1001) {

                Object[] objects = (Object[]) msg.obj;
                // Element 0 is the context and element 1 the listener, as packed by
                // startBiddingRequest.
                startBid((Context) objects[0], (ATBiddingListener) objects[1]);

            } else if (msg.what == 1002) {
                Object[] objects = (Object[]) msg.obj;
                DreamInfoInit.getInstance().setENABLE_LOGCAT(true);
                // Uses the appId stored by startBiddingRequest, so that field must be set before
                // this message is handled.
                DreamInfoInit.getInstance().initSDK((Context) objects[0], appId, "123456", new DreamInfoNative.DreamInitCallBack() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish: ");

                        // Reuses the original array and posts again, so startBid runs on the main
                        // looper with the same context and listener even if onFinish arrives on
                        // another thread.
                        Message message = new Message();
                        message.obj = objects;
                        message.what = 1001;
                        handler.sendMessage(message);


                    }
                });
            }


        }
    };

    /**
     * Builds a request with no view and the stored codeId, then reports load, bid and interaction
     * events through the listener below.
     */
    public void startBid(Context context, ATBiddingListener atBiddingListener) {

        nativeAd = DreamInfoFactory.get().createDreamAdNative();

        DreamInfoAD dreamInfoAD = new DreamInfoAD.Builder()
                .setView(null).setCodeId(codeId).build();
        nativeAd.onCreateInterstitial(context, dreamInfoAD, new DreamInfoNative.DreamInterstitialADListener() {
            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked: ");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onADClosed() {
                Log.d(TAG, "onADClosed: ");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }

            @Override
            public void onAdError(String s) {
                Log.d(TAG, "onAdError: " + s);
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("werterter", s);
                }
                // A bid already answered with success by onInterstitialADLoad is not failed afterwards.
                if (atBiddingListener != null && !isReady) {
                    atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(s), null);
                }
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onInterstitialADLoad(DreamInfoInterstitialAd dreamInfoInterstitialAd) {
                Log.d(TAG, "onInterstitialADLoad: ");

                // Stored before anything is reported, so show has an ad to play once AnyThink
                // treats this adapter as ready.
                interstitialAd = dreamInfoInterstitialAd;
                isReady = true;


                //下发bid
                String requesId = UUID.randomUUID().toString();
                // Each successful bid gets a fresh random request id and its own notice object.
                InterstitialBidNotice interstitialBidNotice = new InterstitialBidNotice(context);
                if (atBiddingListener != null) {
                    double price =0;

                    try {
                          // The eCPM goes through its string form and is divided by 100, keeping
                          // four decimals; an eCPM of 1234 gives a price of 12.3400. If the
                          // conversion throws, the price stays 0 and the bid is still reported as
                          // a success.
                          price =  new BigDecimal(String.valueOf(dreamInfoInterstitialAd.getEcpm())).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_DOWN).
                                  doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Interstitial bids pass no cached ad object; the ad stays in the
                    // interstitialAd field.
                    atBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, requesId, interstitialBidNotice, ATAdConst.CURRENCY.RMB), null);

                }

                if (mLoadListener != null) {
                    // Signalled after the bid result, so the load listener hears of the cache only
                    // once the price is reported.
                    mLoadListener.onAdCacheLoaded();
                }

            }

            @Override
            public void onInterstitialCached() {

                Log.d(TAG, "onInterstitialCached: ");
                // Only marks readiness; no bid or load event is sent from here.
                isReady = true;

            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure: ");
            }
        });


    }
}
