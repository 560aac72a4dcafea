/*
 * Describes one ad result. It holds the placement ids, the network and source, the ecpm and icpm
 * price strings, an expiry, A/B test and segment data, and show, step and transaction tracking
 * values. A uuid is generated at construction and generated again each time setEcpm is called.
 * Fields are package-private, so classes in this package can also set them directly and bypass
 * setEcpm's uuid refresh.
 */
package com.hz.wzsdk.core.ad;

import java.io.Serializable;
import java.util.UUID;

public class WzAdInfo implements Serializable {
     /**
      * Package-private, so writes from this package skip the setters.
      */
     String adSourceId;
     int adSourceIndex;
     int adType;
     /**
      * Prices are kept as the strings given; nothing here parses or validates them.
      */
     String ecpm;

     String icpm;
     long expireTimestamp;
     String hzPlaceId;
     NetworkType networkType;
     String networkPlacementId;
     String placeId;
     String requestId;
     /**
      * A random UUID with its dashes removed (32 hex characters) followed by the current epoch
      * milliseconds, usually 13 digits, for a 45-character value.
      */
     String uuid;

    int aBTestId;
    int segmentId;
    String segmentName;
     boolean isSelfRender; // 是否是自渲染广告

    /**
     * Every instance starts with a fresh uuid, so two infos for the same placeId and adType still
     * differ.
     */
    public WzAdInfo(String placeId, int adType) {
        this.placeId = placeId;
        this.adType = adType;
        // replaceAll takes a regex, but "-" has no special meaning there, so only the dashes are
        // removed.
        this.uuid = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
    }

    /**
     * Also replaces the uuid, so each price assignment yields a new identifier. Anything keyed on
     * the previous uuid, including one set through setUuid, no longer matches.
     */
    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        this.uuid = UUID.randomUUID().toString().replaceAll("-", "") + System.currentTimeMillis();
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public int getAdSourceIndex() {
        return adSourceIndex;
    }

    public int getAdType() {
        return adType;
    }

    public String getEcpm() {
        return ecpm;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getHzPlaceId() {
        return hzPlaceId;
    }

    public String getIcpm() {
        return icpm;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public String getShowId() {
        return showId;
    }

    public int getStepNum() {
        return stepNum;
    }

    public String getTransId() {
        return transId;
    }

    /**
     * Declared after the getters that use them; Java allows field use before the declaration
     * inside methods.
     */
    String showId;
    int stepNum;
    String transId;

    public String getUuid() {
        return uuid;
    }

    public int getaBTestId() {
        return aBTestId;
    }

    public boolean isSelfRender() {
        return isSelfRender;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public void setAdSourceIndex(int adSourceIndex) {
        this.adSourceIndex = adSourceIndex;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public void setHzPlaceId(String hzPlaceId) {
        this.hzPlaceId = hzPlaceId;
    }

    public void setIcpm(String icpm) {
        this.icpm = icpm;
    }

    public void setNetworkPlacementId(String networkPlacementId) {
        this.networkPlacementId = networkPlacementId;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    public void setSelfRender(boolean selfRender) {
        isSelfRender = selfRender;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * Overrides the generated uuid only until the next setEcpm call, which generates a new one.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setaBTestId(int aBTestId) {
        this.aBTestId = aBTestId;
    }
}
