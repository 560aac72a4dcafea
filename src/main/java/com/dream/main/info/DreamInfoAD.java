/*
 * Holds the settings for one ad request, filled through Builder: build copies each builder field
 * into a new DreamInfoAD, and the getters then expose them. The container view is transient, so
 * serialization skips it and it is null after deserializing. positionid has no setter and build
 * never fills it, so it stays null. isAutoRefresh starts false until setAutoRefresh is called on
 * the built object.
 */
package com.dream.main.info;

import android.view.ViewGroup;

import java.io.Serializable;
import java.util.Map;

public class DreamInfoAD implements Serializable {
    /**
     * Transient so serialization skips it; a ViewGroup does not implement Serializable.
     */
    private transient ViewGroup view;
    private int count;
    private String appid;
    private String codeId;
    private String appkey;
    private String placementId;
    private String oaid;
    private int width;
    private int height;
    /**
     * Held by reference: build assigns the builder's map, so later changes to that map are visible
     * here too.
     */
    private Map<String, Object> reward;
    private Map<String, Boolean> adSourceConfig;
    private int adtype;
    private String positionid;
    private boolean isAutoRefresh;

    public ViewGroup getView() {
        return view;
    }

    public int getCount() {
        return count;
    }

    public String getAppid() {
        return appid;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Map<String, Object> getReward() {
        return reward;
    }

    public Map<String, Boolean> getAdSourceConfig() {
        return adSourceConfig;
    }

    public String getOaid() {
        return oaid;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getPositionid() {
        return positionid;
    }

    public boolean isAutoRefresh() {
        return isAutoRefresh;
    }

    /**
     * The only setter on a built object; Builder has no matching method, so auto refresh can only
     * be turned on after build.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        isAutoRefresh = autoRefresh;
    }

    /**
     * Any value left unset keeps the Java default: 0 for count, width, height and adtype, and null
     * for strings, maps and view. build does no validation.
     */
    public static class Builder {
        private ViewGroup view;//广告要填充的 container
        private int count;//广告加载的数量
        private String appid;//广告的appid
        private String codeId;//广告的codeId
        private String appKey;//广告的 key
        private String placementId;//广告的 placementId
        private int width;
        private int height;
        private Map<String, Object> reward;
        private Map<String, Boolean> adSourceConfig;//adn 是否开启
        private String oaid;
        private int adtype;

        public Builder() {
        }

        public Builder setView(ViewGroup view) {
            this.view = view;
            return this;
        }

        public Builder setAdCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAppkey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setReward(Map<String, Object> reward) {
            this.reward = reward;
            return this;
        }

        public Builder setAdSourceConfig(Map<String, Boolean> adSourceConfig) {
            this.adSourceConfig = adSourceConfig;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setAdtype(int adtype) {
            this.adtype = adtype;
            return this;
        }

        /**
         * Each call makes a new DreamInfoAD from the builder's current state, so one builder can
         * produce several requests that share the same view and map objects. The builder's appKey
         * goes into the target's appkey field.
         */
        public DreamInfoAD build() {
            DreamInfoAD dreamInfoAD = new DreamInfoAD();
            dreamInfoAD.view = this.view;
            dreamInfoAD.count = this.count;
            dreamInfoAD.appid = this.appid;
            dreamInfoAD.codeId = this.codeId;
            dreamInfoAD.appkey = this.appKey;
            dreamInfoAD.placementId = this.placementId;
            dreamInfoAD.width = this.width;
            dreamInfoAD.height = this.height;
            dreamInfoAD.reward = this.reward;
            dreamInfoAD.adSourceConfig = this.adSourceConfig;
            dreamInfoAD.oaid = this.oaid;
            dreamInfoAD.adtype = this.adtype;
            return dreamInfoAD;
        }
    }
}
