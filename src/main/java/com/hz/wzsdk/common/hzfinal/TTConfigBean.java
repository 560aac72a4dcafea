/*
 * Holds the parsed TT configuration: one top-level object per integration, each a nested bean with
 * ids, keys or secrets. ContentConfig fills it by parsing JSON and keeps the result in a static
 * field. Getters handle an absent section in three ways. Some create a default once and cache it
 * in the field. Some return a fresh empty object on every call without storing it. The rest return
 * null. Several nested getters replace an empty value with a placeholder string. YwConfig falls
 * back to ContentConfig's base bean instead.
 */
package com.hz.wzsdk.common.hzfinal;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Every nested config is a non-static inner class, so it needs an enclosing TTConfigBean instance;
 * the getters supply this when they construct defaults.
 */
public class TTConfigBean implements Serializable {
    /**
     * Each field stays null when the parsed JSON has no matching entry; the getters below decide
     * what callers see in that case.
     */
    private cheerfulearnConfig cheerfulearn;
    private KanDianConfig kandianconfig;
    private YwConfig ywconfig;
    private SophixConfig sophixconfig;
    private InitConfig init;
    private QmConfig qmconfig;
    private VideoConfig video;
    private CsjAdConfig csjadconfig;
    private GdtAdConfig gdtadconfig;
    private FrenziedEarnConfig frenziedearn;
    private NovelConfig novel;
    private YiDunConfig yidunconfig;
    private IbxConfig ibxconfig;
    private HelpOtherConfig helpConfig;
    private KanNewsConfig kannewsconfig;
    private BqgameConfig bqgame;

    /**
     * Lazily creates and caches a default, so repeated calls return the same object and values set
     * on it persist.
     */
    public HelpOtherConfig getHelpConfig() {
        if (helpConfig == null) {
            helpConfig = new HelpOtherConfig();
        }
        return helpConfig;
    }

    public void setHelpConfig(HelpOtherConfig helpConfig) {
        this.helpConfig = helpConfig;
    }
    /**
     * Same cached-default pattern as getHelpConfig.
     */
    public IbxConfig getIbxconfig() {
        if(ibxconfig == null){
            ibxconfig = new IbxConfig();
        }
        return ibxconfig;
    }
    public void setIbxconfig(IbxConfig ibxconfig) {
        this.ibxconfig = ibxconfig;
    }

    /**
     * Accessor names use KanNewsConfig while the field is kannewsconfig; reflection-based JSON
     * parsing goes by the field name. The default is cached like the others.
     */
    public KanNewsConfig getKanNewsConfig() {
        if (kannewsconfig == null) {
            kannewsconfig = new KanNewsConfig();
        }
        return kannewsconfig;
    }
    public void setKanNewsConfig(KanNewsConfig kanNewsConfig){
        kannewsconfig = kanNewsConfig;
    }

    /**
     * Cached default; an empty YwConfig then answers from ContentConfig's base bean through its
     * own getters.
     */
    public YwConfig getYwconfig() {
        if(ywconfig == null){
            ywconfig = new YwConfig();
        }
        return ywconfig;
    }

    public void setYwconfig(YwConfig ywconfig) {
        this.ywconfig = ywconfig;
    }

    /**
     * Returns a new empty object on each call when absent and does not store it, so setters called
     * on that result are lost and two calls give distinct objects.
     */
    public BqgameConfig getBqgame() {
        return bqgame == null ? new BqgameConfig() : bqgame;
    }

    public void setBqgame(BqgameConfig bqgame) {
        this.bqgame = bqgame;
    }

    /**
     * Same uncached fresh-object fallback as getBqgame.
     */
    public cheerfulearnConfig getCheerfulearn() {
        return cheerfulearn == null ? new cheerfulearnConfig() : cheerfulearn;
    }

    public void setCheerfulearn(cheerfulearnConfig cheerfulearn) {
        this.cheerfulearn = cheerfulearn;
    }

    /**
     * Uncached fallback: with no section, every getter of the returned object yields null.
     */
    public CsjAdConfig getCsjadconfig() {
        return csjadconfig == null ? new CsjAdConfig() : csjadconfig;
    }

    public void setCsjadconfig(CsjAdConfig csjadconfig) {
        this.csjadconfig = csjadconfig;
    }

    /**
     * No fallback: returns null when the section is absent, so callers must check before calling
     * getAppId, whose placeholder default only applies once an object exists.
     */
    public FrenziedEarnConfig getFrenziedearn() {
        return frenziedearn;
    }

    public void setFrenziedearn(FrenziedEarnConfig frenziedearn) {
        this.frenziedearn = frenziedearn;
    }

    /**
     * Uncached fallback, like getCsjadconfig.
     */
    public GdtAdConfig getGdtadconfig() {
        return gdtadconfig == null ? new GdtAdConfig() : gdtadconfig;
    }

    public void setGdtadconfig(GdtAdConfig gdtadconfig) {
        this.gdtadconfig = gdtadconfig;
    }

    /**
     * Returns null when absent; callers must check.
     */
    public InitConfig getInit() {
        return init;
    }

    public void setInit(InitConfig init) {
        this.init = init;
    }

    /**
     * Returns null when absent.
     */
    public KanDianConfig getKandianconfig() {
        return kandianconfig;
    }

    public void setKandianconfig(KanDianConfig kandianconfig) {
        this.kandianconfig = kandianconfig;
    }

    /**
     * Uncached fallback; the returned fields are null when absent.
     */
    public NovelConfig getNovel() {
        return novel == null ? new NovelConfig() : novel;
    }

    public void setNovel(NovelConfig novel) {
        this.novel = novel;
    }

    /**
     * Uncached fallback, so QmConfig's placeholder defaults are written into a throwaway object
     * and recomputed on each call.
     */
    public QmConfig getQmconfig() {
        return qmconfig == null ? new QmConfig() : qmconfig;
    }

    public void setQmconfig(QmConfig qmconfig) {
        this.qmconfig = qmconfig;
    }

    /**
     * Returns null when absent.
     */
    public SophixConfig getSophixconfig() {
        return sophixconfig;
    }

    public void setSophixconfig(SophixConfig sophixconfig) {
        this.sophixconfig = sophixconfig;
    }

    /**
     * Uncached fallback; contentId reads as 0 on the fresh object.
     */
    public VideoConfig getVideo() {
        return video == null ? new VideoConfig() : video;
    }

    public void setVideo(VideoConfig video) {
        this.video = video;
    }

    /**
     * Returns null when absent.
     */
    public YiDunConfig getYidunconfig() {
        return yidunconfig;
    }

    public void setYidunconfig(YiDunConfig yidunconfig) {
        this.yidunconfig = yidunconfig;
    }

    /**
     * Its getters substitute placeholder strings for null or empty values.
     */
    public class HelpOtherConfig implements Serializable {

        private String appId;

        private String appKey;

        /**
         * A null or empty id is replaced by the placeholder and stored back. Later calls and any
         * serialization then carry the placeholder, and setting "" is undone on the next read.
         */
        public String getAppId() {
            if(TextUtils.isEmpty(appId)){
                appId = "YOUR_HELP_APP_ID";
            }

            return appId;
        }

        public void setAppId(String appid) {
            this.appId = appid;
        }

        /**
         * Same store-back placeholder rule as getAppId.
         */
        public String getAppKey() {
            if(TextUtils.isEmpty(appKey)){
                appKey = "YOUR_HELP_APP_KEY";
            }
            return appKey;
        }

        public void setAppKey(String appkey) {
            this.appKey = appkey;
        }
    }

    /**
     * Plain holder with no defaults; getInit itself may return null.
     */
    public class InitConfig implements Serializable {
        private String site_id;
        private String serverKey;

        public String getSite_id() {
            return site_id;
        }

        public void setSite_id(String site_id) {
            this.site_id = site_id;
        }

        public String getServerKey() {
            return serverKey;
        }

        public void setServerKey(String serverKey) {
            this.serverKey = serverKey;
        }
    }

    /**
     * Plain holder of an app id and per-format ad slot ids; every value is null when missing from
     * the JSON.
     */
    public class CsjAdConfig implements Serializable {
        private String appid;
        private String banner;
        private String feedbtnid;
        private String feedid;
        private String fullid;
        private String interstitialid;
        private String rewardid;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getFeedbtnid() {
            return feedbtnid;
        }

        public void setFeedbtnid(String feedbtnid) {
            this.feedbtnid = feedbtnid;
        }

        public String getFeedid() {
            return feedid;
        }

        public void setFeedid(String feedid) {
            this.feedid = feedid;
        }

        public String getFullid() {
            return fullid;
        }

        public void setFullid(String fullid) {
            this.fullid = fullid;
        }

        public String getInterstitialid() {
            return interstitialid;
        }

        public void setInterstitialid(String interstitialid) {
            this.interstitialid = interstitialid;
        }

        public String getRewardid() {
            return rewardid;
        }

        public void setRewardid(String rewardid) {
            this.rewardid = rewardid;
        }
    }

    /**
     * Same shape as CsjAdConfig minus feedbtnid; values are null when missing.
     */
    public class GdtAdConfig implements Serializable {
        private String appid;
        private String banner;
        private String feedid;
        private String fullid;
        private String interstitialid;
        private String rewardid;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getFeedid() {
            return feedid;
        }

        public void setFeedid(String feedid) {
            this.feedid = feedid;
        }

        public String getFullid() {
            return fullid;
        }

        public void setFullid(String fullid) {
            this.fullid = fullid;
        }

        public String getInterstitialid() {
            return interstitialid;
        }

        public void setInterstitialid(String interstitialid) {
            this.interstitialid = interstitialid;
        }

        public String getRewardid() {
            return rewardid;
        }

        public void setRewardid(String rewardid) {
            this.rewardid = rewardid;
        }
    }

    /**
     * Plain holder; both it and its values may be null, since getSophixconfig has no fallback.
     */
    public class SophixConfig implements Serializable {
        private String appSecret;
        private String idSecret;
        private String rsaSecret;

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public String getIdSecret() {
            return idSecret;
        }

        public void setIdSecret(String idSecret) {
            this.idSecret = idSecret;
        }

        public String getRsaSecret() {
            return rsaSecret;
        }

        public void setRsaSecret(String rsaSecret) {
            this.rsaSecret = rsaSecret;
        }
    }

    /**
     * Each getter fills a null or empty value with a fixed default and stores it. Through
     * getQmconfig, that store lands in the caller's object only when the section exists.
     */
    public class QmConfig implements Serializable {
        private String appId;
        private String channel;
        private String reyunKey;

        public String getAppId() {
            if(TextUtils.isEmpty(appId)){
                appId = "YOUR_QM_APP_ID";
            }
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * Falls back to the fixed channel "csj001" rather than a placeholder name.
         */
        public String getChannel() {
            if(TextUtils.isEmpty(channel)){
                channel = "csj001";
            }
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getReyunKey() {
            if(TextUtils.isEmpty(reyunKey)){
                reyunKey = "YOUR_REYUN_KEY";
            }
            return reyunKey;
        }

        public void setReyunKey(String reyunKey) {
            this.reyunKey = reyunKey;
        }
    }

    /**
     * Plain holder; appId may be null.
     */
    public class VideoConfig implements Serializable {
        private String appId;
        /**
         * Primitive long, so an absent value reads as 0, not null.
         */
        private long contentId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public long getContentId() {
            return contentId;
        }

        public void setContentId(long contentId) {
            this.contentId = contentId;
        }
    }

    /**
     * Placeholder defaults apply only once an instance exists, since getFrenziedearn returns null
     * for a missing section.
     */
    public class FrenziedEarnConfig implements Serializable {
        private String appId;
        private String appSecret;

        public String getAppId() {
            if(TextUtils.isEmpty(appId)){
                appId = "YOUR_FRENZIED_EARN_APP_ID";
            }

            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppSecret() {
            if(TextUtils.isEmpty(appSecret)){
                appSecret = "YOUR_FRENZIED_EARN_APP_SECRET";
            }
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }
    }

    /**
     * Plain holder; values are null when missing.
     */
    public class NovelConfig implements Serializable {
        private String appSid;
        private String subChannelId;

        public String getAppSid() {
            return appSid;
        }

        public void setAppSid(String appSid) {
            this.appSid = appSid;
        }

        public String getSubChannelId() {
            return subChannelId;
        }

        public void setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
        }
    }

    /**
     * Accessors are named appKey and secretKey while the fields are appkey and appsecret, so JSON
     * parsing by field uses the lower-case keys.
     */
    public class YiDunConfig implements Serializable {
        private String appkey;
        private String appsecret;

        public String getAppKey() {
            return appkey;
        }

        public void setAppKey(String appKey) {
            this.appkey = appKey;
        }

        public String getSecretKey() {
            return appsecret;
        }

        public void setSecretKey(String secretKey) {
            this.appsecret = secretKey;
        }
    }

    /**
     * Same store-back placeholder rule as HelpOtherConfig, on lower-case field names.
     */
    public class IbxConfig implements Serializable {
        private String appkey;
        private String appsecret;

        public String getAppkey() {
            if(TextUtils.isEmpty(appkey)){
                appkey = "YOUR_IBX_APP_KEY";
            }
            return appkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public String getAppsecret() {
            if(TextUtils.isEmpty(appsecret)){
                appsecret = "YOUR_IBX_APP_SECRET";
            }
            return appsecret;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }
    }

    /**
     * Same accessor-versus-field naming split as YiDunConfig; no defaults.
     */
    public class KanNewsConfig implements Serializable {
        private String appkey;
        private String appsecret;

        public String getAppKey() {
            return appkey;
        }

        public void setAppKey(String appKey) {
            this.appkey = appKey;
        }

        public String getSecretKey() {
            return appsecret;
        }

        public void setSecretKey(String secretKey) {
            this.appsecret = secretKey;
        }
    }

    /**
     * Accessor names differ from the fields appid and appsecret; no defaults, and getKandianconfig
     * may return null.
     */
    public class KanDianConfig implements Serializable {
        private String appid;
        private String appsecret;

        public String getAppId() {
            return appid;
        }

        public void setAppId(String appid) {
            this.appid = appid;
        }

        public String getSecretKey() {
            return appsecret;
        }

        public void setSecretKey(String secretKey) {
            this.appsecret = secretKey;
        }
    }

    /**
     * Empty values fall back to ContentConfig's base bean on every read without being stored here.
     */
    public class YwConfig implements Serializable {
        private String appId;
        private String appKey;

        /**
         * A null or empty id reads from ContentConfig.mBaseFinalBean. That static field stays null
         * until a ContentConfig loader has run, so reading earlier throws NullPointerException.
         */
        public String getAppId() {
            if(TextUtils.isEmpty(appId)){
                return ContentConfig.mBaseFinalBean.getYwConfig().getApp_id();
            }
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * Same base-bean fallback for the key, with the same precondition.
         */
        public String getAppKey() {
            if(TextUtils.isEmpty(appKey)){
                return ContentConfig.mBaseFinalBean.getYwConfig().getApp_key();
            }
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }

    /**
     * Plain holder; getCheerfulearn supplies a fresh empty one when absent.
     */
    public class cheerfulearnConfig implements Serializable {
        private String cid;
        private String key;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Plain holder; getBqgame supplies a fresh empty one when absent.
     */
    public class BqgameConfig implements Serializable {
        private String host;
        private String gamesdkid;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getGamesdkid() {
            return gamesdkid;
        }

        public void setGamesdkid(String gamesdkid) {
            this.gamesdkid = gamesdkid;
        }
    }
}
