package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;

/** Gives a download button the app info of its ad (name, version, privacy and permission links). */
public interface InnerDownloadListener {
    AppInfoBinder getAppInfoBinder();
}
