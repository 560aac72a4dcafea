/*
 * Mutable holder for per-ad-format limit settings (splash, banner, full, feed, video,
 * interstitial), plus relieveTime, tipWord, uuid and three Integer ban flags. The constructor
 * gives every field a non-null default: a fresh AdLimitDTO per format, empty strings, and 0 for
 * each flag. A freshly built object can therefore be read without null checks. Setters store
 * whatever they receive, including null, and getters return the stored references, so changes made
 * through a returned AdLimitDTO show up here.
 */
package com.lanlara.risk.sdk.entity;

import java.util.ArrayList;
import java.util.List;

public class ServiceRiskData {

    private AdLimitDTO splash;
    private AdLimitDTO banner;
    private AdLimitDTO full;
    private AdLimitDTO feed;
    private AdLimitDTO video;
    private AdLimitDTO interstitial;
    private String relieveTime;
    private String tipWord;
    private String uuid;

    private Integer banCmWd;

    private Integer banMaWd;

    private Integer banLogin;

    /**
     * Each format gets its own AdLimitDTO instance, so adding to splash's limit list leaves
     * banner's list untouched.
     */
    public ServiceRiskData() {
        splash = new AdLimitDTO();
        banner = new AdLimitDTO();
        full = new AdLimitDTO();
        feed = new AdLimitDTO();
        video = new AdLimitDTO();
        interstitial = new AdLimitDTO();
        relieveTime = "";
        tipWord = "";
        uuid = "";
        // The boxed ban flags start at 0 so callers can unbox them at once; setBanCmWd, setBanMaWd
        // or setBanLogin with null would undo that.
        banCmWd = 0;
        banMaWd = 0;
        banLogin = 0;
    }
    
    public Integer getBanCmWd() {
        return banCmWd;
    }

    public Integer getBanLogin() {
        return banLogin;
    }

    public Integer getBanMaWd() {
        return banMaWd;
    }

    public AdLimitDTO getBanner() {
        return banner;
    }

    public AdLimitDTO getFeed() {
        return feed;
    }

    public AdLimitDTO getFull() {
        return full;
    }

    public AdLimitDTO getInterstitial() {
        return interstitial;
    }

    public String getRelieveTime() {
        return relieveTime;
    }

    public AdLimitDTO getSplash() {
        return splash;
    }

    public String getTipWord() {
        return tipWord;
    }

    public String getUuid() {
        return uuid;
    }

    public AdLimitDTO getVideo() {
        return video;
    }

    public void setBanCmWd(Integer banCmWd) {
        this.banCmWd = banCmWd;
    }

    public void setBanLogin(Integer banLogin) {
        this.banLogin = banLogin;
    }

    public void setBanMaWd(Integer banMaWd) {
        this.banMaWd = banMaWd;
    }

    public void setBanner(AdLimitDTO banner) {
        this.banner = banner;
    }

    public void setFeed(AdLimitDTO feed) {
        this.feed = feed;
    }

    public void setFull(AdLimitDTO full) {
        this.full = full;
    }

    public void setInterstitial(AdLimitDTO interstitial) {
        this.interstitial = interstitial;
    }

    public void setRelieveTime(String relieveTime) {
        this.relieveTime = relieveTime;
    }

    public void setSplash(AdLimitDTO splash) {
        this.splash = splash;
    }

    public void setTipWord(String tipWord) {
        this.tipWord = tipWord;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideo(AdLimitDTO video) {
        this.video = video;
    }

    /**
     * Per-format limit made of an ad group string, a list of limit strings and an int limitAll.
     * Its constructor sets these to an empty string, a new empty ArrayList and 0, so getLimit()
     * can be iterated right away.
     */
    public static class AdLimitDTO {

        private String adGroup;
        private List<String> limit;
        private int limitAll;

        public AdLimitDTO() {
            adGroup = "";
            limit = new ArrayList<>();
            limitAll = 0;
        }

        public String getAdGroup() {
            return adGroup;
        }

        public List<String> getLimit() {
            return limit;
        }

        public int getLimitAll() {
            return limitAll;
        }

        public void setAdGroup(String adGroup) {
            this.adGroup = adGroup;
        }

        /**
         * Stores the given list reference as is; passing null replaces the non-null list set by
         * the constructor.
         */
        public void setLimit(List<String> limit) {
            this.limit = limit;
        }

        public void setLimitAll(int limitAll) {
            this.limitAll = limitAll;
        }
    }
}
