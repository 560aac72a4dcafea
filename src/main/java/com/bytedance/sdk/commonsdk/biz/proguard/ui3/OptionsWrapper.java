/*
 * A PanelConfig that carries another PanelConfig in its wrapped field; OptionsBuilder.copy returns
 * one holding the copied values.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui3;

import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.PanelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;

public class OptionsWrapper extends PanelConfig implements Marker2 {
    public PanelConfig wrapped;

    public OptionsWrapper(PanelConfig m) {
        wrapped = m;
    }
}
