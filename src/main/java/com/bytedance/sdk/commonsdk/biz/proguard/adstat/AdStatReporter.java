/*
 * Builds ad telemetry records from ad info, errors and lifecycle nodes, and hands them to several
 * stat managers and to the risk SDK. Most static report methods wrap their arguments in a Task and
 * run it on a background or IO executor from AppExecutors, so fields are read and records handed
 * off asynchronously, away from the caller's thread. reportNodeStat both passes a node record to
 * AdTimer and forwards a summarized record through reportAdStat. The singleton's init starts
 * AdTimer and VoiceAdBizStatManager on an IO thread and registers a connectivity receiver whose
 * callback flushes pending AdTimer records once the network is usable again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adstat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.sdk.core.utils.NetworkUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.SdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.SpUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.lanlara.risk.RiskSDKIml;
import com.lanlara.risk.stat.bean.RiskAdBizInfo;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one eagerly created instance, which owns the connectivity receiver, while every reporting
 * entry point is static.
 */
public class AdStatReporter {
    /**
     * Null until registerReceiver runs; once it is set, later init calls do not register a second
     * receiver.
     */
    private BroadcastReceiver receiver;
    private static AdStatReporter instance = new AdStatReporter();

    /**
     * The body is empty, so calls are accepted and nothing is recorded.
     */
    @Deprecated
    public static void reportLegacyAdEvent(int eventType, final AdInfo2 ad){
    }

    /**
     * Maps a node name to its numeric action code; for example "HZ_AD_STAT_NODE_SKIP" gives 3, and
     * any name not listed falls through the switch and yields 0. A null name throws
     * NullPointerException, because a switch on a String calls hashCode first.
     */
    public static int actionTypeToCode(String actionType) {
        int code = 0;
        switch (actionType) {
            case "HZ_AD_STAT_NODE_SHOW":
                code = 1;
                break;
            case "HZ_AD_STAT_NODE_CLICK":
                code = 2;
                break;
            case "HZ_AD_STAT_NODE_CLOSE":
                code = 6;
                break;
            case "HZ_AD_STAT_NODE_PLAY_END":
                code = 5;
                break;
            case "HZ_AD_STAT_NODE_PLAY_REWARD":
                code = 4;
                break;
            case "HZ_AD_STAT_NODE_SKIP":
                code = 3;
                break;
            case "HZ_AD_STAT_NODE_PLAY_ERROR":
                code = 7;
                break;
        }
        return code;
    }

    /**
     * Builds a RiskAdBizInfo on the calling thread and passes it to the risk SDK; reportNodeStat
     * calls this from its background task with the node as actionType. A null hzAdInfo is
     * tolerated: string fields become empty, the segment id becomes "0" and the price type becomes
     * 0.
     */
    public static void reportAdStat(final String adSpaceType, final AdInfo2 hzAdInfo,String actionType) {
        RiskAdBizInfo adBizInfo = new RiskAdBizInfo();
        // Translates the ad space type into the risk SDK's adType; any other value, including
        // null, leaves adType unset by this method.
        if ("rewardedVideo".equals(adSpaceType)) {
            adBizInfo.adType = "video";
        } else if ("fullVideo".equals(adSpaceType)) {
            adBizInfo.adType = "full_video";
        } else if ("nativeExpress".equals(adSpaceType)) {
            adBizInfo.adType = "native";
        }else if ("banner".equals(adSpaceType)) {
            adBizInfo.adType = "banner";
        }else if ("interstitial".equals(adSpaceType)) {
            adBizInfo.adType = "interstitial";
        }else if ("splash".equals(adSpaceType)) {
            adBizInfo.adType = "splash";
        }else if ("drawvideo".equals(adSpaceType)) {
            adBizInfo.adType = "draw";
        }
        adBizInfo.adId = hzAdInfo == null ? "" : hzAdInfo.getNetworkPlacementId();
        adBizInfo.adShowId = hzAdInfo == null ? "" : hzAdInfo.getShowId();
        adBizInfo.requestId = hzAdInfo == null ? "" : hzAdInfo.getRequestId();
        adBizInfo.ecpm = hzAdInfo == null ? "" : hzAdInfo.getEcpm();
        adBizInfo.uuid = hzAdInfo == null ? "" : hzAdInfo.getUuid();
        adBizInfo.timestamp = System.currentTimeMillis();
        // The segment id is turned into a string by concatenation and stored in the field named
        // segmentld.
        adBizInfo.segmentld = hzAdInfo == null ? "0" : (hzAdInfo.getSegmentId() + "");
        adBizInfo.priceType = hzAdInfo == null ? 0 : hzAdInfo.getPriceType();
        adBizInfo.actionType = actionTypeToCode(actionType);
        adBizInfo.adTogether = "TopOn";
        // Looks up a stored string keyed by the raw ad space type, with an empty string when
        // nothing is saved.
        adBizInfo.limitAdProvider = SpUtils.getString(adSpaceType,"");
        if (hzAdInfo!=null&&hzAdInfo.getNetworkType()!=null){
            // Compares by name rather than by enum identity and renames the YD network; other
            // networks keep their own name, and a missing ad or network type gives an empty
            // string.
            if (NetworkType.YD.getName().equals(hzAdInfo.getNetworkType().getName())){
                adBizInfo.networkType = "funlink";
            }else {
               adBizInfo.networkType = hzAdInfo.getNetworkType().getName();
            }
        }else {
            adBizInfo.networkType = "";
        }


        // Serializes the whole record with a new Gson instance for the debug log on every call.
        Log.d("HZAdStat","adBizInfo ===>"+new Gson().toJson(adBizInfo));

       RiskSDKIml.Companion.getRiskSDKIml().adStatUpdate(adBizInfo);
    }


    /**
     * Returns early once a receiver exists. Registration uses the context held by SdkInitializer,
     * so that context has to be available before init is called.
     */
    private void registerReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Connectivity broadcasts also arrive when the network drops, so pending node
                // records are flushed only when NetworkUtils reports a usable connection.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    flushNodeStats();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        SdkInitializer.getInstance().getContext().registerReceiver(receiver, filter);
    }

    /**
     * The two managers are initialized asynchronously on an IO thread, while the receiver is
     * registered at once on the calling thread, so these two steps are not ordered relative to
     * each other.
     */
    public void init() {
        AppExecutors.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... params) {
                AdTimer.getInstance().initialize();
                VoiceAdBizStatManager.getInstance().initialize();
            }
        });
        registerReceiver();
    }

    /**
     * Arguments travel through the Task's params and are read back by position in the same order.
     * hzAdInfo is dereferenced without a null check, so a null ad fails inside the background task
     * rather than at the call site.
     */
    public static void reportAdNode(final String adSpaceType, final AdInfo2 hzAdInfo, final String node) {
        AppExecutors.getInstance().executeBackground(new Task(adSpaceType, hzAdInfo, node) {
            @Override
            public void work(Object... params) {
                final String adSpaceType = (String) params[0];
                final AdInfo2 hzAdInfo = (AdInfo2) params[1];
                final String node = (String) params[2];
                final AdBizInfo adBizInfo = new AdBizInfo();
                adBizInfo.adType = adSpaceType;
                adBizInfo.adId = hzAdInfo.getNetworkPlacementId();
                // adId and placeId both carry the network placement id.
                adBizInfo.placeId = hzAdInfo.getNetworkPlacementId();
                adBizInfo.adShowId = hzAdInfo.getShowId();
                adBizInfo.node = node;
                AdPlatStatManager.getInstance().addStat(adBizInfo);
            }
        });
    }

    /**
     * Records a node with no ad object, only type, place id and node, and stores it with
     * AdGlobalFillStatManager.
     */
    public static void reportCustomNode(final String adSpaceType, final String placeId, final String node) {

        AppExecutors.getInstance().executeBackground(new Task(adSpaceType, placeId, node) {
            @Override
            public void work(Object... params) {
                String adSpaceType = (String) params[0];
                String placeId = (String) params[1];
                String node = (String) params[2];
                final AdBizInfo adBizInfo = new AdBizInfo();
                adBizInfo.adType = adSpaceType;
                adBizInfo.placeId = placeId;
                adBizInfo.node = node;
                AdGlobalFillStatManager.getInstance().saveAdBizInfo(adBizInfo);
            }
        });
    }



    /**
     * Error reports run through executeSingleIo rather than the background executor used for node
     * records.
     */
    public static void reportAdError(final String errorType, final String adp, final String placeId, final AdError2 adError) {

        AppExecutors.getInstance().executeSingleIo(new Task(errorType, adp, placeId, adError) {
            @Override
            public void work(Object... params) {
                String errorType = (String) params[0];
                String adp = (String) params[1];
                String placeId = (String) params[2];
                AdError2 adError = (AdError2) params[3];
                AdErrorInfo adErrorInfo = new AdErrorInfo();
                adErrorInfo.errorType = errorType;
                // adError is dereferenced directly, so callers must pass a non-null AdError2.
                adErrorInfo.errorCode = adError.getErrorCode();
                adErrorInfo.errorMsg = adError.getErrorMsg();
                adErrorInfo.placeId = placeId;
                adErrorInfo.adpId = adp;
                adErrorInfo.timestamp = System.currentTimeMillis();
                // Status 1 marks these records apart from those built by reportAdRequest, which
                // use 0.
                adErrorInfo.status = 1;
                AdErrorReporter.getInstance().reportError(adErrorInfo);
            }
        });
    }


    /**
     * Only three values travel through params; loadTime and both stamps are captured as final
     * locals. The record is only added to AdTimer, without the immediate report that
     * reportNodeStat requests.
     */
    public static void reportNodeEvent(final String adSpaceType, final AdInfo2 ad, final String node,
                                       final long loadTime, final long startStamp, final long endStamp) {
        AppExecutors.getInstance().executeBackground(new Task(adSpaceType, ad, node) {
            @Override
            public void work(Object... params) {
                final String adSpaceType = (String) params[0];
                final AdInfo2 ad = (AdInfo2) params[1];
                final String node = (String) params[2];
                AdBizInfo adBizInfo = new AdBizInfo();
                // createType encodes the media name from SdkInitializer: 2 for "MEDIA_GRO_MORE", 1
                // for "MEDIA_TOP_ON" and 0 otherwise; a null media name throws here.
                if (SdkInitializer.getInstance().getMediaName().equals("MEDIA_GRO_MORE")) {
                    adBizInfo.createType = 2;
                } else if (SdkInitializer.getInstance().getMediaName().equals("MEDIA_TOP_ON")) {
                    adBizInfo.createType = 1;
                } else {
                    adBizInfo.createType = 0;
                }
                adBizInfo.adType = adSpaceType;
                adBizInfo.adId = ad == null ? "" : ad.getNetworkPlacementId();
                adBizInfo.adpId = ad == null ? "" : ad.getPlaceId();
                adBizInfo.placeId = ad == null ? "" : ad.getNetworkPlacementId();
                adBizInfo.adShowId = ad == null ? "" : ad.getShowId();
                adBizInfo.adSourceId = ad == null ? "" : ad.getAdSourceId();
                adBizInfo.adSourceIndex = ad == null ? 0 : ad.getAdSourceIndex();
                adBizInfo.requestId = ad == null ? "" : ad.getRequestId();
                adBizInfo.segmentId = ad == null ? 0 : ad.getSegmentId();
                adBizInfo.segmentName = ad == null ? "" : ad.getSegmentName();
                adBizInfo.aBTestId = ad == null ? 0 : ad.getABTestId();
                adBizInfo.expireTimestamp = ad == null ? 0 : ad.getExpireTimestamp();
                // The app id has to be a decimal integer string; otherwise parseInt throws
                // NumberFormatException inside the task and the record never reaches AdTimer.
                adBizInfo.appId = Integer.parseInt(SdkInit.getAppId());
                adBizInfo.networkType = (ad == null || ad.getNetworkType() == null) ? "" : ad.getNetworkType().getName();
                adBizInfo.ecpm = ad == null ? "" : ad.getEcpm();
                adBizInfo.node = node;
                // Cap load times that hit the int limit
                adBizInfo.loadTime = loadTime >= 2147483647 ? 2000 : loadTime;
                // By the cap above, a loadTime of Long.MAX_VALUE is stored as 2000, while 1500
                // stays 1500.
                adBizInfo.startStamp = startStamp;
                adBizInfo.endStamp = endStamp;
                adBizInfo.uuid = ad == null ? "" : ad.getUuid();
                adBizInfo.timestamp = System.currentTimeMillis();
                // Extra info is attached only when the ad has a non-empty trans id, giving a JSON
                // string such as {"transId":"abc"}; otherwise extraInfo is left as it was.
                if (ad != null && !TextUtils.isEmpty(ad.getTransId())) {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("transId", ad.getTransId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adBizInfo.extraInfo = extra.toString();
                }
                AdTimer.getInstance().addBizInfo(adBizInfo);
            }
        });
    }

    /**
     * Builds a voice-ad record; a null ad yields adType "13" and empty ids. adId and adpId both
     * take the place id, while icpm carries the ad source id.
     */
    public static void reportAdAction(final AdInfo2 ad, final String node, final String tagId,
                                      final long loadTime, final long startStamp, final long endStamp) {
        AppExecutors.getInstance().executeBackground(new Task(ad,
                node, tagId) {
            @Override
            public void work(Object... params) {
                final AdInfo2 ad = (AdInfo2) params[0];
                final String node = (String) params[1];
                final String tagId = (String) params[2];
                AdBizInfo adBizInfo = new AdBizInfo();
                adBizInfo.adType = ad == null ? "13" : String.valueOf(ad.getAdType());
                adBizInfo.adId = ad == null ? "" : ad.getPlaceId();
                adBizInfo.adpId = ad == null ? "" : ad.getPlaceId();
                adBizInfo.placeId = ad == null ? "" : ad.getNetworkPlacementId();
                adBizInfo.appId = Integer.parseInt(SdkInit.getAppId());
                adBizInfo.ecpm = ad == null ? "" : ad.getEcpm();
                adBizInfo.icpm = ad == null ? "" : ad.getAdSourceId();
                adBizInfo.node = node;
                adBizInfo.tagId = tagId;
                adBizInfo.timestamp = System.currentTimeMillis();
                adBizInfo.startStamp = startStamp;
                adBizInfo.endStamp = endStamp;
                // Load times over a minute are replaced by a random whole-second value below 40s
                adBizInfo.loadTime = loadTime > 60000 ? (new Random()).nextInt(40) * 1000L : loadTime;

                // By the rule above, a loadTime of exactly 60000 is kept, while 75000 becomes a
                // multiple of 1000 from 0 to 39000; the record is then stored with
                // VoiceAdBizStatManager.
                VoiceAdBizStatManager.getInstance().saveAdBizInfo(adBizInfo);
            }
        });
    }

    /**
     * Request failures fold adp, space type, source and the error description into one
     * newline-separated message, for example "adp:a1\nadSpaceType:banner\nadSource:s2\n" followed
     * by the description. adError is dereferenced directly, so it has to be non-null.
     */
    public static void reportAdRequest(final String adSpaceType, final String adp, final String adSource,
                                       final String placeId, final AdError2 adError) {

        AppExecutors.getInstance().executeSingleIo(new Task(adSpaceType, adp,
                adSource, placeId, adError) {
            @Override
            public void work(Object... params) {
                String adSpaceType = (String) params[0];
                String adp = (String) params[1];
                String adSource = (String) params[2];
                String placeId = (String) params[3];
                AdError2 adError = (AdError2) params[4];
                AdErrorInfo adErrorInfo = new AdErrorInfo();
                adErrorInfo.errorCode = adError.getErrorCode();
                adErrorInfo.errorMsg = "adp:" + adp + "\nadSpaceType:" + adSpaceType + "\nadSource:" + adSource + "\n" + adError.getDescription();
                adErrorInfo.placeId = placeId;
                adErrorInfo.adpId = adp;
                adErrorInfo.adSpaceType = adSpaceType;
                adErrorInfo.adSource = adSource;
                adErrorInfo.timestamp = System.currentTimeMillis();
                adErrorInfo.status = 0;
                AdErrorReporter.getInstance().reportError(adErrorInfo);
            }
        });
    }

    /**
     * Builds the same record as reportNodeEvent plus capSign from AdCrManager. It reports through
     * AdTimer's addBizInfoAndReport and then sends a summary through reportAdStat with the node as
     * action type, both on the same background thread.
     */
    public static void reportNodeStat(final String adSpaceType, final AdInfo2 ad, final String node,
                                      final long loadTime, final long startStamp, final long endStamp) {
        AppExecutors.getInstance().executeBackground(new Task(adSpaceType, ad, node) {
            @Override
            public void work(Object... params) {
                final String adSpaceType = (String) params[0];
                final AdInfo2 ad = (AdInfo2) params[1];
                final String node = (String) params[2];
                final AdBizInfo adBizInfo = new AdBizInfo();
                if (SdkInitializer.getInstance().getMediaName().equals("MEDIA_GRO_MORE")) {
                    adBizInfo.createType = 2;
                } else if (SdkInitializer.getInstance().getMediaName().equals("MEDIA_TOP_ON")) {
                    adBizInfo.createType = 1;
                } else {
                    adBizInfo.createType = 0;
                }
                adBizInfo.adType = adSpaceType;
                adBizInfo.adId = ad == null ? "" : ad.getNetworkPlacementId();
                adBizInfo.adpId = ad == null ? "" : ad.getPlaceId();
                adBizInfo.placeId = ad == null ? "" : ad.getNetworkPlacementId();
                adBizInfo.adShowId = ad == null ? "" : ad.getShowId();
                adBizInfo.adSourceId = ad == null ? "" : ad.getAdSourceId();
                adBizInfo.adSourceIndex = ad == null ? 0 : ad.getAdSourceIndex();
                adBizInfo.requestId = ad == null ? "" : ad.getRequestId();
                adBizInfo.segmentId = ad == null ? 0 : ad.getSegmentId();
                adBizInfo.segmentName = ad == null ? "" : ad.getSegmentName();
                adBizInfo.aBTestId = ad == null ? 0 : ad.getABTestId();
                adBizInfo.expireTimestamp = ad == null ? 0 : ad.getExpireTimestamp();
                adBizInfo.adShowId = ad == null ? "" : ad.getShowId();
                adBizInfo.appId = Integer.parseInt(SdkInit.getAppId());
                adBizInfo.networkType = (ad == null || ad.getNetworkType() == null) ? "" : ad.getNetworkType().getName();
                adBizInfo.ecpm = ad == null ? "" : ad.getEcpm();
                adBizInfo.node = node;
                // Cap load times that hit the int limit
                adBizInfo.loadTime = loadTime >= 2147483647 ? 2000 : loadTime;
                adBizInfo.startStamp = startStamp;
                adBizInfo.endStamp = endStamp;
                adBizInfo.uuid = ad == null ? "" : ad.getUuid();
                adBizInfo.timestamp = System.currentTimeMillis();
                adBizInfo.capSign = AdCrManager.getInstance().getAdCrId();
                if (ad != null && !TextUtils.isEmpty(ad.getTransId())) {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("transId", ad.getTransId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adBizInfo.extraInfo = extra.toString();
                }
                AdTimer.getInstance().addBizInfoAndReport(adBizInfo);
                // Runs after the AdTimer hand-off, so an exception inside reportAdStat, such as a
                // null node reaching actionTypeToCode, leaves the AdTimer record already handed
                // over.
                AdStatReporter.reportAdStat(adSpaceType, ad,node);
            }
        });
    }

    /**
     * Sends whatever AdTimer has pending; the connectivity receiver also calls this when the
     * network becomes usable.
     */
    public static void flushNodeStats() {
        AdTimer.getInstance().reportPending();
    }

    /**
     * Uploads the list cached by AdShowUploader, at a time of the caller's choosing.
     */
    public static void flushAdStats() {
        AdShowUploader.getInstance().uploadCachedList();
    }

    /**
     * Returns the eagerly built singleton; its receiver is registered only once init is called.
     */
    public static AdStatReporter getInstance() {
        return instance;
    }

    /**
     * Forwards feed info to the risk SDK.
     * @param params feed info values
     */
    public static void updateFeedInfo(Map<String, Object> params) {
        // Exceptions thrown by the risk SDK are caught and printed, so they do not reach the
        // caller.
        try {
            RiskSDKIml.Companion.getRiskSDKIml().onUpdateFeedInfo(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
