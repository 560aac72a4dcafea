/*
 * Lets the AnyThink mediation layer load and show a WindMill rewarded video, either as a plain
 * load or as a client-side (C2S) bid. loadCustomNetworkAd reads the ids from the server extras. It
 * then posts to the main thread, which calls TobidUtil.initSdk and the static loadAd; that builds
 * a WMRewardAd wired to an AdListener. startBiddingRequest sets isC2SBidding before loading, and
 * AdListener uses that flag to decide whether a result goes to biddingListener or to
 * mLoadListener. The rewardAd field is shared by the load path, isAdReady, show and destory.
 */
package com.hz.ad.sdk.topon.tobid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBidRequestInfoListener;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.sigmob.windad.WindAds;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.Map;

public class TobidRewardAdapter extends CustomRewardVideoAdapter {

    private static final String Tag = "TobidRewardAdapter";

    private WMRewardAd rewardAd;

    private Context context;

    String bidToken = "";
    /**
     * Set only by startBiddingRequest and never cleared, so every later load result on this
     * instance goes to biddingListener. Volatile makes the write visible to code that reads it on
     * another thread.
     */
    private volatile boolean isC2SBidding = false;
    private ATBiddingListener biddingListener;
    private String placementId = "";

    /**
     * Static and synchronized, so the lock is the class: load starts are serialized across all
     * instances of this adapter.
     */
    synchronized static void loadAd(TobidRewardAdapter adapter) {
        adapter.startLoadAdForReward();
    }

    private void startLoadAdForReward() {
        // placementId was filled by loadCustomNetworkAd before this runs. The token comes from
        // HzParameter.loadToken().
        WMRewardAdRequest request = new WMRewardAdRequest(placementId,
                HzParameter.loadToken(), null);
        // Requires the context to be an Activity. Any other context throws ClassCastException,
        // which the Runnable in loadCustomNetworkAd catches and reports as a load error.
        rewardAd = new WMRewardAd((Activity) context, request);
        // The listener is attached before loadAd so that the callbacks of this load reach
        // AdListener.
        rewardAd.setRewardedAdListener(new AdListener());
        rewardAd.loadAd();
    }

    @Override
    public void destory() {
        // The null check makes a repeated destory call do nothing, and clearing the field makes
        // isAdReady return false afterwards.
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceiceExtras, Map<String, Object> localExtras) {
        this.context = context;
        // This adapter reads "appId" and "posId"; the splash adapter reads "app_id" and "slot_id".
        final String appId = ATInitMediation.getStringFromMap(serviceiceExtras, "appId");
        placementId = ATInitMediation.getStringFromMap(serviceiceExtras, "posId");
        bidToken = ATInitMediation.getStringFromMap(serviceiceExtras, "payload");
        // If either id is empty, the failure goes through onAdLoadError, which picks the bidding
        // or load listener, and no SDK load starts.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            onAdLoadError("", "appId、posId could not be null.");
            return;
        }
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Any Throwable from init or load, not only an Exception, becomes a load error
                // carrying its message.
                try {
                    TobidUtil.initSdk(context, appId);
                    TobidRewardAdapter.loadAd(TobidRewardAdapter.this);
                } catch (Throwable e) {
                    onAdLoadError("", e.getMessage());
                }
            }
        });
    }

    /**
     * Reports a failure on one of two channels: a failed bid result when in C2S bidding mode,
     * otherwise the normal load listener. Either listener may be null, in which case the failure
     * is dropped.
     */
    public void onAdLoadError(String code, String message) {
        if (isC2SBidding) {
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
    public boolean isAdReady() {
        // Readiness comes from the SDK itself, so an ad that expired after loading reads as not
        // ready.
        return rewardAd != null && rewardAd.isReady();
    }

    @Override
    public void show(Activity activity) {
        // Does nothing when no ad exists. An exception from the SDK is printed and swallowed, so
        // no listener hears of it.
        try {
            if (rewardAd != null) {
                rewardAd.show(activity, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceiceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The listener and the flag are set before the load starts, so the callbacks of that load
        // already see bidding mode.
        this.biddingListener = biddingListener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serviceiceExtras, localExtras);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serviceiceExtras, Map<String, Object> localExtras, ATBidRequestInfoListener listener) {
        // Request info for header bidding is not provided; the listener is never called.
        Log.e(getNetworkName(), "not support");
    }

    @Override
    public String getNetworkSDKVersion() {
        return WindAds.getVersion();
    }

    //Network Name
    @Override
    public String getNetworkName() {
        return "tobid";
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    /**
     * A non-static inner class, so it reads and writes the enclosing adapter's fields and
     * listeners.
     */
    public class AdListener implements WMRewardAdListener {
        @Override
        public void onVideoAdLoadSuccess(String s) {
            if (isC2SBidding && rewardAd != null) {
                // The starting price stays when the cache list is null, empty, or has no entry
                // whose placement id equals s. If several entries match, the last one in the list
                // wins.
                String ecpm = "10";
                if (rewardAd.checkValidAdCaches() != null && !rewardAd.checkValidAdCaches().isEmpty()) {
                    for (AdInfo adInfo : rewardAd.checkValidAdCaches()) {
                        if (adInfo.getPlacementId().equals(s)) {
                            ecpm = adInfo.geteCPM();
                        }
                    }
                }
                // The price string is parsed as a double in RMB cents, and the current time in
                // milliseconds serves as the bid id. For example, a matching cache entry with eCPM
                // "35.5" gives success(35.5, …).
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(Double.parseDouble(ecpm), System.currentTimeMillis() + "", new TobidBiddingNotice(null), ATAdConst.CURRENCY.RMB_CENT), null);
            } else {
                // Plain (non-bidding) load path: the ad is reported as cached.
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        @Override
        public void onVideoAdPlayStart(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onVideoAdClicked(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }

        @Override
        public void onVideoAdPlayEnd(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
        }

        @Override
        public void onVideoAdClosed(AdInfo adInfo) {
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }


        @Override
        public void onVideoAdLoadError(WindMillError windMillError, String s) {
            // Routed through onAdLoadError so that bidding mode decides the channel, with the SDK
            // error code turned into a string.
            onAdLoadError(String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
        }

        @Override
        public void onVideoAdPlayError(WindMillError windMillError, String s) {
            // Play failures go to the impression listener, never to the load or bidding channel.
            if (mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
            }
        }
    }
}
