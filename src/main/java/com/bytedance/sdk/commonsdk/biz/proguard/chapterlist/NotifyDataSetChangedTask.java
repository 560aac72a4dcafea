/*
 * Wraps a notifyDataSetChanged call on the given ChapterListAdapter2 in a Runnable, so the refresh
 * can be handed to code that runs it later.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

public class NotifyDataSetChangedTask implements Runnable {
	public final ChapterListAdapter2 adapter;

	public NotifyDataSetChangedTask(ChapterListAdapter2 chapterListAdapter) {
		this.adapter = chapterListAdapter;
	}

	@Override
	public void run() {
		this.adapter.notifyDataSetChanged();
	}
}
