/*
 * Describes a target app: its id, name, package, version code, icon and download link. It also
 * holds a guidance text and two integer status fields. It only stores and returns values set
 * through its setters, and it is serializable.
 */
package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

public class InterceptBean implements Serializable {
    private String diversionDesc;//引导描述
    /**
     * Has no initialiser, so it is 0 until set. A caller testing this field cannot tell an
     * explicit 0 from one that was never assigned.
     */
    private int exitsCfg;//是否存在配置
    private String targetAppDownUrl;//应用下载地址
    private String targetAppIcon;//应用图标
    private int targetAppId;//应用id
    private String targetAppName;//应用名称
    /**
     * Unlike its neighbours this field has no label. It is a plain int copied as given and is 0
     * when never set.
     */
    private int targetAppVersionCode;
    private String targetPackageName;//包名
    /**
     * Follows the same default rule as exitsCfg: it is 0 until its setter runs, and no range check
     * is applied to the values stored.
     */
    private int useStatus;//资源是否用完

    public String getDiversionDesc() {
        return diversionDesc;
    }

    public int getExitsCfg() {
        return exitsCfg;
    }

    public String getTargetAppDownUrl() {
        return targetAppDownUrl;
    }

    public String getTargetAppIcon() {
        return targetAppIcon;
    }

    public int getTargetAppId() {
        return targetAppId;
    }

    public String getTargetAppName() {
        return targetAppName;
    }

    public int getTargetAppVersionCode() {
        return targetAppVersionCode;
    }

    public String getTargetPackageName() {
        return targetPackageName;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setDiversionDesc(String diversionDesc) {
        this.diversionDesc = diversionDesc;
    }

    public void setExitsCfg(int exitsCfg) {
        this.exitsCfg = exitsCfg;
    }

    public void setTargetAppDownUrl(String targetAppDownUrl) {
        this.targetAppDownUrl = targetAppDownUrl;
    }

    public void setTargetAppIcon(String targetAppIcon) {
        this.targetAppIcon = targetAppIcon;
    }

    public void setTargetAppId(int targetAppId) {
        this.targetAppId = targetAppId;
    }

    public void setTargetAppName(String targetAppName) {
        this.targetAppName = targetAppName;
    }

    public void setTargetAppVersionCode(int targetAppVersionCode) {
        this.targetAppVersionCode = targetAppVersionCode;
    }

    public void setTargetPackageName(String targetPackageName) {
        this.targetPackageName = targetPackageName;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }
}
