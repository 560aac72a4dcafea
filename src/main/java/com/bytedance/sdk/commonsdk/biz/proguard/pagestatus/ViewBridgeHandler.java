/*
 * Adapts a ViewBridge to the ViewActionHandler interface by forwarding each call to the bridge and
 * converting between BarItem and ViewWrapper on the way. Items going out are unwrapped from the
 * bridge's ViewWrapper list. Each incoming BarItem is wrapped in a fresh ViewWrapper, and a null
 * item is passed through as null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagestatus;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.host.ViewActionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.ViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewBridgeHandler implements ViewActionHandler {
    public final ViewBridge bridge;

    /**
     * The provider argument is not stored. The bridge must be non-null because every method
     * dereferences it.
     */
    public ViewBridgeHandler(PageStatusProvider provider, ViewBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean isReady() {
        return bridge.isEnabled();
    }

    @Override
    public String getLabel() {
        return bridge.getName();
    }

    @Override
    public List<BarItem> getItems() {
        List<ViewWrapper> infos = bridge.getViewInfos();
        // A null list and an empty list both give null, not an empty list, so callers must check
        // the result for null.
        if (infos == null || infos.isEmpty()) {
            return null;
        }

        List<BarItem> arrayList = new ArrayList<>();
        for (ViewWrapper wrapper : infos) {
            // The output keeps the bridge's order, one BarItem per wrapper.
            arrayList.add(wrapper.mBarItem);
        }

        return arrayList;
    }

    @Override
    public boolean onViewAction(View view, BarItem item) {
        // With a null item, wrapping is skipped, so the bridge receives null instead of a
        // ViewWrapper around null.
        if (item == null) {
            return bridge.handleLongClick(view, null);
        }

        ViewWrapper wrapper = new ViewWrapper(item);
        return bridge.handleLongClick(view, wrapper);
    }

    @Override
    public HashMap<String, String> buildParams(BarItem item) {
        ViewWrapper viewWrapper = item == null ? null : new ViewWrapper(item);
        return bridge.getProperties(viewWrapper);
    }

    @Override
    public boolean isVisible() {
        return bridge.isSelected();
    }

    @Override
    public void refresh() {
        bridge.refresh();
    }

    /**
     * Loading state comes from the bridge's isReady, while this handler's isReady comes from the
     * bridge's isEnabled.
     */
    @Override
    public boolean isLoading() {
        return bridge.isReady();
    }
}
