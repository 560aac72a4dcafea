/*
 * Holds a list of strings given at construction; the reader argument is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import java.util.ArrayList;

public class TextItemsHolder {
    public ArrayList<String> items;

    /**
     * 构造函数，初始化items数组
     * 
     * @param initialItems 初始项目数组
     */
    public TextItemsHolder(ChapterCacheStore reader, ArrayList initialItems) {
        // The list is stored as given, so later changes by the caller show here.
        this.items = initialItems;
    }
}
