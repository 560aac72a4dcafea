// Stand-in for the short-drama SDK's drama feed parameters (com.bytedance.sdk.djx); not served by Maven Central.
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDrawParams {
    public int adOffset;
    public int drawContentType;
    public int drawChannelType;
    public boolean hideChannelName;
    public boolean hideClose;
    public View.OnClickListener closeListener;
    public boolean hideLikeButton;
    public boolean hideFavorButton;
    public DJXDramaDetailConfig detailConfig;
    public IDJXDramaDetailDelegate enterDelegate;
    public IDJXDrawListener listener;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int v) {
        adOffset = v;
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int v) {
        drawContentType = v;
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int v) {
        drawChannelType = v;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean v) {
        hideChannelName = v;
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean v, View.OnClickListener l) {
        hideClose = v;
        closeListener = l;
        return this;
    }

    public DJXWidgetDrawParams hideLikeButton(boolean v) {
        hideLikeButton = v;
        return this;
    }

    public DJXWidgetDrawParams hideFavorButton(boolean v) {
        hideFavorButton = v;
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig v) {
        detailConfig = v;
        return this;
    }

    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaDetailDelegate v) {
        enterDelegate = v;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener v) {
        listener = v;
        return this;
    }
}
