/*
 * Scrolls the reader list for a requested item position, provided the recycler view and the object
 * returned by SOuDkŃSOuDkณŃ both exist. A negative position is raised to 0 only when the
 * activity's resetNegativePosition flag is set; any position outside 0 to itemCount-1 is just
 * logged. For a valid position it flags the scroll as programmatic, scrolls vertically by the
 * negated header offset and refreshes the header from the top row or the chapter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

/**
 * 主动滚动到指定页
 */
public class PositionToPageTask implements Runnable {

    public final LiteReaderView view;
    public final int position;

    public PositionToPageTask(LiteReaderView readerView, int position) {
        this.view = readerView;
        this.position = position;
    }

    @Override
    public void run() {
        if (LiteReaderView.getGestureRecyclerView(view) != null
                && LiteReaderView.SOuDkŃSOuDkณŃ(view) != null) {
            int targetPos = position;
            LiteReaderActivity activity = ReaderHelper.getLiteReaderActivity();
            // Only with the flag set does -3 become 0; without it, -3 fails the range check below
            // and is logged.
            if (null != activity && activity.SayƉSayࣴƉ().resetNegativePosition) {
                if (position < 0) {
                    targetPos = 0;
                }
            }
            int itemCount = LiteReaderView.SOuDkŃSOuDkณŃ(view).getItemCount();
            if (targetPos >= 0 && targetPos < itemCount) {
                if (LiteReaderView.getScrollListener(view) != null) {
                    // Set before scrollListBy so the flag is already in place while this scroll is
                    // handled.
                    LiteReaderView.getScrollListener(view).programmaticScroll = true;
                }
                LiteReaderView.getGestureRecyclerView(view).scrollListBy(
                        0,
                        - LiteReaderView.updateHeaderOffset(view));
                if (LiteReaderView.isHeaderFromTop(view)) {
                    LiteReaderView.refreshHeaderFromTopRow(view);
                } else {
                    LiteReaderView.refreshHeaderFromChapter(view);
                }
            } else {
                ReaderLog
                        .logDebugWithTag("LiteReaderView",
                                "positionToPage return:" + targetPos + "-" + LiteReaderView
                                        .SOuDkŃSOuDkณŃ(view)
                                        .getItemCount());
            }
        }
    }
}
