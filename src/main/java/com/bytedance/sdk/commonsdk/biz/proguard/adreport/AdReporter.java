package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdBizInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.sdk.core.json.JSet;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for batched ad statistics uploads built from a set of AdBizInfo. Subclasses turn the set
 * into the "stats" array, and getParams wraps it into the request.
 */
public abstract class AdReporter extends BaseRequest {
    protected static final String SKIP_NUM = "skipNum";
    protected static final String LOAD_AD_SUC_NUM = "loadAdSucNum";
    protected static final String LOAD_AD_FAIL_NUM = "loadAdFailNum";
    protected static final String AD_TYPE = "adType";
    protected static final String CLOSE_NUM = "closeNum";
    protected static final String SHOW_NUM = "showNum";
    private static final int REWARDED_VIDEO_TYPE = 1;
    private static final int FULL_VIDEO_TYPE = 2;
    private static final int SPLASH_TYPE = 3;
    private static final int BANNER_TYPE = 4;
    private static final int INTERSTITIAL_TYPE = 5;
    private static final int NATIVE_EXPRESS_TYPE = 6;
    private static final int DRAW_VIDEO_TYPE = 7;
    protected static final String REQUEST_NUM = "requestNum ";
    private static final int NOVEL_VIDEO_TYPE = 11;
    protected static final String REWARD_PLAY_NUM = "rewardPlayNum";
    protected static final String ADP_ID = "adpId";
    protected static final String PLACE_ID = "placeId";
    protected static final String ADP = "adp";
    protected static final String CLICK_NUM = "clickNum";
    protected static final String FINISH_PLAY_NUM = "finishPlayNum";
    private final JSet<AdBizInfo> adBizInfos;

    public AdReporter(JSet<AdBizInfo> adBizInfos) {
        this.adBizInfos = adBizInfos;
    }

    /**
     * Matching is case-sensitive, so "drawVideo" gives 0 rather than 7. Unknown names give 0. A
     * null name throws NullPointerException from the string switch.
     */
    protected int getAdTypeId(String adType) {
        switch (adType) {
            case "rewardedVideo":
                return REWARDED_VIDEO_TYPE;
            case "fullVideo":
                return FULL_VIDEO_TYPE;
            case "splash":
                return SPLASH_TYPE;
            case "banner":
                return BANNER_TYPE;
            case "interstitial":
                return INTERSTITIAL_TYPE;
            case "nativeExpress":
                return NATIVE_EXPRESS_TYPE;
            case "drawvideo":
                return DRAW_VIDEO_TYPE;
            case "novelVideo":
                    return NOVEL_VIDEO_TYPE;
        }
        return 0;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        long time = System.currentTimeMillis();
        Map<String, Object> commonParams = getCommonParams();
        Map<String, Object> dataParams = getDefaultParams();
        // With a null or empty set, "stats" is left out and buildStats is never called, so the
        // data holds only the default parameters.
        if (adBizInfos != null && adBizInfos.size() > 0) {
            dataParams.put("stats", buildStats(adBizInfos));
        }
        String dataString = new JSONObject(dataParams).toString();
        // The logged time covers building and serializing the stats, not sending the request.
        Logger2.debug5("[stat] ,"+getRequestUrl()+" data: " + dataString + ", time:" + (System.currentTimeMillis() - time));
        // Only the serialized data block is encrypted. The common parameters stay unencrypted
        // beside it under their own keys.
        commonParams.put("data", encryptParams(dataString, "YOUR_APP_KEY"));
        return commonParams;
    }

    /** The "stats" array; the subclasses build it in buildStatArray. */
    protected JSONArray buildStats(JSet<AdBizInfo> staticsList) throws Throwable {
        return buildStatArray(staticsList);
    }

    protected abstract JSONArray buildStatArray(JSet<AdBizInfo> staticsList) throws Throwable;

    /** The numeric ad type the backend expects for an ad type name (see getAdTypeId). */
    protected int adTypeName(String adType) {
        return getAdTypeId(adType);
    }

    protected int convertAdType(String adType) {
        return getAdTypeId(adType);
    }
}
