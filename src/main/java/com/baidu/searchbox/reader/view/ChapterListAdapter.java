/*
 * Backs a chapter catalog list in which each row shows a chapter's name, an optional status label
 * and an offline or not-offline label, and clicking a row hands its chapter index to the select
 * listener and reports catalog events. The constructor reads the current book from the global
 * presenter to choose the label mode and the current chapter. The owner then supplies the chapter
 * list through setChapters and the colours and background through the setters before rows are
 * drawn. List positions map to chapter indexes either directly or in reverse, depending on
 * ascending. bindView stores the resolved index on each row so that the one shared click listener
 * can recover it.
 */
package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import novel.reader.core.session.event.EventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ChapterUpdateRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.example.novelaarmerge.R;

import java.util.ArrayList;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;

import app.reader.controller.ReaderPresenter;
import reader.core.text.model.type.Chapter;

public class ChapterListAdapter extends BaseAdapter {
    /**
     * Used to obtain the inflater and to look up the ReaderSession while binding rows.
     */
    public Context context;
    public BMenuView.ChapterSelectListener chapterSelectListener;
    public ArrayList<ChapterEntry> chapters;
    // View tag key holding the bound chapter position
    private static final int TAG_ID = 788660240;
    /**
     * A chapter index, not a list position; a negative value makes getCount return 0, so the list
     * shows empty.
     */
    public int currentIndex;
    public EventDispatcher eventListener;
    /**
     * True when the current book's read type is LOCAL_TXT; bindView then hides both row labels.
     */
    public boolean isLocalTxt = false;
    /**
     * One listener is shared by every row; which row was clicked comes from the TAG_ID tag, not
     * from the listener.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener();
    public LayoutInflater inflater;
    public int currentTextColor;
    public int defaultTextColor;
    public int backgroundResId;
    public int normalTextColor;
    public int offlineTextColor;
    public int unavailableTextColor;
    /**
     * When false, position p maps to index size - p - 1; for example, with 10 chapters, position 0
     * shows chapter 9.
     */
    public boolean ascending = true;
    /**
     * False only when the current book's getFree() equals "0"; a null book or a missing presenter
     * leaves it true.
     */
    public boolean freeLabelEnabled = true;

    
    public ChapterListAdapter(Context ctx) {
        context = ctx;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ReaderPresenter presenter = (ReaderPresenter)ReaderHolder.presenter;

        // Without a presenter the defaults stay: freeLabelEnabled true, isLocalTxt false and
        // currentIndex 0.
        if (presenter != null) {
            Book book = presenter.currentBook;
            if (book == null || !TextUtils.equals("0", book.getFree())) {
                this.freeLabelEnabled = true;
            } else {
                this.freeLabelEnabled = false;
            }

            if ((book != null) && (book.getReadType() == Chapter.LOCAL_TXT)) {
                this.isLocalTxt = true;
            } else {
                this.isLocalTxt = false;
            }

            this.currentIndex = presenter.getCurrentChapterIndex();
        }

        // Read unconditionally; reportEvent skips dispatching when this is null.
        this.eventListener = ReaderInstanceHolder.sInstance.statisticListener;
    }

    private class ItemClickListener implements View.OnClickListener {
        private ItemClickListener(){}

        /**
         * The tag already holds the chapter index resolved for sort order in bindView, so it is
         * compared directly with currentIndex.
         */
        public void onClick(View v) {
            int index = ((Integer)v.getTag(ChapterListAdapter.TAG_ID)).intValue();
            ReaderPresenter reader = (ReaderPresenter)ReaderHolder.presenter;
            // Selection runs before any reporting; a CachedCharStorageException goes to the
            // presenter's error handler, and event reporting still follows.
            try {
                ChapterListAdapter.this.chapterSelectListener.onChapterSelected(index);
            } catch (CachedCharStorageException e) {
                if (reader != null)
                    reader.onReaderError(null);
            }

            // Events need the book's read type, so nothing is reported without a current book.
            if ((reader == null) || (reader.currentBook == null))
                return;
            // Clicking the chapter that is already current reports only the click event and no
            // switch event.
            boolean isSwitched = index != ChapterListAdapter.this.currentIndex;

            // The read type's ordinal selects the code reported with the events
            switch (reader.currentBook.getReadType().ordinal()) {
                // Ordinals 0 and 1 report swapped codes ("1" and "0"), while 2, 3 and 4 report
                // their own ordinal; any other ordinal reports nothing.
                case 0 : 
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                            new String[] { String.valueOf(1) });
                    if (!isSwitched)
                        break;
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                            new String[] { String.valueOf(1) });
                    break;
                case 1 : 
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                            new String[] { String.valueOf(0) });
                    if (!isSwitched)
                        break;
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                            new String[] { String.valueOf(0) });
                    break;
                case 2 : 
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                            new String[] { String.valueOf(2) });
                    if (!isSwitched)
                        break;
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                            new String[] { String.valueOf(2) });
                    break;

                case 4 :
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                            new String[] { String.valueOf(4) });
                    if (!isSwitched)
                        break;
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                            new String[] { String.valueOf(4) });
                    break;

                case 3 : 
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_CLICK_CATALOG_ITEM,
                            new String[] { String.valueOf(3) });
                    if (!isSwitched)
                        break;
                    ChapterListAdapter.reportEvent(ChapterListAdapter.this, ReaderEvent.EVENT_SWITCH_CHAPTER,
                            new String[] { String.valueOf(3) });
                    break;
            }
        }
    }

    public int getCount() {
        // The size is used unchanged because positions and indexes cover the same range in either
        // sort order.
        return ((this.chapters == null) || (this.currentIndex < 0)) ?
                0 : this.chapters.size();
    }

    /**
     * Converts the position through the sort order and returns the name; an out-of-range index
     * yields "" via getChapterName.
     */
    public Object getItem(int position) {
        return getChapterName(this.ascending ?
                position : this.chapters.size() - position - 1);
    }

    /**
     * The id is the list position, not the chapter index.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        // A new row gets a ViewHolder stored as its plain tag, and recycled rows reuse it;
        // bindView depends on this tag being present.
        if (convertView == null) {
            itemView = this.inflater.inflate(R.layout.bdreader_chapter_list_item, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.nameView = ((TextView)itemView.findViewById(R.id.chapter_name));
            viewHolder.freeView = ((TextView)itemView.findViewById(R.id.chapter_free));
            viewHolder.offlineView = ((TextView)itemView.findViewById(R.id.chapter_offline));
            // The offline view starts hidden, and bindView only ever sets it INVISIBLE for local
            // TXT books, so it never becomes visible.
            viewHolder.offlineView.setVisibility(View.GONE);
            itemView.setTag(viewHolder);
        } else {
            itemView = convertView;
        }

        // Applied on every bind so that recycled rows pick up a changed background resource.
        itemView.setBackgroundResource(this.backgroundResId);
        // The position is converted to a chapter index here, and bindView works only with indexes.
        bindView(this.ascending ? position : this.chapters.size() - position - 1, itemView);
        return itemView;
    }

    /**
     * Posts a ChapterUpdateRunnable holding this adapter and the model list to the UI thread of
     * the activity from ReaderHelper; the update is dropped when there is no activity.
     */
    public void runOnMainThread(TextModelList modelList) {
        Activity activity = ReaderHelper.getFBReader();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new ChapterUpdateRunnable(this, modelList));
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    static class ViewHolder {
        public TextView nameView;
        public TextView freeView;
        public TextView offlineView;
    }

    /**
     * True only for an in-range, non-null entry whose subtitle is "2" or "3"; every other case is
     * false.
     */
    public final boolean isUnavailable(int index) {
        boolean result = false;

        if ((this.chapters != null) && (index >= 0) && (index < this.chapters.size())) {
            ChapterEntry entry = (ChapterEntry)this.chapters.get(index);
            if (entry != null)
                result = "2".equals(entry.subtitle) || "3".equals(entry.subtitle);
        }
        return result;
    }

    /**
     * Defaults to true, so a null list, an out-of-range index or a null entry all count as paid;
     * false only when the entry's version is exactly "0".
     */
    public final boolean isPaidChapter(int index) {
        boolean result = true;

        if ((this.chapters != null) && (index >= 0) && (index < this.chapters.size())) {
            ChapterEntry entry = (ChapterEntry)this.chapters.get(index);
            if ((entry != null) && (TextUtils.equals("0", entry.version))) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Static, so the inner click listener can call it; it dispatches only when a statistics
     * listener exists.
     */
    public static void reportEvent(ChapterListAdapter adapter, ReaderEvent event, String[] params) {
        if (adapter.eventListener != null)
            adapter.eventListener.dispatch(event, params);
    }

    /**
     * Never returns null: a missing list, an out-of-range index, a null entry or an empty name all
     * give "".
     */
    public final String getChapterName(int index) {
        String name = "";
        if ((this.chapters != null) && (index >= 0) && (index < this.chapters.size())) {
            ChapterEntry entry = (ChapterEntry)this.chapters.get(index);
            if (entry != null) {
                name = entry.chapterName;
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
            }
        }

        return name;
    }

    public void setChapterSelectListener(BMenuView.ChapterSelectListener chapterSelectListener) {
        this.chapterSelectListener = chapterSelectListener;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the list redraws only
     * when the caller triggers it.
     */
    public static ArrayList<ChapterEntry> setChapters(ChapterListAdapter adapter, ArrayList<ChapterEntry> chapters) {
        adapter.chapters = chapters;
        return chapters;
    }

    /**
     * Expects a chapter index; a negative value empties the list through getCount.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setCurrentTextColor(int textColor) {
        this.currentTextColor = textColor;
    }

    public void setDefaultTextColor(int textColor) {
        this.defaultTextColor = textColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setUnavailableTextColor(int unavailableTextColor) {
        this.unavailableTextColor = unavailableTextColor;
    }

    public void setBackgroundResId(int resId) {
        this.backgroundResId = resId;
    }

    public void setOfflineTextColor(int offlineTextColor) {
        this.offlineTextColor = offlineTextColor;
    }

    public static ArrayList<ChapterEntry> getChapters(ChapterListAdapter adapter) {
        return adapter.chapters;
    }

    public static int getCurrentIndex(ChapterListAdapter adapter) {
        return adapter.currentIndex;
    }

    public static BMenuView.ChapterSelectListener getChapterSelectListener(ChapterListAdapter adapter) {
        return adapter.chapterSelectListener;
    }

    /**
     * Here position is a chapter index, already converted from the list position by getView.
     */
    public final void bindView(int position, View itemView)
    {
        ViewHolder viewHolder = (ViewHolder)itemView.getTag();
        viewHolder.nameView.setText(ImageUtils2.ellipsize(
                getChapterName(position), 16, 35));
        // The current chapter wins over unavailable, which wins over default, so a current chapter
        // that is also unavailable still shows currentTextColor.
        viewHolder.nameView.setTextColor(position == this.currentIndex ?
                this.currentTextColor :
                isUnavailable(position) ?
                        this.unavailableTextColor :
                        this.defaultTextColor);

        viewHolder.offlineView.setTextColor(this.offlineTextColor);
        // Unavailable chapters show a fixed label text in the unavailable colour and skip the
        // free-label, local TXT and limit-free handling below.
        if (isUnavailable(position)) {
            viewHolder.freeView.setTextColor(this.unavailableTextColor);
            viewHolder.freeView.setVisibility(View.VISIBLE);
            viewHolder.freeView.setText("\u5DF2\u4E0B\u67B6");
        }
        else {
            viewHolder.freeView.setTextColor(this.normalTextColor);

            // The bdreader_chapter_free label appears only when the book's free flag is "0" and
            // the entry's version is not "0"; otherwise the label is hidden.
            if ((!this.freeLabelEnabled) && (isPaidChapter(position))) {
                viewHolder.freeView.setVisibility(View.VISIBLE);
                viewHolder.freeView.setText(R.string.bdreader_chapter_free);
            } else {
                viewHolder.freeView.setVisibility(View.GONE);
            }

            // Local TXT books make both labels INVISIBLE, which keeps their space, and this
            // overrides the visibility set just above.
            if (this.isLocalTxt) {
                viewHolder.freeView.setVisibility(View.INVISIBLE);
                viewHolder.offlineView.setVisibility(View.INVISIBLE);
            } else {
                ReaderPresenter presenter = (ReaderPresenter)ReaderHolder.presenter;
                if (presenter != null) {
                    Book book = presenter.currentBook;
                    AdBridge adBridge = ReaderSession.getInstance(context).readerCallback;
                    // When the host reports limit-free enabled, the label is always shown,
                    // overriding the earlier visibility: entries whose version is not "0" get
                    // bdreader_chapter_free and "0" entries get bdreader_book_limit_free.
                    if ((book != null) && (adBridge != null) && (adBridge.isLimitFreeEnabled())) {
                        viewHolder.freeView.setVisibility(View.VISIBLE);

                        if (isPaidChapter(position))
                            viewHolder.freeView.setText(R.string.bdreader_chapter_free);
                        else {
                            viewHolder.freeView.setText(R.string.bdreader_book_limit_free);
                        }
                    }
                }
            }
        }

        // The offline check runs for every chapter, unavailable ones included.
        boolean isChapterOffline = false;
        if ((this.chapters != null) && (position >= 0) && (position < this.chapters.size())) {
            ChapterEntry entry = (ChapterEntry)this.chapters.get(position);
            if ((entry != null) && (!TextUtils.isEmpty(entry.chapterId))) {
                // The chapterId must split on "|" into exactly two parts, which go to the host as
                // the book part and the chapter part; any other shape counts as not offline.
                String[] ids = entry.chapterId.split("\\|");
                if (ids.length == 2) {
                    AdBridge adBridge = ReaderSession.getInstance(context)
                            .readerCallback;
                    if (adBridge != null) {
                        // The host's downloaded-chapter check (its chapter file for book and chapter).
                        isChapterOffline = adBridge.isSameBook(ids[0],
                                ids[1]);
                    }

                }

            }

        }

        // Only the text changes here; the offline view's visibility stays as getView or the local
        // TXT branch left it.
        if (isChapterOffline)
            viewHolder.offlineView.setText(R.string.bdreader_chapter_offline);
        else {
            viewHolder.offlineView.setText(R.string.bdreader_chapter_unoffline);
        }

        // Both the tag and the listener are set on every bind, so a recycled row reports the index
        // it now shows.
        itemView.setTag(TAG_ID, Integer.valueOf(position));
        itemView.setOnClickListener(this.itemClickListener);
    }
}
