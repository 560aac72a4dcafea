// Stand-in for Material of the Alliance SSP ad SDK (not served by Maven Central).
package com.alliance.ssp.ad.bean;

/** The creative of a loaded ad; the stand-in's placeholder ads carry none. */
public class Material {
    private String w;
    private String h;
    private String videourl;
    private String adm;
    private String deeplink;
    private String ldp;
    private String iconurl;
    private String desc;
    private String packagename;
    private String title;
    private String apkname;
    private String versionName;

    public String getW() {
        return w;
    }

    public String getH() {
        return h;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getAdm() {
        return adm;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getLdp() {
        return ldp;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getDesc() {
        return desc;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getTitle() {
        return title;
    }

    public String getApkname() {
        return apkname;
    }

    public String getVersionName() {
        return versionName;
    }
}
