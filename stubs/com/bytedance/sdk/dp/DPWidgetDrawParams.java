// Stand-in for the content SDK's video feed parameters (com.bytedance.sdk.dp); not served by Maven Central.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    public int adOffset;
    public int drawContentType;
    public int drawChannelType;
    public int quizMode;
    public int titleTopMargin;
    public boolean hideFollow;
    public boolean hideChannelName;
    public boolean enableRefresh = true;
    public boolean hideClose;
    public View.OnClickListener closeListener;
    public IDPDrawListener listener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int v) {
        adOffset = v;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int v) {
        drawContentType = v;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int v) {
        drawChannelType = v;
        return this;
    }

    public DPWidgetDrawParams quizMode(int v) {
        quizMode = v;
        return this;
    }

    public DPWidgetDrawParams titleTopMargin(int v) {
        titleTopMargin = v;
        return this;
    }

    public DPWidgetDrawParams hideFollow(boolean v) {
        hideFollow = v;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean v) {
        hideChannelName = v;
        return this;
    }

    public DPWidgetDrawParams enableRefresh(boolean v) {
        enableRefresh = v;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean v, View.OnClickListener l) {
        hideClose = v;
        closeListener = l;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener v) {
        listener = v;
        return this;
    }
}
