/*
 * Groups scroll listeners by integer key for one AbsListView. A single ScrollListenerDispatcher is
 * set on the list the first time a listener is added, and later puts only update the sparse array
 * it reads from.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.util.SparseArray;
import android.widget.AbsListView;

public class ListScrollDispatcher {

    public AbsListView.OnScrollListener onScrollListener;
    public SparseArray<AbsListView.OnScrollListener> listeners;
    public AbsListView listView;

    public ListScrollDispatcher(AbsListView listView) {
        this.listView = listView;
    }

    public void putScrollListener(int key, AbsListView.OnScrollListener listener) {
        // With no list view nothing is stored and no dispatcher is installed.
        if (listView == null) {
            return;
        }

        if (listeners == null) {
            listeners = new SparseArray<AbsListView.OnScrollListener>();
        }
        if (onScrollListener == null) {
            onScrollListener = new ScrollListenerDispatcher(this);
            listView.setOnScrollListener(onScrollListener);
        }
        // Putting a second listener under the same key replaces the first.
        listeners.put(key, listener);
    }

}
