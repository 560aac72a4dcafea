/*
 * Wraps a BarItem built from an id, from an id and a view, or passed in directly; getView returns
 * its view, or null when no BarItem is held.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui3;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;

public class ViewWrapper implements Marker2 {
    public BarItem mBarItem;
    public ViewWrapper(int id) {
        mBarItem = new BarItem(id);
    }
    public ViewWrapper(int id, View view) {
        mBarItem = new BarItem(id, view);
    }
    public ViewWrapper(BarItem barItem) {
        mBarItem = barItem;
    }
    public View getView() {
        return mBarItem != null ? mBarItem.view : null;
    }
}
