package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

/**
 * The app recommended after a failed withdrawal.
 */
public class WithdrawalRecommendBean implements Serializable {
    private int appId;
    private String appShowName;
    private String appIconPath;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppShowName() {
        return appShowName;
    }

    public void setAppShowName(String appShowName) {
        this.appShowName = appShowName;
    }

    public String getAppIconPath() {
        return appIconPath;
    }

    public void setAppIconPath(String appIconPath) {
        this.appIconPath = appIconPath;
    }
}
