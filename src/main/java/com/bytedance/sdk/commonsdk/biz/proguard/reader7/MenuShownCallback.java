package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

/**
 * Told when a reader menu's show animation has ended (BMenuAnimationListener, through the menu's
 * menuCallback).
 */
public interface MenuShownCallback {
    void onMenuShown();
}
