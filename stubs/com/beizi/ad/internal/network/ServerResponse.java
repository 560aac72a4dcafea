// Stand-in for ServerResponse of the Beizi ad SDK (not served by Maven Central).
package com.beizi.ad.internal.network;

/** The server's answer to an ad request; the stand-in's ads carry no data. */
public class ServerResponse {
    private int width;
    private int height;
    private String videoUrl;
    private String imageUrl;
    private AdInteractInfo adInteractInfo;
    private boolean downloadApp;
    private String appIcon;
    private String appDesc;
    private String packageName;
    private String apkName;
    private String appVersion;
    private String appDownloadURL;
    private String title;
    private String subTitle;
    private String materialContent;

    /** Where a click leads. */
    public static class AdInteractInfo {
        private String landingPageUrl;
        private String deepLink;

        /** The landing page. */
        public String a() {
            return landingPageUrl;
        }

        /** The deep link. */
        public String b() {
            return deepLink;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public AdInteractInfo getAdInteractInfo() {
        return adInteractInfo;
    }

    public boolean isDownloadApp() {
        return downloadApp;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkName() {
        return apkName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppDownloadURL() {
        return appDownloadURL;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getMaterialContent() {
        return materialContent;
    }
}
