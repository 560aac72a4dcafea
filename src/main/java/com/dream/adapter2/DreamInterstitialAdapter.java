/*
 * Bridges a Dream SDK interstitial into the AnyThink client-side bidding flow. startBiddingRequest
 * stores appId and codeId and posts message 1002 to a main-looper handler. That message
 * initialises the SDK, and its finish callback posts 1001 with the same context and listener,
 * which calls startBid. On load, startBid keeps the ad, marks it ready, reports the ecpm as a
 * cached RMB bid and signals cache loaded. Click, close and show events go to the impression
 * listener. loadCustomNetworkAd is empty, so ads arrive only through the bidding path.
 */
package com.dream.adapter2;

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
import com.dream.main.DreamInfoFactory;
import com.dream.main.DreamInfoInit;
import com.dream.main.DreamInfoNative;
import com.dream.main.info.DreamInfoAD;
import com.dream.main.info.DreamInfoInterstitialAd;

import java.util.Map;
import java.util.UUID;

public class DreamInterstitialAdapter extends CustomInterstitialAdapter {
    private static final String TAG = "DreamInterstitialAdapte";
    /**
     * Stored by onInterstitialADLoad; show dereferences it, so show needs a completed load.
     */
    DreamInfoInterstitialAd dreamInfoInterstitialAd;
    DreamInfoNative chaPingmgMobiNative;
    boolean isReady = false;
    /**
     * Written by startBiddingRequest before message 1002 is sent, then read on the main thread by
     * the init call and by startBid.
     */
    String appId;
    String codeId;
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Both messages carry a {context, biddingListener} array: 1001 starts the ad request
            // and 1002 first initialises the SDK.
            if (msg.what == 1001) {
                Object[] obj = (Object[]) msg.obj;
                startBid((Context) obj[0], (ATBiddingListener) obj[1]);
            } else if (msg.what == 1002) {
                Object[] obj = (Object[]) msg.obj;
                DreamInfoInit.getInstance().setENABLE_LOGCAT(true);
                // initSDK runs on every bidding request, and its onFinish posts the same array as
                // 1001, so on this path the ad request starts only after init reports finished.
                DreamInfoInit.getInstance().initSDK((Context) obj[0], appId, "123456", new DreamInfoNative.DreamInitCallBack() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish: ");
                        Message mm = new Message();
                        mm.obj = obj;
                        mm.what = 1001;
                        handler.sendMessage(mm);
                    }
                });

            }
        }
    };

    public void startBid(Context context, ATBiddingListener biddingListener) {
        // Each bid creates a new native object that replaces the earlier one, and the request uses
        // the codeId from the latest startBiddingRequest.
        chaPingmgMobiNative = DreamInfoFactory.get().createDreamAdNative();

        DreamInfoAD ad = new DreamInfoAD.Builder().setView(null).setCodeId(codeId).build();
        chaPingmgMobiNative.onCreateInterstitial(context, ad, new DreamInfoNative.DreamInterstitialADListener() {
            @Override
            public void onInterstitialADLoad(DreamInfoInterstitialAd dreamInfoInterstitialAd) {
                Log.d(TAG, "onInterstitialADLoad: ");
                DreamInterstitialAdapter.this.dreamInfoInterstitialAd = dreamInfoInterstitialAd;
                isReady = true;
                // Each successful load gets a new random UUID as its request id.
                String requestId = UUID.randomUUID().toString();
                DreamSDKBiddingNotice biddingNotice = new DreamSDKBiddingNotice(context);

                // The bid result carries the ecpm in RMB and caches the ad. With a null bidding
                // listener the bid report is skipped, but the load listener is still notified.
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                            (Double) dreamInfoInterstitialAd.getEcpm(), requestId, biddingNotice, ATAdConst.CURRENCY.RMB), null);
                }
                if (mLoadListener != null) {
                    // Cache-loaded follows the bid result; isAdReady is already true.
                    mLoadListener.onAdCacheLoaded();
                }
            }

            @Override
            public void onInterstitialCached() {
                Log.d(TAG, "onInterstitialCached: ");
                // isReady was already set by onInterstitialADLoad.
                isReady = true;
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "onADExposure: ");
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "onADClicked: ");
                // Clicks, closes and shows are forwarded only when an impression listener is
                // attached; onADExposure is just logged.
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
            public void onAdError(String msg) {
                Log.d(TAG, "onAdError: " + msg);
                // The message both fails the bid and raises a load error; isReady keeps whatever
                // value it held before.
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(msg), null);
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("werterter", msg);
                }

            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: ");
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }
        });
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, ATBiddingListener aTBiddingListener) {
        try {
            // Both ids are taken as text through concatenation, so a missing key yields the string
            // "null": a map without "codeId" sets codeId to "null".
            appId = map.get("appId") + "";
            codeId = map.get("codeId") + "";
            // Init and loading are handed to the main-thread handler, so this method returns
            // before either starts.
            Message m = new Message();
            m.what = 1002;
            m.obj = new Object[]{context, aTBiddingListener};
            handler.sendMessage(m);
        } catch (Exception e) {
            e.printStackTrace();
            if (aTBiddingListener != null) {
                aTBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(e.getLocalizedMessage()), null);
            }
        }
        // Returns true even after a caught exception; that failure reaches the caller only through
        // the bidding listener.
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
        return isReady;
    }

    @Override
    public void show(Activity activity) {
        // dreamInfoInterstitialAd stays null until onInterstitialADLoad runs, so this needs a
        // prior successful load.
        dreamInfoInterstitialAd.show(activity);
    }

    /**
     * Attached to each successful bid. Win and loss are only logged and nothing is forwarded to
     * the Dream ad, getNoticePriceCurrency returns null, and display notices do nothing.
     */
    public class DreamSDKBiddingNotice implements ATBiddingNotice {

        Context context;

        public DreamSDKBiddingNotice(Context context) {
            this.context = context;
        }

        @Override
        public ATAdConst.CURRENCY getNoticePriceCurrency() {
            return null;
        }

        @Override
        public void notifyBidLoss(String lossReason, double winnerPrice, Map<String, Object> mapInfo) {
            Log.d(TAG, "notifyBidLoss: " + lossReason);

            Log.d(TAG, "notifyBidLoss: v:" + winnerPrice);
        }

        @Override
        public void notifyBidWin(double winnerPrice, double secondDogPrice, Map<String, Object> mapInfo) {
            Log.d(TAG, "notifyBidWin: v:" + winnerPrice);

            Log.d(TAG, "notifyBidWin: v1:" + secondDogPrice);
        }

        @Override
        public void notifyBidDisplay(boolean b, double v) {

        }
    }


}
