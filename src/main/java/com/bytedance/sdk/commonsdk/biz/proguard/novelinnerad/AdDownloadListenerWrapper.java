package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;

/** The download listener of an in-reader ad: hands its app info binder to the download buttons. */
public class AdDownloadListenerWrapper implements InnerDownloadListener {
    public final AppInfoBinder binder;

    public AdDownloadListenerWrapper(AppInfoBinder binder) {
        this.binder = binder;
    }

    @Override
    public AppInfoBinder getAppInfoBinder() {
        return binder;
    }
}
