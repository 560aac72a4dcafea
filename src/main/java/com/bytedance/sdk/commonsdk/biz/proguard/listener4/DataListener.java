/*
 * Callback contract for delivering loaded AdItem lists and a separate completion signal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.listener4;

import java.util.List;

import novel.base.lib.feed.ad.item.model.AdItem;

public interface DataListener {
    void onItemsLoaded(List<AdItem> items);

    void onComplete();
}
