package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabBar;
import com.bytedance.sdk.commonsdk.biz.proguard.bookmark.ChapterMenuFragment;

/**
 * The reader menu of the book's catalog: it shows the chapter list (ChapterMenuFragment), whose
 * chapter picks reach this menu's item listener as the chapter index.
 */
public class ChangeChapterMenuView extends BMenuView {
    /** Told of clicks on the catalog's book header; null until set. */
    public ReaderPagerTabBar.PageListener pageListener;
    /** The chapter list, added to the content view when the menu first shows. */
    public ChapterMenuFragment chapterFragment;

    public ChangeChapterMenuView(Context context) {
        super(context);
    }

    public ChangeChapterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageListener(ReaderPagerTabBar.PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /** The content view: the frame the chapter list is put in. */
    @Override
    public View ICtYCnĔICtYCnǜĔ() {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    /** The first show puts the chapter list into the content view; later shows bring it up to date. */
    @Override
    public void onShow() {
        View content = getContentView(this);
        if (chapterFragment == null && content != null && getContext() instanceof FragmentActivity) {
            chapterFragment = new ChapterMenuFragment();
            chapterFragment.menuView = this;
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), chapterFragment).commitNow();
        } else if (chapterFragment != null) {
            chapterFragment.updateChapterList();
        }
    }
}
