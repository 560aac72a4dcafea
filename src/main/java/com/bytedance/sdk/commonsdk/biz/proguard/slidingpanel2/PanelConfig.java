/*
 * Plain mutable holder for a panel's size and behavior flags, filled in by PanelOptions.copy.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

public class PanelConfig {
    public int width;
    public int height;
    public boolean interactive;
    public boolean swipeable;
    
    public boolean dismissible;
    
    /**
     * Reads the field directly, so a null config throws NullPointerException.
     */
    public static int getWidth(PanelConfig config) { return config.width; }
}
