// Stand-in for NativeAdResponse of the Beizi ad SDK (not served by Maven Central).
package com.beizi.ad;

import java.util.List;

/** A loaded native ad; the stand-in's ads carry no data. */
public class NativeAdResponse {
    private List<String> vedioUrls;
    private String imageUrl;
    private String landingPageUrl;
    private String iconUrl;
    private String body;
    private ApkInfo apkInfo;

    /** The app a download ad installs. */
    public static class ApkInfo {
        private String apkDesc;
        private String apkName;
        private String appDeveloper;
        private String appIconURL;
        private String appVersion;
        private String downloadPath;
        private String pkgName;

        public String getApkDesc() {
            return apkDesc;
        }

        public String getApkName() {
            return apkName;
        }

        public String getAppDeveloper() {
            return appDeveloper;
        }

        public String getAppIconURL() {
            return appIconURL;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public String getPkgName() {
            return pkgName;
        }
    }

    public List<String> getVedioUrls() {
        return vedioUrls;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBody() {
        return body;
    }

    public ApkInfo getApkInfo() {
        return apkInfo;
    }
}
