/*
 * Wraps a third-party native express ad SDK (JgAds) so that it works as a custom native adapter
 * for the AnyThink mediation layer. A load or bidding request reads appid, unitid and payload from
 * the server extras and the width from the local extras. It then initialises the SDK and loads on
 * the main thread. Each received NativeExpressAdInfo is wrapped in a JgNativeExpressAd and kept in
 * adWrappers. Later SDK events find their wrapper by hash code and pass impressions, clicks and
 * dislikes on to it. In bidding each wrapper is offered as its own bid; otherwise the ads are
 * rendered and handed to the load listener together.
 */
package com.hz.ad.sdk.topon.jgad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.nativead.unitgroup.a;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bidding2.CustomJgBiddingNotice;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.junion.JgAds;
import com.junion.ad.NativeExpressAd;
import com.junion.ad.base.BaseAdInfo;
import com.junion.ad.bean.NativeExpressAdInfo;
import com.junion.ad.entity.JUnionAdSize;
import com.junion.ad.error.JUnionError;
import com.junion.ad.listener.NativeExpressAdListener;
import com.junion.config.JUnionInitConfig;
import com.junion.listener.JUnionInitListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomJgadATNativeAdapter extends CustomNativeAdapter {

    private NativeExpressAd nativeExpressAd;
    private Context context;
    private static final String TAG = "CustomJgadATNativeAdapter";
    /**
     * Read from the key_width local extra and used as the width of the SDK ad size, whose height
     * is passed as 0.
     */
    private int adWidth;
    private int adHeight;
    private ATBiddingListener biddingListener;
    /**
     * When it is non-empty and the request is not a bid, it is loaded instead of unitId.
     */
    String payload = "";
    private volatile boolean isBidding = false;
    private String unitId = "";
    /**
     * Wrappers for the latest received batch; replaced on each non-empty batch and cleared by
     * destory.
     */
    private List<JgNativeExpressAd> adWrappers = new ArrayList<>();

    /**
     * Linear search that matches on the ad info's hashCode. It returns null for an empty list or
     * when no wrapper matches, and callers then skip the event.
     */
    private JgNativeExpressAd getAdWrapper(NativeExpressAdInfo ad) {
        if (adWrappers != null && !adWrappers.isEmpty()) {
            for (JgNativeExpressAd adWapper : adWrappers) {
                if (adWapper.expressAdInfo.hashCode() == ad.hashCode()) {
                    return adWapper;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new SDK loader sized adWidth by 0 and attaches the listener before loading. Bidding
     * always loads unitId; otherwise a non-empty payload is loaded in place of unitId.
     */
    private void startLoadAdForNative() {
        nativeExpressAd = new NativeExpressAd(context, new JUnionAdSize(
                adWidth, 0));
        nativeExpressAd.setListener(new NativeListener());

        if (isBidding && nativeExpressAd != null) {
            nativeExpressAd.loadAd(unitId);
        } else {
            if (TextUtils.isEmpty(payload)) {
                nativeExpressAd.loadAd(unitId);
            } else {
                nativeExpressAd.loadAd(payload);
            }
        }
    }

    /**
     * Static and synchronized, so loads from every instance of this class run one at a time under
     * the class lock.
     */
    static synchronized void runLoadAd(CustomJgadATNativeAdapter adapterSelf) {
        adapterSelf.startLoadAdForNative();
    }


    /**
     * Clears the wrappers so later events find no match, and releases the SDK loader, which is
     * then set to null so a second call skips the release.
     */
    @Override
    public void destory() {
        adWrappers.clear();
        if (nativeExpressAd != null) {
            nativeExpressAd.release();
            nativeExpressAd = null;
        }
    }


    /**
     * Width and height come from localExtra. A missing appid or unitid fails at once without
     * posting anything. Otherwise init and load run in one main-thread Runnable, and any Throwable
     * thrown there becomes a load error with an empty code.
     */
    @Override
    public void loadCustomNetworkAd(final Context ctx, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        this.context = ctx;

        String appId = ATInitMediation.getStringFromMap(serverExtra, "appid");
        unitId = ATInitMediation.getStringFromMap(serverExtra, "unitid");
        payload = ATInitMediation.getStringFromMap(serverExtra, "payload");
        adWidth = ATInitMediation.getIntFromMap(localExtra, "key_width");
        adHeight = ATInitMediation.getIntFromMap(localExtra, "key_height");

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            onAdLoadError("", "appid、unitid could not be null.");
            return;
        }
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {


                    // An init failure is logged and sent through onAdLoadError; the load below
                    // starts right after init is called, not from onInitFinished.
                    JgAds.getInstance().init(ctx, new JUnionInitConfig.Builder()
                            .appId(appId)
                            .debug(AppInfo2.isDebug(ctx))
                            .agreePrivacyStrategy(true)
                            .isCanUseLocation(true)
                            .isCanUsePhoneState(true)
                            .build(), new JUnionInitListener() {
                        @Override
                        public void onInitFinished() {
                            Log.d("JgAdsLog", "onInitFinished");
                        }

                        @Override
                        public void onInitFailed(JUnionError mError) {
                            Log.d("JgAdsLog", "onInitFailed----" + mError.getCode() + ", " + mError.getError());
                            onAdLoadError(String.valueOf(mError.getCode()), mError.getError());
                        }


                    });
                    runLoadAd(CustomJgadATNativeAdapter.this);
                } catch (Throwable e) {
                    onAdLoadError("", e.getMessage());
                }

            }
        });


    }


    /**
     * In bidding only the message reaches the bidding listener, through ATBiddingResult.fail;
     * otherwise the code and message go to the load listener. With no listener set, the failure is
     * dropped.
     */
    public void onAdLoadError(String code, String message) {
        if (isBidding) {// bidding requests report failures through the bidding listener
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, message);
            }
        }

    }

    /**
     * Sets the listener and the bidding flag before it calls the normal load, so the callbacks
     * send results as bids. Returning true accepts the request.
     */
    @Override
    public boolean startBiddingRequest(Context activity, Map<String, Object> serverMap, Map<String, Object> paramMap, ATBiddingListener biddingListener) {

        this.biddingListener = biddingListener;
        isBidding = true;
        loadCustomNetworkAd(activity, serverMap, paramMap);
        return true;
    }

    /**
     * Only logs; requestInfoListener is never called.
     */
    @Override
    public void getBidRequestInfo(Context activity, Map<String, Object> serverMap, Map<String, Object> paramMap, ATBidRequestInfoListener requestInfoListener) {
        Log.e(getNetworkName(), "not support");
    }

    @Override
    public String getNetworkName() {
        return "Jgads-Custom";
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return JgAds.getInstance().getSdkVersion();
    }

    /**
     * Turns SDK native callbacks into load results, bids and per-ad events; the BaseAdInfo
     * overloads cast to NativeExpressAdInfo and delegate.
     */
    public class NativeListener implements NativeExpressAdListener {

        NativeListener() {
        }

        /**
         * Goes straight to the load listener with the SDK's code and message, without passing
         * through onAdLoadError.
         */
        @Override
        public void onAdLoadError2(NativeExpressAdInfo mNativeExpressAdInfo, JUnionError mError) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(mError.getCode()), mError.getError());
            }
        }

        /**
         * Passes the impression on to the wrapper of the exposed ad; events for ads outside the
         * current batch are dropped.
         */
        @Override
        public void onAdExposed(NativeExpressAdInfo mNativeExpressAdInfo) {
            Log.d("JgAdsLog", "onAdExpose");
            a wapper = getAdWrapper(mNativeExpressAdInfo);
            if (wapper != null) {
                wapper.notifyAdImpression();
            }

        }


        @Override
        public void onAdFailed(JUnionError mError) {
            Log.d("JgAdsLog", "onAdFailed-----" + mError.getCode() + "---" + mError.getError());
            onAdLoadError(String.valueOf(mError.getCode()), mError.getError());
        }

        /**
         * A non-empty batch replaces adWrappers with one wrapper per ad, and each wrapper is told
         * whether it came from a bidding request.
         */
        @Override
        public void onAdsReceived(List<NativeExpressAdInfo> ads) {
            Log.d("JgAdsLog", "onAdReceive-----" + ads);
            // A null or empty batch is reported as a failure. The previous wrappers are kept in
            // that case.
            if (ads == null || ads.size() == 0) {
                CustomJgadATNativeAdapter.this.onAdLoadError("", "no ads returned");
                return;
            }
            adWrappers.clear();

            for (NativeExpressAdInfo ad : ads) {
                adWrappers.add(new JgNativeExpressAd(context, ad, isBidding));
            }
            // Copies the wrappers into an array for the single onAdCacheLoaded call below.
            JgNativeExpressAd[] nativeExpressAds = new JgNativeExpressAd[adWrappers.size()];
            final JgNativeExpressAd[] finalAds = adWrappers.toArray(nativeExpressAds);


            // In bidding each ad is its own bid, so two ads lead to two
            // onC2SBiddingResultWithCache calls, each with its own price in RMB cents and its
            // wrapper as the cached ad. Otherwise every ad is rendered first, and then the whole
            // array is delivered at once.
            if (isBidding && nativeExpressAd != null) {

                for (JgNativeExpressAd adWapper : adWrappers) {
                    int price = adWapper.expressAdInfo.getBidPrice();
                    ATBiddingResult b = ATBiddingResult.success(price, System.currentTimeMillis() + "", new CustomJgBiddingNotice(adWapper.expressAdInfo), ATAdConst.CURRENCY.RMB_CENT);
                    biddingListener.onC2SBiddingResultWithCache(b, adWapper);
                }
            } else {
                for (JgNativeExpressAd expressAd : adWrappers) {
                    expressAd.expressAdInfo.render();
                }
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(finalAds);
                }
            }
        }

        /**
         * Passes the dislike on to the matching wrapper, if there is one.
         */
        @Override
        public void onAdDislike(NativeExpressAdInfo mNativeExpressAdInfo) {
            a wapper = getAdWrapper(mNativeExpressAdInfo);
            if (wapper != null) {
                wapper.notifyAdDislikeClick();
            }
        }

        /**
         * Passes the click on to the matching wrapper; clicks on unknown ads are ignored.
         */
        @Override
        public void onAdClicked(NativeExpressAdInfo mNativeExpressAdInfo) {
            a wapper = getAdWrapper(mNativeExpressAdInfo);
            if (wapper != null) {
                wapper.notifyAdClicked();
            }
        }

        @Override
        public void onAdClicked(BaseAdInfo mBaseAdInfo) {
            onAdClicked((NativeExpressAdInfo) mBaseAdInfo);
        }

        @Override
        public void onAdExposed(BaseAdInfo mBaseAdInfo) {
            onAdExposed((NativeExpressAdInfo) mBaseAdInfo);
        }

        @Override
        public void onAdDislike(BaseAdInfo mBaseAdInfo) {
            onAdDislike((NativeExpressAdInfo) mBaseAdInfo);
        }
    }
}
