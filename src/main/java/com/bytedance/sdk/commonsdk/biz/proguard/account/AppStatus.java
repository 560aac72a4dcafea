/*
 * Keeps one shared foreground/background flag for the app: callers get the single instance from
 * getInstance, which creates it on the first call, then set or read the int value with the
 * StatusCode constants.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

/**
 * app前后台状态
 */
public class AppStatus {

    public class StatusCode {
        /**
         * app状态：前台
         **/
        public static final int FOREGROUND = 1;
        /**
         * app状态：后台
         **/
        public static final int BACKGROUND = -1;
    }

    public static AppStatus instance;
    /**
     * Starts at -1, the same as StatusCode.BACKGROUND, so the app reads as in the background until
     * a caller sets it.
     */
    public int appStatus = -1;

    private AppStatus() {
    }

    public static AppStatus getInstance() {
        if (instance == null) {
            instance = new AppStatus();
        }
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
