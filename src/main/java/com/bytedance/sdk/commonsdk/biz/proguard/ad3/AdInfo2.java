/*
 * Carries the attributes of one ad being loaded or shown: its placement, the network and source
 * that supplied it, its price figures, display texts and identifiers. The constructor fixes the
 * place id and ad type and gives the object a generated uuid. Every other field starts at the Java
 * default (null, 0 or false) until a setter or same-package code fills it. setEcpm replaces the
 * uuid each time it runs, so the uuid matches the last price assignment unless setUuid is called
 * after it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad3;

import com.hz.ad.sdk.type.NetworkType;

import java.util.UUID;

public class AdInfo2 {
    private String adToken;

    /**
     * Removing the four dashes leaves 32 hex characters, so the uuid is those characters followed
     * directly by the decimal millisecond count, with no separator. Nothing checks placeId, so it
     * may be null.
     */
    public AdInfo2(String placeId, int adType) {
        this.placeId = placeId;
        this.adType = adType;
        // random UUID without dashes, followed by the current time in millis
        this.uuid = UUID.randomUUID().toString().replaceAll("-","") + System.currentTimeMillis();
    }
    /**
     * Issues a fresh uuid on every call, even when the same ecpm is set again, so two calls give
     * two different uuids. Any uuid set earlier through setUuid is discarded. The ecpm is stored
     * as text and is not parsed.
     */
    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        this.uuid = UUID.randomUUID().toString().replaceAll("-","") + System.currentTimeMillis();
    }

    public String getIcpm() {
        return icpm;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public int getAdSourceIndex() {
        return adSourceIndex;
    }

    public void setAdSourceIndex(int adSourceIndex) {
        this.adSourceIndex = adSourceIndex;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public String getShowId() {
        return showId;
    }

    public int getAdType() {
        return adType;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public int getStepNum() {
        return stepNum;
    }

    /** Token of the voice ad shown (SpeechVoiceAd). */
    public void setAdToken(String adToken) {
        this.adToken = adToken;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    /**
     * Returns 0 until setExpireTimestamp is called; the value is stored as given, with no unit
     * conversion or check.
     */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setABTestId(int aBTestId) {
        this.aBTestId = aBTestId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTransId() {
        return transId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public String getHzPlaceId() {
        return hzPlaceId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * icpm is stored apart from ecpm, and unlike setEcpm this setter leaves the uuid unchanged.
     */
    public void setIcpm(String icpm) {
        this.icpm = icpm;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public String getDesc() {
        return desc;
    }

    public String getActionText() {
        return actionText;
    }

    public void setSelfRender(boolean selfRender) {
        this.selfRender = selfRender;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAppSixInfo(String appSixInfo) {
        this.appSixInfo = appSixInfo;
    }

    /**
     * Overrides the generated uuid only until the next setEcpm call, which replaces it again.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    /** The ad source id (as getAdSourceId), as the feed's loggers name it. */
    public String getAdSourceId2() {
        return adSourceId;
    }

    public boolean isBidding() {
        return bidding;
    }

    public String getAppSixInfo() {
        return appSixInfo;
    }

    public void setHzPlaceId(String hzPlaceId) {
        this.hzPlaceId = hzPlaceId;
    }


    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getABTestId() {
        return aBTestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }
    /**
     * These fields have package access, so classes in this package can read and write them
     * directly. Writing ecpm that way does not refresh the uuid as setEcpm does.
     */
    String segmentName;
    int networkFirmId;
    int segmentId;
    String requestId;
    String transId;
    String uuid;
    int adType;
    int priceType;
    /**
     * The display fields are public, so code in any package can change them without going through
     * the setters.
     */
    public int interactionType;
    public String iconUrl;
    int adSourceIndex;
    public String title;
    public String desc;
    public String actionText;
    String ecpm;
    boolean selfRender;
    String adSourceId;
    int aBTestId;
    long expireTimestamp;
    int stepNum;
    String icpm;
    public String appSixInfo;
    /**
     * bidding is private, so code outside this class can change it only through setBidding, and it
     * is false until then.
     */
    private boolean bidding;
    NetworkType networkType;
    String networkPlacementId;
    String placeId;
    String hzPlaceId;
    String showId;
}
