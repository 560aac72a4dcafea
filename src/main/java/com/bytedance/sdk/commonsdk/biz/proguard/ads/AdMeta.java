package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class AdMeta {

    public String title;
    public String url;
    /** The ad slot's own url (the chapter-end ad's landing url); empty when no slot is cached. */
    public String slotUrl;

    /**
     * The title, url and slot url are kept on the instance.
     */
    public AdMeta(String title, String url, Boolean isRewardChapterEnd, String id, ReportParams reportParams) {
        this.title = title;
        this.url = url;
        this.slotUrl = id;
    }
}
