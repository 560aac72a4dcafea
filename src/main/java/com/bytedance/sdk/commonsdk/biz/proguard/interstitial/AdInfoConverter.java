/*
 * Builds a new AdInfo2 for tracking from a loaded ad: the placement id and ad type come from the
 * root info, while price, network, source, segment and bidding fields are copied from the
 * ATAdInfo, with the firm id also mapped to a network type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

import com.anythink.core.api.ATAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * TopOnSDK 广告信息转换成我们需要的广告信息
 */
public class AdInfoConverter {
    public static AdInfo2 buildTrackingInfo(AdInfo2 rootAdInfo, ATAdInfo adInfo) {
        AdInfo2 trackingInfo = new AdInfo2(rootAdInfo.getPlaceId(),rootAdInfo.getAdType());
        trackingInfo.setEcpm(String.valueOf(adInfo.getEcpm()));
        trackingInfo.setNetworkPlacementId(adInfo.getNetworkPlacementId());
        trackingInfo.setNetworkType(NetworkTypeMapper.toNetworkType(adInfo.getNetworkFirmId()));
        trackingInfo.setNetworkFirmId(adInfo.getNetworkFirmId());
        trackingInfo.setShowId(adInfo.getShowId());
        trackingInfo.setAdSourceId(adInfo.getAdsourceId());
        trackingInfo.setAdSourceIndex(adInfo.getAdsourceIndex());
        trackingInfo.setSegmentName(adInfo.getCustomRule());
        // Request id and expiry come from the optional extra map, and a missing map or key yields
        // null and 0. A failed cast is caught and printed, which leaves the later extra-map fields
        // unset while the setters below still run.
        if(adInfo.getExtInfoMap() != null){
            try{
                if(adInfo.getExtInfoMap().get("request_id") != null){
                    trackingInfo.setRequestId((String)adInfo.getExtInfoMap().get("request_id"));
                }else {
                    trackingInfo.setRequestId(null);
                }
                if(adInfo.getExtInfoMap().get("expireTimestamp") != null){
                    // The (long) cast unboxes only a Long; any other type throws
                    // ClassCastException, which is caught below.
                    trackingInfo.setExpireTimestamp((long)adInfo.getExtInfoMap().get("expireTimestamp"));
                }else {
                    trackingInfo.setExpireTimestamp(0L);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            trackingInfo.setRequestId(null);
            trackingInfo.setExpireTimestamp(0L);
        }
        trackingInfo.setSegmentId(adInfo.getSegmentId());
        trackingInfo.setABTestId(adInfo.getABTestId());
        // Only a flag of exactly 1 counts as bidding.
        trackingInfo.setBidding(adInfo.isHeaderBiddingAdsource() == 1);

        return trackingInfo;
    }
}
