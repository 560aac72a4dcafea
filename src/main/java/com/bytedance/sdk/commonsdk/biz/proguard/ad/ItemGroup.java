/*
 * Pairs an int type with a list of GroupItem. setItems stores the given list reference as is.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import java.util.List;

import reader.chapter.model.GroupItem;

public class ItemGroup {
    public int type;
    public List<GroupItem> items;

    public void setItems(List<GroupItem> items) {
        this.items = items;
    }
}
