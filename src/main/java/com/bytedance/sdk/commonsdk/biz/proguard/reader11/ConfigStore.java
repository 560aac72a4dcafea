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

    /** Asks for one more ad item; ResultCollector adds it to the queue when it comes. */
    public void load() {
        AdItemRequest request = new AdItemRequest();
        request.callback = new ResultCollector(this);
        request.execute();
    }

    /** Refills the queue: the same request as load(). */
    public void refresh() {
        load();
    }
}
