/*
 * Passes each chapter item at the currently visible list positions to
 * LiteReaderView.preloadNextChapter on every scroll event.
 */
package app.reader.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.LayoutManagerUtils;

import app.reader.model.ChapterItem;

/**
 * 滚动时把当前可见位置上的章节交给阅读视图处理。
 */
public class VisibleChapterPreloader extends RecyclerView.OnScrollListener {

    public final LiteReaderView readerView;

    public VisibleChapterPreloader(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstPosition = LayoutManagerUtils.findFirstVisibleItemPosition(layoutManager);
        int lastPosition = LayoutManagerUtils.findLastVisibleItemPosition(layoutManager);

        // A negative first or last position means no visible item was found, so nothing is passed
        // on.
        if (firstPosition < 0 || lastPosition < 0) {
            return;
        }
        // Runs on each scroll step for every visible position, so the same item is passed many
        // times while it stays on screen.
        for (int position = firstPosition; position <= lastPosition; position++) {
            ChapterItem item = LiteReaderView.SOuDkŃSOuDkณŃ(readerView).getItem(position);
            LiteReaderView.preloadNextChapter(readerView, item);
        }
    }
}
