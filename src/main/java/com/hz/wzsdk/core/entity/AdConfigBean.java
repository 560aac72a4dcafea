/*
 * Carries one set of ad and service identifiers as plain strings, plus one nested object holding
 * five more identifiers. Everything moves in and out through getters and setters with no checks.
 * Every field starts null, and the only accessor with logic is getGame, which hands back a new
 * empty nested object when none was set. The class and its inner class both implement
 * Serializable, so a whole configuration, nested part included, can travel as one object.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

/**
 * Setters store exactly what they are given, including null or empty strings, and getters return
 * it unchanged. Callers must therefore handle a missing ID themselves; only game has a fallback.
 */
public class AdConfigBean implements Serializable {
    private String appid;
    private String appkey;
    private String splashID;
    private String splashShareID;
    private String bannerID;
    private String bannerShareID;
    private String fullID;
    private String fullShareID;
    private String rewardID;
    private String rewardShareID;
    private String feedID;
    private String feedShareID;
    private String feedDialogShareID;
    private String interstitialID;
    private String interstitialShareID;
    private String drawID;
    private String feedSelfID;
    /**
     * The novel and voice fields sit in the same flat object as the ad IDs, and nothing here
     * groups or validates them, so a missing one simply reads back as null.
     */
    private String novelAppId;
    private String novelPositionId;
    private String voiceAppId;
    private String voiceAppKey;
    private String voiceResourceId;
    /**
     * May stay null; getGame hides that from callers but never fills the field in.
     */
    private AdConfigBqGameConfig game;
    /**
     * Kept as a single string; this class neither parses nor checks its contents.
     */
    private String defaultSplashConfig;

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getSplashID() {
        return splashID;
    }

    public String getSplashShareID() {
        return splashShareID;
    }

    public String getBannerID() {
        return bannerID;
    }

    public String getBannerShareID() {
        return bannerShareID;
    }

    public String getFullID() {
        return fullID;
    }

    public String getFullShareID() {
        return fullShareID;
    }

    public String getRewardID() {
        return rewardID;
    }

    public String getRewardShareID() {
        return rewardShareID;
    }

    public String getFeedID() {
        return feedID;
    }

    public String getFeedShareID() {
        return feedShareID;
    }

    public String getFeedDialogShareID() {
        return feedDialogShareID;
    }

    public String getInterstitialID() {
        return interstitialID;
    }

    public String getInterstitialShareID() {
        return interstitialShareID;
    }

    public String getDrawID() {
        return drawID;
    }

    public String getFeedSelfID() {
        return feedSelfID;
    }

    public String getNovelAppId() {
        return novelAppId;
    }

    public String getNovelPositionId() {
        return novelPositionId;
    }

    public String getVoiceAppId() {
        return voiceAppId;
    }

    public String getVoiceAppKey() {
        return voiceAppKey;
    }

    public String getVoiceResourceId() {
        return voiceResourceId;
    }

    public AdConfigBqGameConfig getGame() {
        // When game is null, a new AdConfigBqGameConfig bound to this bean is built but not
        // stored. Each such call returns a different empty object whose getters all return null,
        // and values set on it are lost. Call setGame to keep one.
        return game == null ? new AdConfigBqGameConfig() : game;
    }

    /**
     * Passing null brings back the fallback behaviour of getGame.
     */
    public void setGame(AdConfigBqGameConfig game) {
        this.game = game;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setSplashID(String splashID) {
        this.splashID = splashID;
    }

    public void setSplashShareID(String splashShareID) {
        this.splashShareID = splashShareID;
    }

    public void setBannerID(String bannerID) {
        this.bannerID = bannerID;
    }

    public void setBannerShareID(String bannerShareID) {
        this.bannerShareID = bannerShareID;
    }

    public void setFullID(String fullID) {
        this.fullID = fullID;
    }

    public void setFullShareID(String fullShareID) {
        this.fullShareID = fullShareID;
    }

    public void setRewardID(String rewardID) {
        this.rewardID = rewardID;
    }

    public void setRewardShareID(String rewardShareID) {
        this.rewardShareID = rewardShareID;
    }

    public void setFeedID(String feedID) {
        this.feedID = feedID;
    }

    public void setFeedShareID(String feedShareID) {
        this.feedShareID = feedShareID;
    }

    public void setFeedDialogShareID(String feedDialogShareID) {
        this.feedDialogShareID = feedDialogShareID;
    }

    public void setInterstitialID(String interstitialID) {
        this.interstitialID = interstitialID;
    }

    public void setInterstitialShareID(String interstitialShareID) {
        this.interstitialShareID = interstitialShareID;
    }

    public void setDrawID(String drawID) {
        this.drawID = drawID;
    }

    public void setFeedSelfID(String feedSelfID) {
        this.feedSelfID = feedSelfID;
    }

    public void setNovelAppId(String novelAppId) {
        this.novelAppId = novelAppId;
    }

    public void setNovelPositionId(String novelPositionId) {
        this.novelPositionId = novelPositionId;
    }

    public void setVoiceAppId(String voiceAppId) {
        this.voiceAppId = voiceAppId;
    }

    public void setVoiceAppKey(String voiceAppKey) {
        this.voiceAppKey = voiceAppKey;
    }

    public void setVoiceResourceId(String voiceResourceId) {
        this.voiceResourceId = voiceResourceId;
    }

    public String getDefaultSplashConfig() {
        return defaultSplashConfig;
    }

    public void setDefaultSplashConfig(String defaultSplashConfig) {
        this.defaultSplashConfig = defaultSplashConfig;
    }


    /**
     * As a non-static inner class, each instance keeps a reference to its enclosing AdConfigBean.
     * It can only be created through an outer instance, for example outer.new
     * AdConfigBqGameConfig(), and serializing it also serializes that outer bean.
     */
    public class AdConfigBqGameConfig implements Serializable {
        /**
         * The five IDs start null and are stored and returned as given; three carry the csj prefix
         * and two the gdt prefix.
         */
        private String csjRewardId;
        private String csjFullId;
        private String csjInterstitialId;
        private String gdtRewardId;
        private String gdtInterstitialId;

        public String getCsjRewardId() {
            return csjRewardId;
        }

        public String getCsjFullId() {
            return csjFullId;
        }

        public String getCsjInterstitialId() {
            return csjInterstitialId;
        }

        public String getGdtRewardId() {
            return gdtRewardId;
        }

        public String getGdtInterstitialId() {
            return gdtInterstitialId;
        }

        public void setCsjRewardId(String csjRewardId) {
            this.csjRewardId = csjRewardId;
        }

        public void setCsjFullId(String csjFullId) {
            this.csjFullId = csjFullId;
        }

        public void setCsjInterstitialId(String csjInterstitialId) {
            this.csjInterstitialId = csjInterstitialId;
        }

        public void setGdtRewardId(String gdtRewardId) {
            this.gdtRewardId = gdtRewardId;
        }

        public void setGdtInterstitialId(String gdtInterstitialId) {
            this.gdtInterstitialId = gdtInterstitialId;
        }
    }
}
