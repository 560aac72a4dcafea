package com.bytedance.sdk.commonsdk.biz.proguard.admodel;

/**
 * A reader banner's model: its type ("afd", "banner_baidu", "banner_pic", "banner_pic_text")
 * picks the banner layout, and a preloaded model shows its own content rather than the online
 * banner config.
 */
public class AdModel {
    public String adType;
    public boolean isPreload;
    /** "ad" for an ad, anything else for the reader's own content. */
    public String type;
    public String adSlotId;
    /** How long (seconds) the banner stays before the next one: from cache, as an ad, as content. */
    public long cacheTime;
    public long adTime;
    public long defaultTime;
}
