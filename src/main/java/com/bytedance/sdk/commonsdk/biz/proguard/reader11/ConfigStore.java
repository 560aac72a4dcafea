package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import java.util.ArrayList;
import java.util.List;

import reader.chapter.model.ResultItem;

/**
 * The reader's queue of ad items (AppConfigHolder.config): ResultCollector adds each item a load
 * brings back, and the reader callback takes them from the head one at a time.
 */
public class ConfigStore {
    public List<ResultItem> items = new ArrayList<>();

    public static List<ResultItem> getItems(ConfigStore store) {
        return store.items;
    }
}
