/*
 * Adapts the JgAds splash SDK to AnyThink's custom splash adapter, serving both normal loads and
 * client-side bidding. startBiddingRequest sets the bidding flag and listener, then takes the same
 * path as loadCustomNetworkAd: read appid, unitid and payload from the server extras, initialize
 * the SDK on the main thread, then create a SplashAd whose SplashListener reports back. isBidding
 * decides whether results and errors go to the bidding listener or to mLoadListener. The loaded
 * SplashAdInfo backs isAdReady and show, and destory clears it and releases the SplashAd.
 */
package com.hz.ad.sdk.topon.jgad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bidding2.CustomJgBiddingNotice;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.junion.JgAds;
import com.junion.ad.SplashAd;
import com.junion.ad.bean.SplashAdInfo;
import com.junion.ad.error.JUnionError;
import com.junion.ad.listener.SplashAdListener;
import com.junion.config.JUnionInitConfig;
import com.junion.listener.JUnionInitListener;

import java.util.Map;

public class CustomJgadATSplashAdapter extends CustomSplashAdapter {
    private static final String TAG = "CustomJgadATSplashAdapter";
    private Context context;
    /**
     * Overwritten from the server extras on every load; outside bidding, a non-empty value is
     * passed to loadAd in place of unitId.
     */
    String payload = "";
    private SplashAdInfo splashAdInfo;
    private SplashAd splashAd;
    /**
     * Only startBiddingRequest sets this, and nothing resets it, so once true this instance keeps
     * sending every result to biddingListener.
     */
    private volatile boolean isBidding = false;
    private ATBiddingListener biddingListener;

    private String unitId = "";

    @Override
    public void destory() {
        // Clearing the info makes isAdReady false, so a later show adds nothing.
        splashAdInfo = null;
        if (splashAd != null) {
            splashAd.release();
            splashAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        this.context = context;
        String appId = ATInitMediation.getStringFromMap(serverExtras, "appid");
        unitId = ATInitMediation.getStringFromMap(serverExtras, "unitid");
        payload = ATInitMediation.getStringFromMap(serverExtras, "payload");
        // Only appid and unitid are required, and payload may be empty; the error goes through
        // onAdLoadError, so a bidding request gets a fail result instead of a load error.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) {
            onAdLoadError("", "appid、unitid could not be null.");
            return;
        }

        // Anything thrown during init or ad creation on the main thread is caught below and
        // reported as a load error with an empty code.
        postOnMainThread(() -> {
            try {
                JgAds.getInstance().init(context, new JUnionInitConfig.Builder()
                        .appId(appId)
                        .debug(AppInfo2.isDebug(context))
                        .agreePrivacyStrategy(true)
                        .isCanUseLocation(true)
                        .isCanUsePhoneState(true)
                        .build(), new JUnionInitListener() {
                    @Override
                    public void pv4ItZĂpv4ItZޒĂ() {
                    }

                    // This init callback reports the JUnionError code and text as a load error,
                    // while pv4ItZĂpv4ItZޒĂ above does nothing.
                    @Override
                    public void a0BA9sāa0BA9sতā(JUnionError jUnionError) {
                        onAdLoadError(String.valueOf(jUnionError.getCode()), jUnionError.getError());
                    }
                });
                // Loading starts right after init is requested, not from the init callback
                startLoading(CustomJgadATSplashAdapter.this);
            } catch (Throwable throwable) {
                onAdLoadError("", throwable.getMessage());
            }

        });

    }

    /**
     * Being static synchronized, it locks on the class, so creating a SplashAd and calling loadAd
     * run one at a time across all adapter instances; the load that follows is not covered by the
     * lock.
     */
    static synchronized void startLoading(final CustomJgadATSplashAdapter adapter) {
        adapter.loadSplashAd();
    }

    private void loadSplashAd() {
        splashAd = new SplashAd(context);
        // The listener is attached before loadAd so that every callback for this load reaches this
        // adapter.
        splashAd.setListener(new SplashListener());
        // When bidding, unitId is always used, even if a payload is set; otherwise a payload such
        // as "abc" wins, and an empty payload falls back to unitId.
        if (isBidding && splashAd != null) {
            splashAd.loadAd(unitId);
        } else {
            if (!TextUtils.isEmpty(payload)) {
                splashAd.loadAd(payload);
            } else {
                splashAd.loadAd(unitId);
            }
        }
    }

    public class SplashListener implements SplashAdListener {

        SplashListener() {
        }

        @Override
        public void NJX34ďNJX34Ѧď(SplashAdInfo splashAdInfo) {
            // Saving the info is what makes isAdReady true in both modes.
            CustomJgadATSplashAdapter.this.splashAdInfo = splashAdInfo;
            if (isBidding && splashAd != null) {
                // The SDK price is reported in RMB cents, so 150 means 1.50 yuan; the current time
                // in milliseconds is passed as a string and the info is wrapped in a
                // CustomJgBiddingNotice.
                int mBid = splashAdInfo.getBidPrice();

                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(mBid, "" + System.currentTimeMillis(),
                        new CustomJgBiddingNotice(splashAdInfo), ATAdConst.CURRENCY.RMB_CENT), null);
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }

        }

        @Override
        public void d6XrQĎd6XrQҵĎ(JUnionError jUnionError) {
            // A null error is dropped, so in that case no failure reaches AnyThink.
            if (jUnionError != null) {
                onAdLoadError(String.valueOf(jUnionError.getCode()), jUnionError.getError());
            }
        }

        @Override
        public void r1xziFćr1xziFɣć(SplashAdInfo splashAdInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShow();
            }
        }

        @Override
        public void a0BA9sāa0BA9sতā(SplashAdInfo splashAdInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdClicked();
            }
        }

        @Override
        public void EeKkXgĄEeKkXgϮĄ(SplashAdInfo splashAdInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }

        /**
         * This callback and EeKkXgĄEeKkXgϮĄ both end in onSplashAdDismiss.
         */
        @Override
        public void sdE0CđsdE0Cමđ(SplashAdInfo splashAdInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }

        @Override
        public void uRdAeēuRdAe႖ē(long l) {

        }

    }

    /**
     * Shared by the init listener, the SplashListener and the argument check, so every failure
     * follows one routing rule.
     */
    public void onAdLoadError(String code, String message) {
        if (isBidding) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(message), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, message);
            }
        }

    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        try {
            // The ad view is added to the container before render is called; an exception is only
            // printed, so a failed show sends no event.
            if (isAdReady()) {
                container.addView(splashAdInfo.getSplashAdView());
                splashAdInfo.render();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAdReady() {
        return splashAdInfo != null;
    }

    /**
     * Returns true at once; the price or the failure arrives later through biddingListener.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBiddingListener listener) {
        biddingListener = listener;
        isBidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    /**
     * Empty until a load has read unitid from the server extras.
     */
    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public String getNetworkName() {
        return "Jgads-Custom";
    }

    @Override
    public String getNetworkSDKVersion() {
        /**
         * 如果联盟有获取SDKVersion的接口，可直接调用
         */
        return JgAds.getInstance().getSdkVersion();
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, ATBidRequestInfoListener bidRequestInfoListener) {
        // Only logs; bidRequestInfoListener is never called.
        Log.e(getNetworkName(), "not support");
    }
}
