/*
 * Holds a single BubbleTip created with a null argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

public class BubbleTipConfig {
    public BubbleTip bubbleTip = new BubbleTip(null);

    public BubbleTipConfig(MenuSwitchTask task) {
    }
}
