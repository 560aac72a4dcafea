/*
 * Forwards each scroll callback from one list to every listener held in the ListScrollDispatcher's
 * keyed listeners collection, so several listeners can share the single scroll-listener slot of an
 * AbsListView. Both callbacks walk the collection by index, look each entry up again by its key
 * and skip null entries; a null or empty collection makes them do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.widget.AbsListView;

public class ScrollListenerDispatcher implements AbsListView.OnScrollListener {
	public final ListScrollDispatcher dispatcher;

	public ScrollListenerDispatcher(ListScrollDispatcher listScrollDispatcher) {
		this.dispatcher = listScrollDispatcher;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
		if (this.dispatcher.listeners != null && this.dispatcher.listeners.size() > 0) {
			for (int i2 = 0; i2 < this.dispatcher.listeners.size(); i2++) {
				AbsListView.OnScrollListener onScrollListener = this.dispatcher.listeners.get(this.dispatcher.listeners.keyAt(i2));
				if (onScrollListener != null) {
					onScrollListener.onScrollStateChanged(absListView, i);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i2, int i3) {
		if (this.dispatcher.listeners != null && this.dispatcher.listeners.size() > 0) {
			for (int i4 = 0; i4 < this.dispatcher.listeners.size(); i4++) {
				// Same fan-out as onScrollStateChanged, passing the first visible position,
				// visible count and total count through unchanged to each listener in index order.
				AbsListView.OnScrollListener onScrollListener = this.dispatcher.listeners.get(this.dispatcher.listeners.keyAt(i4));
				if (onScrollListener != null) {
					onScrollListener.onScroll(absListView, i, i2, i3);
				}
			}
		}
	}
}
