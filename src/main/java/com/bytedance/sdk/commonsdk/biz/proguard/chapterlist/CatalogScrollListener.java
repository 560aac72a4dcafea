/*
 * Watches the chapter catalog list. On each scroll it reports visible entries whose title equals a
 * fixed literal to the reader callback and refreshes the group header. When scrolling stops at the
 * very bottom, it attaches or removes a footer and may request menu data. Shared state lives on
 * NADefaultMenuView and is reached through its static accessors: the chapter adapter, the item
 * count, the footer view, the footer-attached flag and the catalog-loading flag. The constructor
 * values stay fixed for each listener and only shape the header update.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import java.util.List;

import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class CatalogScrollListener implements AbsListView.OnScrollListener {
	/**
	 * A value below zero turns off the group header update in onScroll.
	 */
	public final int headerIndex;
	public final NADefaultMenuView menuView;
	/**
	 * Chooses how the header value is computed; this is separate from
	 * NADefaultMenuView.isReversed, which drives the chapter index mapping.
	 */
	public final boolean reversed;
	public final int offset;

	public CatalogScrollListener(NADefaultMenuView menuView, int i, boolean z, int i2) {
		this.menuView = menuView;
		this.headerIndex = i;
		this.reversed = z;
		this.offset = i2;
	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i2, int i3) {
		// i is the first visible position and i2 the visible count, so the loop visits positions i
		// through i + i2 - 1; with i2 of zero nothing is reported.
		for (int i4 = 0; i4 < i2; i4++) {
			try {
				ChapterListAdapter3 chapterAdapter = NADefaultMenuView.getChapterAdapter(this.menuView);
				int position = i + i4;
				List<String> titles = chapterAdapter.chapters;
				String chapterId = null;
				// Only entries whose title equals this literal are reported; a null or too-short
				// title list yields null, and the entry is skipped.
				if (!"******".equals(titles != null && titles.size() > position ? chapterAdapter.chapters.get(position) : null)) {
					continue;
				}
				AdBridge adBridge = ReaderSession.get(NADefaultMenuView.getMenuContext(this.menuView)).readerCallback;
				// Without a reader callback there is nowhere to send the event, so the entry is
				// skipped.
				if (adBridge == null) {
					continue;
				}
				JSONObject jSONObject = new JSONObject();
				// A failure while filling the JSON is only logged; the event below is still sent
				// with whatever fields were set, possibly none.
				try {
					LiteReaderActivity liteReaderActivity = ReaderHelper.getLiteReaderActivity();
					if (liteReaderActivity != null) {
						BookInfo bookInfo = liteReaderActivity.getBookInfo();
						String groupId = bookInfo != null ? bookInfo.groupId : null;
						// list positions run opposite to chapter indices unless reversed
						if (!NADefaultMenuView.isReversed(this.menuView)) {
							// For example, with 100 items, list position 3 maps to chapter index
							// 96.
							position = NADefaultMenuView.getItemCount(this.menuView) - 1 - position;
						}
						ChapterEntry chapterEntry = ReaderHelper.getCatalogGroup().getChapter(position);
						if (chapterEntry != null) {
							chapterId = chapterEntry.chapterId;
						}
						// When the catalog has no entry or an empty id at that index, the book's
						// own chapterId is used instead.
						if (TextUtils.isEmpty(chapterId) && bookInfo != null) {
							chapterId = bookInfo.chapterId;
						}
						jSONObject.put("gid", groupId);
						jSONObject.put("cid", chapterId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				adBridge.notifyEvent("NOTIFY_HIJACK_READER_HUANFAN_CATALOG_SHOW", jSONObject);
			} catch (Exception e) {
				e.printStackTrace();
				// Any other failure, such as a missing adapter, ends the loop for this callback,
				// so later visible entries go unreported until the next scroll.
				break;
			}
		}
		if (absListView != null) {
			int index = this.headerIndex;
			if (index >= 0) {
				// When not reversed, the value is counted from the end: with 50 total items and
				// headerIndex 2 it is 50 - 2 - 1 = 47; when reversed, headerIndex is passed
				// unchanged.
				NADefaultMenuView.updateGroupHeader(this.menuView, absListView, i, i2, !this.reversed ? (i3 - index) - 1 : index, this.offset);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
		// Work only happens when scrolling has come to rest (state 0, idle), both the reported
		// list and the menu's own list show their last item, and the session holds a book catalog.
		if (absListView.getLastVisiblePosition() != absListView.getCount() - 1 || i != 0 || NADefaultMenuView.getListView(this.menuView).getLastVisiblePosition() != NADefaultMenuView.getListView(this.menuView).getCount() - 1 || ReaderSession.get((Context) null).bookCatalog == null) {
			return;
		}
		TextModelList catalogGroup = ReaderHelper.getCatalogGroup();
		// The loading flag, set at the end of this method, makes later bottom-of-list events
		// return here while it stays set.
		if (catalogGroup == null || NADefaultMenuView.isCatalogLoading(this.menuView)) {
			return;
		}
		LiteReaderActivity liteReaderActivity = ReaderHelper.getLiteReaderActivity();
		if (liteReaderActivity == null) {
			return;
		}
		BookInfo currentBook = liteReaderActivity.getBookInfo();
		if (currentBook == null) {
			return;
		}
		// When the catalog group already has extra data or the book hides the banner, any footer
		// is detached and forgotten, and no request is made.
		if (catalogGroup.hasExtra || !currentBook.showBanner) {
			if (NADefaultMenuView.getFooterView(this.menuView) != null) {
				NADefaultMenuView.getListView(this.menuView).removeFooterView(NADefaultMenuView.getFooterView(this.menuView));
				NADefaultMenuView.setFooterView(this.menuView, null);
				NADefaultMenuView.setFooterAttached(this.menuView, false);
				return;
			}
			return;
		}
		if (NADefaultMenuView.getFooterView(this.menuView) == null) {
			NADefaultMenuView.setFooterView(this.menuView, NADefaultMenuView.createFooterView(this.menuView));
			NADefaultMenuView.getListView(this.menuView).addFooterView(NADefaultMenuView.getFooterView(this.menuView));
		}
		// The footer object can exist without being attached to the list, so it is added again
		// when the list reports no footers.
		if (NADefaultMenuView.getListView(this.menuView).getFooterViewsCount() <= 0) {
			NADefaultMenuView.getListView(this.menuView).addFooterView(NADefaultMenuView.getFooterView(this.menuView));
		}
		// The menu parameters come from the book open in the lite reader (currentBook above).
		BookInfo bookInfo = currentBook;
		String str = "";
		if (bookInfo != null) {
			str = bookInfo.menuParams;
		}
		// An empty or null menuParams skips the request, but the loading flag below is still set.
		if (!TextUtils.isEmpty(str)) {
			PiratedNovelBridge.getInstance().handleAction("getMenu", str, null);
		}
		NADefaultMenuView.setCatalogLoading(this.menuView, true);
	}
}
