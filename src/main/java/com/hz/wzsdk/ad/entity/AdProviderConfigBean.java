/*
 * Holds one ad provider's request settings as a plain serializable bean: an active flag, a key, a
 * remark, a provider id, and five minimum gaps between successful requests, one per ad type. It
 * has no logic of its own. Each getter returns the field as last set, and a numeric field that is
 * never set stays 0.
 */
package com.hz.wzsdk.ad.entity;

import java.io.Serializable;

public class AdProviderConfigBean implements Serializable {
    private int active;//是否活跃
    private String key;
    private String remark;
    private int providerId;//运营商id
    /**
     * All five interval fields are longs in milliseconds. For example, 30000 here means a 30
     * second gap after a successful banner request.
     */
    private long bannerInterval;//banner广告请求成功的时间间隔 ms
    private long fullInterval;//插屏广告+全屏视频请求成功的时间间隔 ms
    private long infoFlowInterval;//信息流广告请求成功的时间间隔 ms
    private long chatInterval;//聊天视频达成条件广告请求成功的时间间隔 ms
    private long videoInterval;//视频单独请求请求成功的时间间隔 ms

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public long getBannerInterval() {
        return bannerInterval;
    }

    public void setBannerInterval(long bannerInterval) {
        this.bannerInterval = bannerInterval;
    }

    public long getFullInterval() {
        return fullInterval;
    }

    public void setFullInterval(long fullInterval) {
        this.fullInterval = fullInterval;
    }

    public long getInfoFlowInterval() {
        return infoFlowInterval;
    }

    public void setInfoFlowInterval(long infoFlowInterval) {
        this.infoFlowInterval = infoFlowInterval;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getChatInterval() {
        return chatInterval;
    }

    public void setChatInterval(long chatInterval) {
        this.chatInterval = chatInterval;
    }

    public long getVideoInterval() {
        return videoInterval;
    }

    public void setVideoInterval(long videoInterval) {
        this.videoInterval = videoInterval;
    }
}
