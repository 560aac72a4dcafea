package com.bytedance.sdk.commonsdk.biz.proguard.danmuconfig;

/**
 * What DanmuSendView's pay manager also answers: whether its send and switch buttons act now.
 * DanmuSendView ignores both clicks while it answers false.
 */
public interface DanmuSendEnabledCheck {
    boolean isEnabled();
}
