/*
 * Builds the bookmark list page of the reader menu and recolours it for day or night.
 * onCreateContentView inflates the chapter-menu layout into a horizontal LinearLayout, hooks a
 * BookMarkAdapter to the list with an empty-state view, and routes taps to ChapterClickListener.
 * applyTheme reads the colour profile name from the shared ReaderHolder presenter, brings
 * menuView's day/night mode in line with it and passes the name to applyNightMode. applyNightMode
 * returns early only when adapter is null, and otherwise writes to contentView, emptyView,
 * emptyText and listView, which onCreateContentView assigns, so it needs the view to have been
 * created first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.tab.TabItemStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import org.geometerplus.fbreader.bookmark.BookMarkAdapter;

import app.reader.controller.ReaderPresenter;

public class BookmarkFragment extends BaseFragment {

    public RelativeLayout emptyView;
    public ListView listView;
    /**
     * Created once in onCreateContentView and reused if the view is built again, so rows and
     * colours set on it carry over.
     */
    public BookMarkAdapter adapter;
    /**
     * Only read here: applyTheme recolours its titleView with GC1 when both are non-null.
     */
    public TabItemStyle viewHolder;
    public View contentView;
    public TextView emptyText;
    /**
     * Day accent colour read from FFFF824A by initColors.
     */
    public int accentColor;
    /**
     * Menu whose day/night mode applyTheme aligns with the colour profile; while it is null that
     * step is skipped.
     */
    public ChangeChapterMenuView menuView;
    
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        
        if (adapter == null) {
            adapter = new BookMarkAdapter(context);
        }
        // Runs after the adapter exists so its accent, title and subtitle colours get set;
        // initColors skips the adapter when it is null.
        initColors(context);
        
        LinearLayout containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.HORIZONTAL);
        // With attachToRoot true, inflate returns containerView itself, so rootView, contentView
        // and the returned view are all the horizontal container, and the lookups below search the
        // inflated children through it.
        View rootView = inflater.inflate(R.layout.bdreader_chapter_menu, containerView, true);
        rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        contentView = rootView;
        
        getHostActivity().getResources();
        emptyView = (RelativeLayout) rootView.findViewById(R.id.chapter_empty);
        emptyView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        emptyText = (TextView) rootView.findViewById(R.id.chapter_empty_text);
        getContext();
        emptyText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        
        TextView descText = (TextView) rootView.findViewById(R.id.chapter_empty_text_remind);
        String emptyMsg = getHostActivity().getResources().getString(
                R.string.bdreader_empty_bookmark_text);
        emptyText.setText(emptyMsg);
        
        android.graphics.drawable.Drawable emptyDrawable = getHostActivity().getResources()
                .getDrawable(R.drawable.bdreader_bookmark_empty);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
        
        LinearLayout listContainer = (LinearLayout) rootView.findViewById(R.id.chapter_list_container);
        // -1 by -1 is MATCH_PARENT in both directions, so the list container fills the inflated
        // layout.
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        
        listView = (ListView) rootView.findViewById(R.id.chapterList);
        // The ListView shows emptyView instead of rows whenever the adapter reports no items.
        listView.setEmptyView(emptyView);
        
        // Day selector to start with; applyNightMode swaps it for the night one under the
        // "defaultDark" profile.
        int selectorRes = R.drawable.bdreader_list_item_day_selector;
        adapter.setSelectorResource(selectorRes);
        listView.setAdapter(adapter);
        listView.postInvalidate();
        
        listView.setOnItemClickListener(new ChapterClickListener(this));
        return containerView;
    }
    
    /**
     * Reads the day palette from resources and applies it to the adapter: accent FFFF824A, titles
     * ff666666, subtitles ff999999.
     */
    public final void initColors(Context context) {
        accentColor = getResources().getColor(R.color.FFFF824A);
        int whiteTextColor = getResources().getColor(R.color.ffffff);
        int grayTextColor = getResources().getColor(R.color.ff999999);
        int darkGrayColor = getResources().getColor(R.color.ff666666);
        
        if (adapter != null) {
            adapter.setAccentColor(accentColor);
            // The row's title and snippet colours, computed here.
            adapter.setTitleColor(darkGrayColor);
            adapter.setSubtitleColor(grayTextColor);
        }
    }
    
    public void applyTheme(Context context) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        // Example: profile "defaultDark" with the menu in Day sets shouldRefresh, and the flip
        // below gives Night; any other profile with the menu in Night flips it to Day; a menu
        // already in the matching mode is left alone.
        if (presenter != null && presenter.getColorProfileName() != null && menuView != null) {
            boolean shouldRefresh = false;
            if (presenter.getColorProfileName().equals("defaultDark")) {
                if (menuView.getDayNightMode() == BMenuView.ThemeMode.Day) {
                    shouldRefresh = true;
                }
            } else if (menuView.getDayNightMode() == BMenuView.ThemeMode.Night) {
                shouldRefresh = true;
            }
            if (shouldRefresh) {
                menuView.switchDayNightMode(menuView.getDayNightMode() == BMenuView.ThemeMode.Day
                        ? BMenuView.ThemeMode.Night : BMenuView.ThemeMode.Day);
            }
        }
        
        // Runs even when menuView is null, so the list still recolours.
        if (presenter != null && presenter.getColorProfileName() != null) {
            applyNightMode(presenter.getColorProfileName());
        }
        
        if (viewHolder != null && viewHolder.titleView != null) {
            getContext();
            viewHolder.titleView.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
        }
    }
    
    /**
     * Only the exact name "defaultDark" selects the dark palette; every other name, including
     * unknown ones, gets the day palette. colorMode must not be null; applyTheme checks this
     * before calling.
     */
    public final void applyNightMode(String colorMode) {
        if (adapter == null) return;
        
        if (colorMode.equals("defaultDark")) {
            contentView.setBackgroundColor(Color.parseColor("#191919"));
            adapter.setSelectorResource(R.drawable.bdreader_list_item_night_selector);
            adapter.setAccentColor(Color.parseColor("#666666"));
            adapter.setTitleColor(Color.parseColor("#494949"));
            emptyView.setBackgroundColor(Color.parseColor("#191919"));
            getContext();
            emptyText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            
            android.graphics.drawable.Drawable emptyDrawable = getHostActivity().getResources()
                    .getDrawable(R.drawable.bdreader_bookmark_empty_night);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
        } else {
            contentView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            adapter.setSelectorResource(R.drawable.bdreader_list_item_day_selector);
            adapter.setAccentColor(getHostActivity().getResources().getColor(R.color.FFFF824A));
            adapter.setTitleColor(getHostActivity().getResources().getColor(R.color.FF1F1F1F));
            adapter.setSubtitleColor(getHostActivity().getResources().getColor(R.color.FF858585));
            emptyView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            getContext();
            emptyText.setTextColor(NovelAdUtils.getResColor(R.color.GC1));
            
            android.graphics.drawable.Drawable emptyDrawable = getHostActivity().getResources()
                    .getDrawable(R.drawable.bdreader_bookmark_empty);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, emptyDrawable, null, null);
        }
        
        // Rows rebind with the new selector and colours, and postInvalidate schedules a redraw of
        // the list.
        adapter.notifyDataSetChanged();
        listView.postInvalidate();
    }
}
