/*
 * Supplies an expandable chapter list whose groups come from the book directory in
 * PiratedBookRepository, with each ChapterGroup's paragraphs as its children. The selection is
 * held as selectedTitle plus selectedGroup/selectedChild indices. selectChapter searches for those
 * indices, and getChildView also sets them when a bound row's name matches the title. For the
 * pinned header, headerState computes a state and scrollOffset, and bindTitleView fills the header
 * view. toggleGroup later reads scrollOffset and firstVisibleGroup to reposition the list. The
 * static accessors let the click listeners and posted tasks reach the adapter's fields, and both
 * toggleGroup and onGroupExpanded keep at most one group expanded.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapterlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.reader.litereader.view.litemenu.HeaderFixedExpandableListView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView$3;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.hz.lib.xutil.display.DensityUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderDataService;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.example.novelaarmerge.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class ChapterListAdapter2 extends BaseExpandableListAdapter implements HeaderFixedExpandableListView.HeaderAdapter {
    public Drawable expandedIndicator;
    public Drawable collapsedIndicator;
    /**
     * Each time a group count is reported this listener is cast to NADefaultMenuView$3, so any
     * other implementation would throw ClassCastException there.
     */
    public ReaderMarker listener;
    public int unavailableColor;
    /**
     * Written by headerState as the number of rows the pinned group still has below the current
     * position, and read by toggleGroup when a group is expanded.
     */
    public int scrollOffset;
    public int selectedColor;
    /**
     * Chapter name to highlight; it is matched against row names in selectChapter and while rows
     * are bound.
     */
    public String selectedTitle;
    public List<ChapterGroup> groups;
    public int normalColor;
    /**
     * Both indices are -1 when nothing is selected, and refreshData treats that pair as the first
     * load.
     */
    public int selectedGroup = -1;
    public int selectedChild = -1;
    /**
     * Group of the first visible row, refreshed on every headerState call and used by toggleGroup
     * to restore the scroll position.
     */
    public int firstVisibleGroup = 0;
    /**
     * Set by toggleGroup when its loop collapsed at least one other group.
     */
    public boolean collapsedOthers = false;
    public Context context;
    public HeaderFixedExpandableListView listView;
    /**
     * Maps a group position to the indicator ImageView most recently bound for it, so a recycled
     * view may appear under several keys.
     */
    public SparseArray<ImageView> indicatorViews;

    /**
     * listView must be assigned before initView, and loadGroups must run before the list asks for
     * counts; groups stays null if the directory is not loaded yet.
     */
    public ChapterListAdapter2(Context context, HeaderFixedExpandableListView expandableListView) {
        this.context = context;
        listView = expandableListView;
        initView();
        indicatorViews = new SparseArray<>();
        loadGroups();
        loadResources();
    }

    /**
     * Does nothing without a list view; otherwise it routes group and child clicks back to this
     * adapter and inflates the pinned header from the title layout.
     */
    public final void initView() {
        if (listView == null) {
            return;
        }
        listView.setOnGroupClickListener(new GroupClickListener(this));
        listView.setOnChildClickListener(new ChildClickListener(this));
        LayoutInflater inflater = LayoutInflater.from(context);
        listView.setHeaderView(inflater.inflate(R.layout.na_novel_chapter_list_item_title, listView, false));
    }

    /**
     * Colors and indicators are read once here, so the rows keep these values until this method is
     * called again.
     */
    public final void loadResources() {
        normalColor = ReaderHelper.getNovelResColor("NC3");
        unavailableColor = NovelAdUtils.getResColor(R.color.GC5);
        selectedColor = NovelAdUtils.getResColor(R.color.GC7);
        expandedIndicator = ReaderHelper.getNovelResDrawable("bdreader_chapter_list_group_item_indicator_expand");
        collapsedIndicator = ReaderHelper.getNovelResDrawable("bdreader_chapter_list_group_item_indicator_normal");
    }

    /**
     * The directory's chapter list is used directly, and a null directory leaves the previous
     * groups in place.
     */
    public final void loadGroups() {
        TextModelList textModelList = PiratedBookRepository.getInstance().modelList.bookDirectory;
        if (textModelList != null) {
            this.groups = textModelList.chapters;
        }
    }

    public void refreshData() {
        // Captured before reloading, because the notify and posted task below may change the
        // selection fields.
        boolean isFirst = selectedGroup == -1 && selectedChild == -1;
        loadGroups();
        super.notifyDataSetChanged();
        if (isFirst && !TextUtils.isEmpty(selectedTitle)) {
            // On the first load with a known title, selection is retried through a task posted
            // with zero delay, after the list has processed the data change.
            ThreadUtils2.postDelayed(new SelectTitleTask(this), 0);
        }
    }

    /**
     * Resets the selection and searches every group for a child whose raw chapterName equals
     * title. An empty title returns at once and keeps the old selection.
     */
    public void selectChapter(String title, String focusUrl) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        selectedTitle = title;
        selectedGroup = -1;
        selectedChild = -1;

        // The count is reported to the listener before the search, so a null groups list reports
        // 0.
        int groupCount = groups != null ? groups.size() : 0;
        if (listener != null) {
            ((NADefaultMenuView$3) listener).onGroupCountChanged(groupCount);
        }

        int i;
        int j;
        int length;
        ChapterEntry chapterEntry;
        List<ChapterEntry> paragraphs;
        boolean isFindChapter = false;
        // The first match wins, so with duplicate names the earliest group and child are chosen;
        // for a title in the third child of group 1, the result is selectedGroup=1 and
        // selectedChild=2.
        for (i = 0; i < groupCount; ++i) {
            ChapterGroup group = getGroup(i);
            paragraphs = group.paragraphs;
            if (paragraphs != null && paragraphs.size() > 0) {
                for (j = 0, length = paragraphs.size(); j < length; ++j) {
                    chapterEntry = paragraphs.get(j);
                    if (chapterEntry != null && title.equals(chapterEntry.chapterName)) {
                        isFindChapter = true;
                        selectedGroup = i;
                        selectedChild = j;
                        break;
                    }
                }
            }
            if (isFindChapter) {
                break;
            }
        }

        // Not found: the list is only refreshed. With a focus URL, a JSON message of type
        // pirated_reader_map_url_to_menu carrying that URL is handed to the reader service.
        if (selectedGroup == -1 || selectedChild == -1) {
            ThreadUtils2.runOnMainThread(new DataSetChangedRunnable(this));

            try {
                if (!TextUtils.isEmpty(focusUrl)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "pirated_reader_map_url_to_menu");
                    JSONObject jsonObjectData = new JSONObject();
                    jsonObjectData.put("url", focusUrl);
                    jsonObject.put("data", jsonObjectData);
                    ReaderDataService readerDataService = ReaderSession.getSession(null).readerService;
                    if (readerDataService != null) {
                        readerDataService.handleJsonMessage(jsonObject.toString());
                    }
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        } else {
            // Found: expanding and selecting waits 200 ms, while the data-set notification is
            // posted right away, so the notification is queued first.
            int targetGroup = selectedGroup;
            int targetChild = selectedChild;
            int childCount = childCount(targetGroup);
            if (listView != null && childCount > 0) {
                ThreadUtils2.runOnMainThreadDelayed(new ExpandAndSelectTask(this, targetGroup, targetChild), 200L);
            }
            ThreadUtils2.runOnMainThread(new NotifyDataSetChangedTask(this));
        }
    }

    /**
     * Returns 0 when groups is null or the group has no paragraphs. When groups is set,
     * groupPosition must be in range, since groups.get is not bounds-checked.
     */
    public final int childCount(int groupPosition) {
        List<ChapterEntry> paragraphs = null;
        if (groups != null) {
            paragraphs = groups.get(groupPosition).paragraphs;
        }
        return paragraphs != null ? paragraphs.size() : 0;
    }

    @Override
    public int getGroupCount() {
        // Every query from the list view also reports the count to the listener.
        int count = groups != null ? groups.size() : 0;
        if (listener != null) {
            ((NADefaultMenuView$3) listener).onGroupCountChanged(count);
        }
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = childCount(groupPosition);
        // An empty group still reports one child, so it shows a single placeholder row; 0
        // paragraphs gives 1 and 7 paragraphs gives 7.
        return count <= 0 ? 1 : count;
    }

    @Override
    public ChapterGroup getGroup(int groupPosition) {
        ChapterGroup chapter = null;
        // Out-of-range positions return null rather than throwing.
        if (groups != null && groupPosition >= 0 && groupPosition < groups.size()) {
            chapter = groups.get(groupPosition);
        }
        return chapter;
    }

    @Override
    public ChapterEntry getChild(int groupPosition, int childPosition) {
        List<ChapterEntry> paragraphs = null;
        ChapterEntry chapterEntry = null;
        if (groups != null) {
            paragraphs = groups.get(groupPosition).paragraphs;
            // An empty paragraph list yields null. Because getChildView builds the footer first
            // for empty groups, the placeholder never reaches this method.
            if (paragraphs != null && paragraphs.size() > 0) {
                chapterEntry = paragraphs.get(childPosition);
            }
        }
        return chapterEntry;
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions. Children in different groups share ids, which is consistent
        // with hasStableIds returning false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.na_novel_chapter_list_item, parent, false);
            viewHolder = new ItemViewHolder(this, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_na_novel_chapter_list_item_indicator);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.na_novel_chapter_list_item_text);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
            viewHolder.iconView.setVisibility(View.VISIBLE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        viewHolder.subtitleView.setTextColor(normalColor);
        viewHolder.titleView.setTextColor(unavailableColor);
        indicatorViews.put(groupPosition, viewHolder.iconView);
        Drawable drawable = isExpanded ? expandedIndicator : collapsedIndicator;
        if (drawable != null) {
            indicatorViews.get(groupPosition).setImageDrawable(drawable);
        }

        ChapterGroup chapterGroup = getGroup(groupPosition);
        if (chapterGroup != null) {
            String chapterTitle = chapterGroup.title;
            viewHolder.titleView.setText("");
            viewHolder.subtitleView.setText(chapterTitle);
        }

        return convertView;
    }

    // Fills the pinned header view with the given group's title.
    @Override
    public void bindTitleView(View view, int groupPosition, int i1, int i2) {
        ItemViewHolder viewHolder;
        Object tag = view.getTag();
        if (tag == null) {
            viewHolder = new ItemViewHolder(this, null);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_na_novel_chapter_list_item_indicator);
            viewHolder.subtitleView = (TextView) view.findViewById(R.id.na_novel_chapter_list_item_text);
            viewHolder.dividerView = view.findViewById(R.id.ll_na_novel_chapter_list_item_bg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) tag;
        }

        // The pinned header always shows the expanded indicator and a divider background in the
        // NC81 color, whatever state the group is in.
        String groupText = getGroup(groupPosition).title;
        viewHolder.subtitleView.setText(groupText);
        viewHolder.subtitleView.setTextColor(normalColor);
        viewHolder.iconView.setImageDrawable(expandedIndicator);
        viewHolder.dividerView.setBackgroundColor(ReaderHelper.getNovelResColor("NC81"));
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int i3 = childCount(i);
        if (i3 <= 0) {
            view = layoutInflater.inflate(R.layout.bdreader_listview_loading_footer, viewGroup, false);
            TextView progress = (TextView) view.findViewById(R.id.footer_message);
            progress.setText("");
            view.getLayoutParams().width = DensityUtils.dip2px(context, 60.0F);
            return view;
        }
        ItemViewHolder viewHolder = null;
        // A recycled loading footer cannot be reused as a chapter item.
        if (view != null && view.findViewById(R.id.footer_loading_progress) != null) {
            view = null;
        }

        if (view == null) {
            view = layoutInflater.inflate(R.layout.na_novel_chapter_list_item, viewGroup, false);
            viewHolder = new ItemViewHolder(this, null);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_na_novel_chapter_list_item_indicator);
            viewHolder.subtitleView = (TextView) view.findViewById(R.id.na_novel_chapter_list_item_text);
            viewHolder.titleView = (TextView) view.findViewById(R.id.na_novel_chapter_list_item_text_postfix);
            // INVISIBLE rather than GONE keeps the indicator's space, so child text lines up with
            // group text.
            viewHolder.iconView.setVisibility(View.INVISIBLE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) view.getTag();
        }

        viewHolder.subtitleView.setTextColor(normalColor);
        viewHolder.titleView.setTextColor(unavailableColor);
        ChapterEntry chapterEntry = getChild(i, i1);
        if (chapterEntry != null) {
            String chapterName = chapterEntry.chapterName;
            boolean unavailable = false;
            if (!TextUtils.isEmpty(chapterName)) {
                // The marker is removed from the displayed name. The row is colored as
                // unavailable, and the postfix view shows the label.
                if (chapterName.contains("##已下架##")) {
                    chapterName = chapterName.replace("##已下架##", "");
                    viewHolder.subtitleView.setTextColor(unavailableColor);
                    unavailable = true;
                }
            } else {
                viewHolder.subtitleView.setTextColor(normalColor);
            }

            // Binding doubles as a selection search. The first bound row whose name, after the
            // marker is removed, equals selectedTitle becomes the selection. selectChapter
            // compares the raw name instead, so names with the marker match only here.
            if (selectedGroup != i || selectedChild != i1) {
                if (selectedTitle != null && selectedTitle.equals(chapterName)) {
                    selectedGroup = i;
                    selectedChild = i1;
                    viewHolder.subtitleView.setTextColor(selectedColor);
                }
            } else {
                viewHolder.subtitleView.setTextColor(selectedColor);
            }

            viewHolder.titleView.setText(unavailable ? "已下架" : "");
            viewHolder.subtitleView.setText(chapterName);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows carrying the unavailable marker cannot be clicked. Any exception while looking up
        // the child falls through to selectable.
        try {
            ChapterEntry chapterEntry = getChild(groupPosition, childPosition);
            if (chapterEntry != null) {
                String chapterName = chapterEntry.chapterName;
                if (!TextUtils.isEmpty(chapterName) && chapterName.contains("##已下架##")) {
                    return false;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    // Returns the pinned header state for the given position and records how far the group extends below it.
    @Override
    public int headerState(int groupPosition, int childPosition) {
        // firstVisibleGroup is refreshed as a side effect on every call.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        firstVisibleGroup = ExpandableListView.getPackedPositionGroup(listView.getExpandableListPosition(firstVisiblePosition));
        int dataChildrenCount = childCount(groupPosition);
        if (dataChildrenCount <= 0) {
            dataChildrenCount = 1;
        }
        // Returns 2 at the group's last child, 0 on the row of a collapsed group, and 1 otherwise.
        // An empty group is counted as one child so that its placeholder row counts as last.
        if (childPosition == dataChildrenCount - 1) {
            scrollOffset = 0;
            return 2;
        }
        if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            scrollOffset = 0;
            return 0;
        }
        // For a group of 5 children at childPosition 2, scrollOffset becomes 3 and the state is 1.
        scrollOffset = dataChildrenCount - childPosition;
        return 1;
    }

    /**
     * Returns the flat index of the entry in the directory's chapterItems by comparing chapterId.
     * A miss also returns 0, the same as a match on the first item, and chapterItem.chapterId must
     * not be null.
     */
    public final int findChapterIndex(ChapterEntry chapterItem) {
        TextModelList textModelList = PiratedBookRepository.getInstance().modelList.bookDirectory;
        if (textModelList != null) {
            List chapterItems = textModelList.chapterItems;
            if (chapterItems != null && chapterItem != null) {
                for (int i = 0, length = chapterItems.size(); i < length; ++i) {
                    ChapterEntry indexEntry = (ChapterEntry) chapterItems.get(i);
                    if (chapterItem.chapterId.equals(indexEntry.chapterId)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Like the other setters below, this assigns the field and returns the assigned value.
     */
    public static int setSelectedChild(ChapterListAdapter2 adapter, int child) {
        adapter.selectedChild = child;
        return child;
    }

    public static int childCountOf(ChapterListAdapter2 adapter, int groupPosition) {
        return adapter.childCount(groupPosition);
    }

    public static HeaderFixedExpandableListView getListView(ChapterListAdapter2 adapter) {
        return adapter.listView;
    }

    public static int chapterIndexOf(ChapterListAdapter2 adapter, ChapterEntry chapterItem) {
        return adapter.findChapterIndex(chapterItem);
    }

    public static String getSelectedTitle(ChapterListAdapter2 adapter) {
        return adapter.selectedTitle;
    }

    public static ReaderMarker getListener(ChapterListAdapter2 adapter) {
        return adapter.listener;
    }

    public static String setSelectedTitle(ChapterListAdapter2 adapter, String title) {
        adapter.selectedTitle = title;
        return title;
    }

    // Expands or collapses the clicked group, collapsing all others, and keeps the list positioned.
    public static void toggleGroup(ChapterListAdapter2 adapter, ExpandableListView parent, View view, int groupPosition,
            long id) {
        // The offset comes from the latest headerState call. For example, an offset of 3 when
        // group 10 is clicked gives a targetGroup of 7.
        int offset = adapter.scrollOffset;
        int targetGroup = groupPosition - offset;
        adapter.collapsedOthers = false;
        // The loop runs before the expanded check, so the clicked group is never collapsed by it.
        int groupCount = adapter.listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition && adapter.listView.isGroupExpanded(i)) {
                adapter.listView.collapseGroup(i);
                adapter.collapsedOthers = true;
            }
        }
        if (adapter.listView.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, false);
            // After an expand with a non-zero offset, the list scrolls to groupPosition minus the
            // offset, clamped so that anything at or below 0 selects group 0.
            if (offset != 0) {
                ExpandableListView expandableListView = adapter.listView;
                if (targetGroup > 0) {
                    expandableListView.setSelectedGroup(targetGroup);
                } else {
                    expandableListView.setSelectedGroup(0);
                }
            } else if (adapter.collapsedOthers) {
                adapter.listView.setSelectedGroup(adapter.firstVisibleGroup);
            }
        }
    }

    public static int setSelectedGroup(ChapterListAdapter2 adapter, int group) {
        adapter.selectedGroup = group;
        return group;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        int groupCount = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition && listView.isGroupExpanded(i)) {
                listView.collapseGroup(i);
            }
        }
    }
}
