/*
 * Handles a click on a catalog or bookmark menu entry by moving the shared reader presenter to the
 * chapter at the clicked position, then closing the menu and reporting the click. The timing
 * fields in PerformanceUtil are set before the jump so that the page-shown call afterwards can
 * measure it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import app.reader.controller.ReaderPresenter;

import com.baidu.searchbox.reader.view.BMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import novel.reader.core.session.event.ReaderEvent;

public class CatalogBookmarkListener implements BMenuView.OnItemClickListener {

    public final ReaderMenuController menuHost;

    public CatalogBookmarkListener(ReaderMenuController menuController) {
        this.menuHost = menuController;
    }

    @Override
    public void onItemClick(int position) {
        PerformanceUtil.chapterStartTime = System.currentTimeMillis();
        PerformanceUtil.chapterLoadId = position;
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter != null) {
            try {
                // Opens the chapter at its start, position (0, 0, 0). If the chapter's text
                // storage fails, the reader error path runs instead and the remaining steps in
                // this block are skipped.
                presenter.jumpToChapter(position, ShiftPageModelCache.createPosition(0, 0, 0));
                presenter.repaint();
                ReaderHelper.runWithIndex(position);
                ReaderHelper.resetTimers();
                PerformanceUtil.onPageShown();
            } catch (CachedCharStorageException e) {
                presenter.onReaderError(null);
            }
        }
        // Runs whether or not a presenter exists and whether or not the jump failed.
        this.menuHost.hideMenu();
        AppInfo2.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "catalog_bookmark", "catalog_item");
        AdBridge adBridge = ReaderHelper.getNovelBridge();
        if (adBridge != null) {
            adBridge.sendEvent("NOTIFY_LEGAL_STOP_VIDEO_AD", null);
        }
    }
}
