package com.bytedance.sdk.commonsdk.biz.proguard.admodel;

import novel.sdk.core.common.data.app.info.AppInfo2;

/** The app a banner ad downloads: its app info and the title and subtitle of its link. */
public class AdBindInfo {
    public AppInfo2 appInfo;
    public String titleText;
    public String subtitle;
}
