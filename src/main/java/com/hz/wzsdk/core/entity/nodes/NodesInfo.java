package com.hz.wzsdk.core.entity.nodes;

import java.io.Serializable;

/**
 * An app recommended at a node: its id, name, package, icon, and whether it is active (0 = not).
 */
public class NodesInfo implements Serializable {
    private String appId;
    private String appName;
    private String packageName;
    private String appIcon;
    private int active;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
