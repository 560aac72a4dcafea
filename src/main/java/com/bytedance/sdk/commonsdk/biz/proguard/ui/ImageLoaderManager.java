/*
 * Process-wide holder for an ImageLoader, a PlaceholderResolver and a TtsEngine that also
 * publishes item lists. init stores the source and loader, then pushes a fresh copy of the
 * source's items to ReaderState. collectItems separately merges ItemCollector items with a
 * provider's items and pushes the result to PageListHolder. Each getter returns null until its
 * setter or init has run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.placeholder.PlaceholderResolver;
import com.bytedance.sdk.commonsdk.biz.proguard.pagelist.ItemCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.pagelist.ItemProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.pagelist.PageListHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.timer.TtsEngine;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.Item;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ItemSource;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderState;

import java.util.ArrayList;
import java.util.List;

public class ImageLoaderManager {

    private static volatile ImageLoaderManager instance = null;

    private ImageLoader imageLoader;

    private ItemSource source;

    private List<Item> items;

    /**
     * Double-checked locking: because the field is volatile, the instance written inside the lock
     * is visible to threads that skip the lock.
     */
    public static ImageLoaderManager getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager();
                }
            }
        }
        return instance;
    }

    private ImageLoaderManager() {}

    /**
     * 初始化
     */
    public void init(Context context, ItemSource source, ImageLoader imageLoader) {
        this.source = source;
        this.imageLoader = imageLoader;
        refreshItems();
    }

    /**
     * 获取 loaderDelegate
     */
    public PlaceholderResolver getLoaderDelegate() {
        return loaderDelegate;
    }


    /**
     * 刷新 列表
     */
    private void refreshItems() {
        // A new list is built each time, so a list handed to ReaderState earlier is not changed; a
        // null source publishes an empty list.
        items = new ArrayList<>();
        if (source != null) {
            items.addAll(source.getItems());
        }
        ReaderState.setItems(items);
    }

    /**
     * 设置 loaderDelegate
     */
    public void setLoaderDelegate(PlaceholderResolver loaderDelegate) {
        this.loaderDelegate = loaderDelegate;
    }

    private PlaceholderResolver loaderDelegate;

    private TtsEngine config;

    public void setConfig(TtsEngine config) {
        this.config = config;
    }

    public TtsEngine getConfig() {
        return config;
    }


    public void collectItems(ItemProvider provider) {
        ItemCollector collector = new ItemCollector();
        // This local list shadows the items field, which the method leaves unchanged; collector
        // items come first, then the provider's.
        List<Item> items = new ArrayList<>();
        items.addAll(collector.getItems());

        if (provider != null) {
            items.addAll(provider.getItems());
        }

        PageListHolder.setItems(items);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

}
