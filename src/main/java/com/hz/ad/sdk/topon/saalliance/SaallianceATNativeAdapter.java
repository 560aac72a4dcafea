/*
 * Adapts the external ad SDK's express feed ads to the mediation framework's native adapter
 * contract. loadCustomNetworkAd reads the ids from the server extras and the requested image size
 * from the local extras. On the main thread it initializes the SDK and starts a feed load handled
 * by the inner NativeLoadListener. Each returned feed ad is wrapped in a SaallianceExpressNativeAd
 * and held in adWrappers. Outside bidding the wrappers go to the load listener as one array. In
 * bidding, which startBiddingRequest turns on, each wrapper is reported to the bidding listener
 * with its own price.
 */
package com.hz.ad.sdk.topon.saalliance;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.bQKcu3fdbQKcuf7du3fd.SaaBiddingNotice;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.junion.JgAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SaallianceATNativeAdapter extends CustomNativeAdapter {
private static final String TAG = SaallianceATNativeAdapter.class.getSimpleName();
/**
 * The image size asked of the SDK, read from key_width and key_height in the local extras; both
 * are 0 until a load sets them.
 */
private int acceptedWidth = 0;
private int acceptedHeight = 0;
    /**
     * Rebuilt on each successful load and cleared by destory. It holds the wrappers handed to the
     * framework.
     */
    private List<SaallianceExpressNativeAd> adWrappers = new ArrayList<>();
    private Context context;
    private SAAllianceAd allianceAd;
    String payload = "";
    private ATBiddingListener biddingListener;
    /**
     * Written by startBiddingRequest and read from the main-thread runnable and SDK callbacks.
     * Nothing here resets it.
     */
    private volatile boolean isBidding = false;
    private String posId = "";

    /**
     * Synchronized on the class, so the start of loads is serialized across all instances. Results
     * arrive later through NativeLoadListener, outside the lock.
     */
    static synchronized void loadNativeAdapter(SaallianceATNativeAdapter adapter) {
        adapter.startLoadAdForNative();
    }

    private void startLoadAdForNative() {
        SAAllianceAdParams savceneAdParams = new SAAllianceAdParams();
        savceneAdParams.setPosId(posId);
        savceneAdParams.setMute(true);
        savceneAdParams.setImageAcceptedWidth(acceptedWidth);
        savceneAdParams.setImageAcceptedHeight(acceptedHeight);
        Activity activity;
        // A non-Activity context falls back to the top activity from ActivityStack, so a
        // non-Activity context does not stop the load here.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ActivityStack.getInstance().getTopActivity();
        }
        allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
        allianceAd.loadSAExpressFeedAd(savceneAdParams, null, new NativeLoadListener());

    }

    @Override
    public void destory() {
        // Only removes the list's references to the wrappers. The ad handle is then stopped and
        // released.
        adWrappers.clear();


        if (allianceAd != null) {
            allianceAd.onActivityStop();
            allianceAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        this.context = context;
        final String appId = ATInitMediation.getStringFromMap(serverExtra, "appId");
        posId = ATInitMediation.getStringFromMap(serverExtra, "posId");
        payload = ATInitMediation.getStringFromMap(serverExtra, "payload");
        acceptedWidth = ATInitMediation.getIntFromMap(localExtra, "key_width");
        acceptedHeight = ATInitMediation.getIntFromMap(localExtra, "key_height");
        // The ids and image size are assigned before this check, so a rejected request still
        // overwrites those fields. In bidding mode the failure goes to the bidding listener.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            onAdLoadError("", "appId、posId could not be null.");
            return;
        }

        // Any Throwable from init or the load call is reported as a load error with an empty code.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SAAllianceAdInitParams initParams = new SAAllianceAdInitParams.Builder().setDebug(AppInfo2.isDebug(context)).build();
                    SAAllianceAdSdk.init(appId, context, initParams);
                    loadNativeAdapter(SaallianceATNativeAdapter.this);
                } catch (Throwable e) {
                    onAdLoadError("", e.getMessage());
                }
            }
        });
    }

    /**
     * In bidding it reports only the message as a failed bid. Otherwise it passes code and message
     * to the load listener. A null listener drops the error.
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
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // Must precede the delegated load so that all outcomes of it, including an immediate id
        // failure, reach the bidding listener.
        this.biddingListener = biddingListener;
        isBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBidRequestInfoListener baseBidRequestInfoListener) {
        Log.e(getNetworkName(), "not support");
    }


    public class NativeLoadListener implements SAExpressFeedAdLoadListener {

        NativeLoadListener() {

        }

        @Override
        public void onAdStart() {

        }

        @Override
        public void onAdLoaded(List<SAExpressFeedAd> list) {
            Log.d("JgAdsLog", "onAdReceive-----" + list);
            // A null or empty list is reported as a load error.
            if (list == null || list.size() == 0) {
                onAdLoadError("", "no fill");
                return;
            }
            // The previous batch is discarded before the new one is wrapped. Each wrapper gets the
            // context and the bidding flag as they are at callback time.
            adWrappers.clear();
            for (SAExpressFeedAd feedAd : list) {
                adWrappers.add(new SaallianceExpressNativeAd(context, feedAd, isBidding));
            }

            SaallianceExpressNativeAd[] mNativeAds = new SaallianceExpressNativeAd[adWrappers.size()];
            mNativeAds = adWrappers.toArray(mNativeAds);
            // Building the bidding notice needs allianceAd. If it is null, the non-bidding path
            // runs and the load listener gets the array even in bidding mode.
            if (isBidding && null != allianceAd) {
                // In bidding mode every loaded ad reports its own price
                for (SaallianceExpressNativeAd saallianceExpressNativeAd : adWrappers) {
                    String ecpm = saallianceExpressNativeAd.expressFeedAd.getECPM();
                    // Each ad bids on its own price in RMB cents, e.g. "80" gives 80.0, and passes
                    // its wrapper as the cached ad. A null or non-numeric price is reported as a
                    // load error.
                    double price;
                    try {
                        price = Double.parseDouble(ecpm);
                    } catch (Exception e) {
                        // The loop stops at the first bad price. Ads before it have already been
                        // reported as successful bids, and ads after it are not reported.
                        onAdLoadError("", "invalid ecpm: " + ecpm);
                        return;
                    }
                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(price, System.currentTimeMillis() + "", new SaaBiddingNotice(allianceAd), ATAdConst.CURRENCY.RMB_CENT), saallianceExpressNativeAd);
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(mNativeAds);
                }
            }
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            onAdLoadError(String.valueOf(errorCode), errorMessage);
        }
    }

    @Override
    public String getNetworkName() {
        return "Saalliance";
    }

    @Override
    public String getNetworkPlacementId() {
        return posId;
    }

    @Override
    public String getNetworkSDKVersion() {
        // The version comes from JgAds rather than from SAAllianceAdSdk, which does the loading.
        return JgAds.getInstance().getSdkVersion();
    }
}
