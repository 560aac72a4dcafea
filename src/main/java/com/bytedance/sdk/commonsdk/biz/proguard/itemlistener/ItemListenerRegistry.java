package com.bytedance.sdk.commonsdk.biz.proguard.itemlistener;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the click listener each owner (the shelf tab) registers for its shelf item views. Owners
 * are held weakly, so a dropped tab leaves the registry by itself.
 */
public final class ItemListenerRegistry {
    private static final Map<Object, NovelBaseShelfItemView.ItemClickListener> LISTENERS = new WeakHashMap<>();

    private ItemListenerRegistry() {
    }

    public static synchronized void register(Object owner, NovelBaseShelfItemView.ItemClickListener listener) {
        if (owner == null) {
            return;
        }
        if (listener == null) {
            LISTENERS.remove(owner);
        } else {
            LISTENERS.put(owner, listener);
        }
    }

    public static synchronized NovelBaseShelfItemView.ItemClickListener get(Object owner) {
        return owner == null ? null : LISTENERS.get(owner);
    }

    public static synchronized void unregister(Object owner) {
        if (owner != null) {
            LISTENERS.remove(owner);
        }
    }
}
