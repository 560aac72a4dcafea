/*
 * Callback interface for changes in the app's status and for the app becoming idle.
 */
package com.hz.wzsdk.core.bll;

public interface AppStatusListener {
    /**
     * app 状态值发生改变的回调
     */
    void changeToStatus(AppEventManager.AppStatus appStatus);

    /**
     * app 状态变到空闲框回调
     */
    void changeToIdle();
}
