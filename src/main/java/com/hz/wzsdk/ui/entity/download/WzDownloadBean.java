package com.hz.wzsdk.ui.entity.download;

import java.io.Serializable;

/**
 * The app the SDK's download center offers (the centerDownload answer): its package and the URL
 * its apk is downloaded from.
 */
public class WzDownloadBean implements Serializable {
    private String packageName;
    private String appDownUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }
}
