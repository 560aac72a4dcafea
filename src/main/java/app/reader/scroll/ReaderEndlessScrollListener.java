package app.reader.scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

/**
 * The reader's endless scrolling: reaching the top of the list loads the chapter before the
 * first one shown, reaching the bottom loads the chapter after the last one.
 */
public class ReaderEndlessScrollListener extends EndlessScrollListener {
    public final LiteReaderView readerView;

    public ReaderEndlessScrollListener(LiteReaderView readerView) {
        super(true);
        this.readerView = readerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!enabled || recyclerView == null) {
            return;
        }
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            loadMore();
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            loadUp();
        }
    }
}
