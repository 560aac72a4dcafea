package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark.BookmarkFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark.ChapterMenuFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.tab.TabItemStyle;

/**
 * The reader menu of the book's catalog and bookmarks ("catalog_bookmark"): two tabs, the chapter
 * list (ChapterMenuFragment), whose chapter picks reach this menu's item listener as the chapter
 * index, and the bookmarks (BookmarkFragment), whose picks open the bookmark.
 */
public class ChangeChapterMenuView extends BMenuView {
    /** Told of clicks on the catalog's book header; null until set. */
    public ReaderPagerTabBar.PageListener pageListener;
    /** The chapter list, added to the content view when the menu first shows. */
    public ChapterMenuFragment chapterFragment;
    /** The bookmarks, the second tab; added beside the chapter list. */
    public BookmarkFragment bookmarkFragment;
    /** The tabs' titles (0 the catalog, 1 the bookmarks) and the frames their pages are put in. */
    public final TabItemStyle[] tabs = new TabItemStyle[2];
    public final View[] pages = new View[2];

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    public ChangeChapterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageListener(ReaderPagerTabBar.PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /** The content view: the tab row over the two pages' frames, the catalog's showing. */
    @Override
    public View createContentView() {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(getContext());
        panel.addView(row);
        for (int i = 0; i < 2; i++) {
            final int index = i;
            tabs[i] = new TabItemStyle(i, i == 0 ? "目录" : "书签", getContext());
            tabs[i].titleView = new TextView(getContext());
            tabs[i].titleView.setText(tabs[i].title);
            tabs[i].titleView.setGravity(Gravity.CENTER);
            tabs[i].titleView.setPadding(0, 30, 0, 30);
            tabs[i].titleView.setOnClickListener(v -> selectTab(index));
            row.addView(tabs[i].titleView, new LinearLayout.LayoutParams(0, -2, 1));
            pages[i] = new FrameLayout(getContext());
            pages[i].setId(View.generateViewId());
            panel.addView(pages[i], new LinearLayout.LayoutParams(-1, 0, 1));
        }
        selectTab(0);
        return panel;
    }

    /** Shows the tab's page (0 the catalog, 1 the bookmarks), its title in the selected colour. */
    public void selectTab(int index) {
        for (int i = 0; i < 2; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs[i].titleView.setTextColor(getResources().getColor(i == index ? tabs[i].textColorDark : tabs[i].textColorLight));
        }
        if (index == 1 && bookmarkFragment != null && bookmarkFragment.adapter != null) {
            // The bookmarks in the reader's colours, the bookmarks added since listed.
            bookmarkFragment.applyTheme(getContext());
        }
    }

    /** The first show puts the chapter list and the bookmarks into their tabs; later shows bring them up to date. */
    @Override
    public void onShow() {
        if (chapterFragment == null && pages[0] != null && getContext() instanceof FragmentActivity) {
            chapterFragment = new ChapterMenuFragment();
            chapterFragment.menuView = this;
            chapterFragment.tabStyle = tabs[0];
            bookmarkFragment = new BookmarkFragment();
            bookmarkFragment.menuView = this;
            bookmarkFragment.viewHolder = tabs[1];
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .add(pages[0].getId(), chapterFragment).add(pages[1].getId(), bookmarkFragment).commitNow();
        } else if (chapterFragment != null) {
            chapterFragment.updateChapterList();
            selectTab(pages[0].getVisibility() == View.VISIBLE ? 0 : 1);
        }
    }
}
