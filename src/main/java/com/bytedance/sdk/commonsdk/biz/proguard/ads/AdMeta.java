package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class AdMeta {

    public String title;
    public String url;

    /**
     * Only the title and url are kept on the instance.
     */
    public AdMeta(String title, String url, Boolean isRewardChapterEnd, String id, ReportParams reportParams) {
        this.title = title;
        this.url = url;
    }
}
