/*
 * Mutable panel options whose setters change fields in place and return this for chaining. copy
 * snapshots width, interactive, dismissible, swipeable and height into a new PanelConfig wrapped
 * in an OptionsWrapper, so setter calls made later do not change a copy already taken.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui3;

import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.PanelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.PanelOptions;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public class OptionsBuilder extends PanelOptions implements Marker2 {
    @Override
    public OptionsWrapper copy() {
        PanelConfig config = new PanelConfig();
        config.width = this.width;
        config.interactive = this.interactive;
        config.dismissible = this.dismissible;
        config.swipeable = this.swipeable;
        config.height = this.height;
        return new OptionsWrapper(config);
    }

    @Override
    public PanelOptions setDismissible(boolean dismiss) {
        this.dismissible = dismiss;
        return this;
    }

    @Override
    public PanelOptions setSwipeable(boolean swipe) {
        this.swipeable = swipe;
        return this;
    }

    @Override
    public PanelOptions setHeight(int height) {
        this.height = height;
        return this;
    }

    @Override
    public PanelOptions setInteractive(boolean interact) {
        this.interactive = interact;
        return this;
    }

    @Override
    public PanelOptions setWidth(int width) {
        this.width = width;
        return this;
    }
}
