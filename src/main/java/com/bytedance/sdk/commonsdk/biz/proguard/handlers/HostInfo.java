/*
 * Returns one fixed host application name string to whoever asks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.handlers;

public class HostInfo {
    public String getHostAppName() {
        return "baiduboxapp";
    }
}
