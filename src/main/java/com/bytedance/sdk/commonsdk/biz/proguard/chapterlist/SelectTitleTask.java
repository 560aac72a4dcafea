/*
 * Runnable that re-applies the adapter's current selection by passing the value from
 * ChapterListAdapter2.getSelectedTitle back into selectChapter with a null second argument, so the
 * reselection can run later as a task.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

public class SelectTitleTask implements Runnable {
	public final ChapterListAdapter2 adapter;

	public SelectTitleTask(ChapterListAdapter2 chapterListAdapter) {
		this.adapter = chapterListAdapter;
	}

	@Override
	public void run() {
		ChapterListAdapter2 chapterListAdapter2 = this.adapter;
		chapterListAdapter2.selectChapter(ChapterListAdapter2.getSelectedTitle(chapterListAdapter2), null);
	}
}
