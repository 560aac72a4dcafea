package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;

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
        this(context, null);
    }

    public NovelLinearBookShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        progressView = new TextView(context);
        descView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        column.addView(titleView);
        column.addView(progressView);
        column.addView(descView);
        column.addView(progressBar);
        addView(column);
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
