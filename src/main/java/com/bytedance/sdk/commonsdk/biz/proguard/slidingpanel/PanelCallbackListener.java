/*
 * Empty marker type; PanelInvocationHandler casts whatever implementation it holds to
 * PanelLayoutCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel;

public interface PanelCallbackListener {
}
