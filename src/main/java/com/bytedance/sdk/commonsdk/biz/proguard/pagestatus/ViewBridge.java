/*
 * Contract for a component that exposes its views as ViewWrapper entries. Through it a caller can
 * list those entries, read each one's properties as string pairs, handle long clicks, query its
 * name and enabled, selected and ready flags, and ask it to refresh.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.ViewWrapper;

import java.util.HashMap;
import java.util.List;

public interface ViewBridge extends Marker2 {
    boolean handleLongClick(View view, ViewWrapper viewWrapper);

    HashMap<String, String> getProperties(ViewWrapper viewWrapper);

    List<ViewWrapper> getViewInfos();

    boolean isEnabled();

    boolean isSelected();

    String getName();

    void refresh();

    boolean isReady();
}
