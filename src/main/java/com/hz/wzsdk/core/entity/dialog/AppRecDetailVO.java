/*
 * Carries the details of one recommended app: its id, name, package name, version code, icon,
 * download link and description text. It is a serializable value with no logic.
 */
package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

/**
 * String fields stay null and int fields stay 0 until their setters run, so a caller reading an
 * unset name, icon or link gets null.
 */
public class AppRecDetailVO  implements Serializable{

        private String recAppDownUrl;
    private String recAppIcon;
    private int recAppId;
    private String recAppName;
    /**
     * A plain int copied as given, with no range check, so any comparison with another version
     * number has to happen in the caller.
     */
    private int recAppVersionCode;
    private String recDesc;
    private String recPackageName;

    public String getRecAppDownUrl() {
        return recAppDownUrl;
    }

    public String getRecAppIcon() {
        return recAppIcon;
    }

    public int getRecAppId() {
        return recAppId;
    }

    public String getRecAppName() {
        return recAppName;
    }

    public int getRecAppVersionCode() {
        return recAppVersionCode;
    }

    public String getRecDesc() {
        return recDesc;
    }

    public String getRecPackageName() {
        return recPackageName;
    }

    public void setRecAppDownUrl(String recAppDownUrl) {
        this.recAppDownUrl = recAppDownUrl;
    }

    public void setRecAppIcon(String recAppIcon) {
        this.recAppIcon = recAppIcon;
    }

    public void setRecAppId(int recAppId) {
        this.recAppId = recAppId;
    }

    public void setRecAppName(String recAppName) {
        this.recAppName = recAppName;
    }

    public void setRecAppVersionCode(int recAppVersionCode) {
        this.recAppVersionCode = recAppVersionCode;
    }

    public void setRecDesc(String recDesc) {
        this.recDesc = recDesc;
    }

    public void setRecPackageName(String recPackageName) {
        this.recPackageName = recPackageName;
    }
}
