/*
 * Supplies a labelled list of BarItem entries with ready, loading and visible state, reacts to a
 * view action on one item, refreshes, and builds string parameters for an item.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.host;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;

import java.util.HashMap;
import java.util.List;

public interface ViewActionHandler {

    boolean isReady();

    String getLabel();

    List<BarItem> getItems();

    boolean isLoading();

    boolean isVisible();

    boolean onViewAction(View view, BarItem item);

    void refresh();

    HashMap<String, String> buildParams(BarItem item);
}
