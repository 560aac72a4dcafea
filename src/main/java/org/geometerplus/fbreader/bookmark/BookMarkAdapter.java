package org.geometerplus.fbreader.bookmark;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookmark2.BookmarkStore;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import java.util.Collections;
import java.util.List;

import app.reader.controller.ReaderPresenter;
import reader.core.book.model.BookmarkEntry;
import reader.core.book.model.BookmarkList;

/**
 * The bookmark tab's list: the open book's bookmarks (the presenter's bookmark store), newest
 * first, so row 0 is the last bookmark added (the tab's click listener maps rows back the same
 * way). A row shows the chapter title, the page snippet, and the date and read percent in the
 * accent colour. The rows are built in code.
 */
public class BookMarkAdapter extends BaseAdapter {
    public final Context context;
    public int selectorResource;
    public int accentColor;
    public int titleColor;
    public int subtitleColor;

    public BookMarkAdapter(Context context) {
        this.context = context;
    }

    public void setSelectorResource(int selectorResource) {
        this.selectorResource = selectorResource;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    /** The open book's bookmarks in stored order; empty without a reader or a loaded store. */
    public final List<BookmarkEntry> getBookmarks() {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        BookmarkStore store = presenter != null ? presenter.mBookmarkStore : null;
        BookmarkList list = store != null ? store.getBookmarks() : null;
        return list != null && list.bookmarks != null ? list.bookmarks : Collections.<BookmarkEntry>emptyList();
    }

    @Override
    public int getCount() {
        return getBookmarks().size();
    }

    @Override
    public Object getItem(int position) {
        List<BookmarkEntry> bookmarks = getBookmarks();
        int index = bookmarks.size() - position - 1;
        return index >= 0 && index < bookmarks.size() ? bookmarks.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 3) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = ScreenUtils2.dpToPixels(15.0f);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            for (int i = 0; i < 3; i++) {
                TextView text = new TextView(context);
                text.setSingleLine(i != 1);
                text.setMaxLines(i == 1 ? 2 : 1);
                text.setEllipsize(TextUtils.TruncateAt.END);
                row.addView(text, new LinearLayout.LayoutParams(-1, -2));
            }
        }
        if (selectorResource != 0) {
            row.setBackgroundResource(selectorResource);
        }
        BookmarkEntry entry = (BookmarkEntry) getItem(position);
        TextView titleView = (TextView) row.getChildAt(0);
        TextView contextView = (TextView) row.getChildAt(1);
        TextView infoView = (TextView) row.getChildAt(2);
        titleView.setTextColor(titleColor);
        contextView.setTextColor(subtitleColor);
        infoView.setTextColor(accentColor);
        if (entry != null) {
            // note: the chapter title; context: the page snippet; title: the date added; text: the
            // read percent.
            titleView.setText(BookmarkEntry.text(entry.note));
            contextView.setText(BookmarkEntry.text(entry.context));
            String date = BookmarkEntry.text(entry.title);
            String percent = BookmarkEntry.text(entry.text);
            infoView.setText(TextUtils.isEmpty(percent) ? date
                    : (TextUtils.isEmpty(date) ? percent : date + "  " + percent));
        }
        return row;
    }
}
