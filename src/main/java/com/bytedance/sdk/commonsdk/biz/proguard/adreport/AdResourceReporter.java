package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

import com.bytedance.sdk.commonsdk.biz.proguard.http2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.bean.AdResourceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.hz.sdk.core.json.JSet;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Same flow as AdReporter, but over AdResourceInfo items. The keys and numeric ad type ids are
 * kept identical so both reports use the same values.
 */
public abstract class AdResourceReporter extends BaseRequest {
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
    private final JSet<AdResourceInfo> adResourceInfos;

    public AdResourceReporter(JSet<AdResourceInfo> adResourceInfos) {
        this.adResourceInfos = adResourceInfos;
    }

    /**
     * Names must match exactly. "novelVideo" maps to 11, and anything unrecognized maps to 0. A
     * null adType throws NullPointerException before any case is tried.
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
        // buildStats runs only for a non-empty set. Otherwise the payload carries just the default
        // parameters with no "stats" key.
        if (adResourceInfos != null && adResourceInfos.size() > 0) {
            dataParams.put("stats", buildStats(adResourceInfos));
        }
        String dataString = new JSONObject(dataParams).toString();
        // The elapsed time includes buildStats, so slow per-item lookups in a subclass show up
        // here.
        Logger2.debug5("[stat] ,"+getRequestUrl()+" data: " + dataString + ", time:" + (System.currentTimeMillis() - time));
        // The stats end up only inside the encrypted "data" value, never as separate plain
        // parameters.
        commonParams.put("data", encryptParams(dataString, "YOUR_APP_KEY"));
        return commonParams;
    }

    protected abstract JSONArray buildStats(JSet<AdResourceInfo> staticsList) throws Throwable;
}
