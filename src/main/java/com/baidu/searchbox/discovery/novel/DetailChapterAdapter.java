/*
 * Binds a list of chapters to recycled list rows and can show them in reverse order without
 * reordering the list itself. getView inflates or reuses a row, maps the displayed position to an
 * index into chapters, and bindView fills in the title, a status or free label, the colours and
 * click handling for that index. Every row shares one click proxy, which forwards to whatever
 * listener is set when the click happens, and each row carries its chapter index in a view tag.
 * The setters only store values and do not call notifyDataSetChanged, so the caller must have the
 * list redrawn after changing them.
 */
package com.baidu.searchbox.discovery.novel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public class DetailChapterAdapter extends BaseAdapter {

    public View.OnClickListener itemClickListener;
    /**
     * One instance is shared by every row, so a listener set after binding still receives clicks.
     */
    public final ItemClickProxy clickProxy = new ItemClickProxy();
    public LayoutInflater inflater;
    /**
     * Compared in bindView against the index into chapters, not the displayed position, so in
     * descending order it refers to the underlying list.
     */
    public int selectedPosition = 0;
    public List<ChapterItem2> chapters = new ArrayList<ChapterItem2>();
    public Context context;
    //是否排序
    public boolean ascending = true;
    public boolean showFreeLabel = false;
    public boolean showLock = false;


    public DetailChapterAdapter(Context context) {
        this.context = context;
        this.inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemClickListener(View.OnClickListener l) {
        this.itemClickListener = l;
    }

    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
    }

    public void setShowFreeLabel(boolean showFreeLabel) {
        this.showFreeLabel = showFreeLabel;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public Object getItem(int position) {
        // Descending order reverses the index: with 5 chapters, displayed position 0 returns
        // chapters.get(4).
        return chapters.get(ascending ? position : (chapters.size() - position - 1));
    }

    @Override
    public long getItemId(int position) {
        // The id is the displayed position, so in descending order it differs from the index used
        // by getItem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.novel_chapter_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.chapter_name);
            holder.freeView = (TextView) view.findViewById(R.id.chapter_free);
            holder.offlineView = (TextView) view.findViewById(R.id.chapter_offline);
            // Hidden when the row is inflated, and bindView never changes its visibility, although
            // it still sets its text and colour.
            holder.offlineView.setVisibility(View.GONE);
            view.setTag(holder);
        }
        // This uses the same mapping as getItem, so bindView, the row tag and selectedPosition all
        // work with the real list index.
        int realPosition = ascending ? position : (chapters.size() - position - 1);
        bindView(realPosition, view);
        return view;
    }

    @SuppressLint("PrivateResource")
    public final void bindView(int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        ChapterItem2 chapterInfo = chapters.get(position);

        // long titles are cut to 19 characters
        String title = chapterInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else if (title.length() > 19) {
            title = title.substring(0, 19).trim() + "...";
        }
        holder.nameView.setText(title);
        Resources res = context.getResources();
        int unSelectedColor = NovelAdUtils.getResColor(R.color.GC5);
        int selectedTextColor = NovelAdUtils.getResColor(R.color.GC1);
        int normalTextColor = NovelAdUtils.getResColor(R.color.NC1);

        // Status 2 or 3 greys out both views and always shows the fixed label, whatever showLock
        // and showFreeLabel are set to.
        if (chapterInfo.getChapterStatus() == 2 || chapterInfo.getChapterStatus() == 3) {
            holder.nameView.setTextColor(unSelectedColor);
            holder.freeView.setTextColor(unSelectedColor);
            holder.freeView.setText("已下架");
            holder.freeView.setVisibility(View.VISIBLE);

        } else {
            //未选择样式textview
            holder.nameView.setTextColor(selectedTextColor);
            holder.freeView.setTextColor(normalTextColor);
            // Every branch sets freeView's visibility, because a recycled row may still show the
            // label from an earlier chapter.
            if (showLock && chapterInfo.isFree()) {
                holder.freeView.setText(context.getString(R.string.novel_chapter_free));
                holder.freeView.setVisibility(View.VISIBLE);
            } else {
                holder.freeView.setVisibility(View.GONE);

            }

            // This runs after the showLock check, so when it is set it overrides that result: the
            // label is always visible and reads free or limited-free.
            if (showFreeLabel) {
                holder.freeView.setVisibility(View.VISIBLE);
                holder.freeView.setText(
                        chapterInfo.isFree() ? context.getString(R.string.novel_chapter_free)
                                : context.getString(R.string.novel_chapter_limit_free)
                );
            }

        }

        holder.offlineView.setText(NovelUtility.isChapterUnlocked(chapterInfo)
                ? R.string.novel_chapter_offline : R.string.novel_chapter_unoffline);


        // tag key holding the item position
        view.setTag(788660240, position);
        // The click handler reads the chapter index back from the tag above.
        view.setOnClickListener(this.clickProxy);
        // This runs after the status colouring, so the selected chapter's name uses
        // normalTextColor even when its status is 2 or 3.
        if (position == selectedPosition) {

            //选中样式textview
            holder.nameView.setTextColor(normalTextColor);

        } else if (chapterInfo.getChapterStatus() == 2 || chapterInfo.getChapterStatus() == 3) {
            holder.nameView.setTextColor(unSelectedColor);
        }

        holder.offlineView.setTextColor(unSelectedColor);
        view.setBackground(res.getDrawable(R.drawable.novel_chapter_list_item_selector));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setChapters(List<ChapterItem2> chapters) {
        this.chapters = chapters;
    }

    static class ViewHolder {
        public TextView nameView;
        public TextView freeView;
        public TextView offlineView;

    }

    private class ItemClickProxy implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // The listener is fetched when the click happens; if it is null, the click does
            // nothing.
            if (getItemClickListener(DetailChapterAdapter.this) != null) {
                getItemClickListener(DetailChapterAdapter.this).onClick(view);
            }
        }
    }

    public static View.OnClickListener getItemClickListener(DetailChapterAdapter adapter) {
        return adapter.itemClickListener;
    }

}
