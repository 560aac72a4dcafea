/*
 * Builder-style options for a panel. Each setter changes this instance and returns it, so calls
 * can be chained. copy() then snapshots the current values into a new PanelConfig. The three flags
 * start out true and both sizes start at zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

// 面板选项
public class PanelOptions {
    public int width;
    public int height;
    public boolean interactive = true;
    public boolean swipeable = true;
    
    public boolean dismissible = true;
    
    public PanelOptions setDismissible(boolean v) { dismissible = v; return this; }
    public PanelOptions setSwipeable(boolean v) { swipeable = v; return this; }
    public PanelOptions setHeight(int h) { height = h; return this; }
    public PanelOptions setInteractive(boolean v) { interactive = v; return this; }
    public PanelOptions setWidth(int w) { width = w; return this; }
    
    /**
     * Returns a separate object, so later setter calls on these options do not change configs that
     * were already copied.
     */
    public PanelConfig copy() {
        PanelConfig config = new PanelConfig();
        config.width = this.width;
        config.interactive = this.interactive;
        
        config.dismissible = this.dismissible;
        
        config.swipeable = this.swipeable;
        config.height = this.height;
        return config;
    }
}
