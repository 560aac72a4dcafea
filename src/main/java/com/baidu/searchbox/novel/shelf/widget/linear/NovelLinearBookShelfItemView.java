package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.example.novelaarmerge.R;

/**
 * A shelf row: the book's (or group's) title, and under it the offline download's progress and
 * its description while the book downloads.
 */
public class NovelLinearBookShelfItemView extends AbsNovelBookShelfItemView {
    public final TextView titleView;
    public final TextView progressView;
    public final TextView descView;
    /** The offline download's progress (0-100), shown while the book downloads. */
    public final ProgressBar progressBar;
    /** The download status shown (1 downloading, 2 paused, 3 done; 0 none). */
    public int downloadStatus;

    public NovelLinearBookShelfItemView(Context context) {
        this(context, R.layout.novel_shelf_item_linear);
    }

    /** A row drawn from the given layout: the list's row, or the grid's cell. */
    public NovelLinearBookShelfItemView(Context context, int layout) {
        super(context, null);
        inflate(context, layout, this);
        titleView = findViewById(R.id.novel_shelf_item_title);
        progressView = findViewById(R.id.novel_shelf_item_progress);
        descView = findViewById(R.id.novel_shelf_item_desc);
        progressBar = findViewById(R.id.novel_shelf_item_progress_bar);
        mReaderDb = this;
    }

    @Override
    public void bindItem(ShelfItemBase item) {
        this.item = item;
        if (item instanceof ShelfGroupItem) {
            titleView.setText(((ShelfGroupItem) item).title2);
        } else if (item instanceof BookShelfItemInfo) {
            // A book's constructors keep its title (mItemTitle) in bookId; title holds its state.
            titleView.setText(item.bookId);
        } else {
            titleView.setText(item == null ? null : item.title);
        }
        setProgressText(null);
        setProgressDesc(null);
        progressBar.setVisibility(GONE);
    }

    /** The book's gid; 0 for a row that is no book. */
    public long getBookId() {
        return item instanceof BookShelfItemInfo ? ((BookShelfItemInfo) item).mGid : 0L;
    }

    /** Shows the download state; a finished download hides its progress. */
    public void updateState(int type, int status) {
        downloadStatus = status;
        if (status == 3) {
            setProgressText(null);
            setProgressDesc(null);
            progressBar.setVisibility(GONE);
        }
    }

    public void setProgressText(String text) {
        progressView.setText(text);
        progressView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setProgressDesc(String text) {
        descView.setText(text);
        descView.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 0 && progress < 100 ? VISIBLE : GONE);
    }
}
