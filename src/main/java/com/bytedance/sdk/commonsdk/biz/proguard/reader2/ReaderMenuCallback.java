/*
 * Handles seek events from the reader menu by loading the chosen position in the reader view, then
 * asks the ad bridge, when one exists, to stop a video ad. Catalog selections go through the same
 * path.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

public class ReaderMenuCallback implements NADefaultMenuView.OnSeekListener {
    public final LiteReaderActivity activity;

    public ReaderMenuCallback(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeek(int pos) {
        // When the book info reports an ad showing, the load passes 4 in the fourth and last
        // arguments instead of 0; both branches start at position (0, 0, 0) with page state 3.
        if (LiteReaderActivity.getBookInfo(activity) != null && LiteReaderActivity.getBookInfo(activity).adShowing) {
            LiteReaderActivity.getReaderView(activity).loadPage(pos, ShiftPageModelCache.formatPosition(0, 0, 0), activity.getPageState(3), 4, null, 4);
        } else {
            LiteReaderActivity.getReaderView(activity).loadPage(pos, ShiftPageModelCache.formatPosition(0, 0, 0), activity.getPageState(3), 0, null, 0);
        }

        // getNovelBridge may return null, and then no event is sent.
        AdBridge adBridge = ReaderHelper.getNovelBridge();
        if (adBridge != null) {
            adBridge.sendEvent("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
        }
    }

    /** A chapter picked in the catalog: the reader goes there as for a seek. */
    public void onChapterSelected(int chapterIndex) {
        onSeek(chapterIndex);
    }
}
