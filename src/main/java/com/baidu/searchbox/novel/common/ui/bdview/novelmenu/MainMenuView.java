/*
 * Builds a menu body as a vertical column: a horizontal top list, a one-pixel divider and a
 * horizontal bottom list, with the divider and the bottom list hidden at the start. The column
 * becomes the base panel's content through setContentView. An optional header can be inserted at
 * the top of the column. Scrollability follows the number of entries in pages, and applyTheme sets
 * the divider color before the base class restyles the rest.
 */
package com.baidu.searchbox.novel.common.ui.bdview.novelmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.mainmenu.InterstitialManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import java.util.List;

import novel.novel.common.ui.menu.style.theme.mode.MenuTheme;

public class MainMenuView extends BaseMenuView {

    public View headerView;
    public List<List<Object>> pages;
    public RecyclerView topRecyclerView;
    public RecyclerView bottomRecyclerView;
    public LinearLayout rootLayout;
    public View dividerView;

    public MainMenuView(Context context) {
        this(context, null);
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.LayoutParams params;
        // The attrs and defStyleAttr given to this menu are also passed to the column and both
        // lists, so all of them read the same XML attributes.
        rootLayout = new LinearLayout(context, attrs, defStyleAttr);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        //水平LinearLayoutManager
        topRecyclerView = new RecyclerView(context, attrs, defStyleAttr);
        topRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rootLayout.addView(topRecyclerView, params);

        dividerView = new View(context);
        dividerView.setVisibility(GONE);
        // A height of 1 is in pixels, not dp, so the divider stays one pixel tall on any screen
        // density.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = params.rightMargin = getResources().getDimensionPixelSize(R.dimen.main_menu_divider_margin);
        rootLayout.addView(dividerView, params);

        bottomRecyclerView = new RecyclerView(context, attrs, defStyleAttr);
        bottomRecyclerView.setVisibility(GONE);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        rootLayout.addView(bottomRecyclerView, params);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This runs last, after the base constructor has inflated the content column that the body
        // is inserted into.
        setContentView(rootLayout, params);
    }

    public void setMenuListener(InterstitialManager listener) {

    }

    private void setHeaderView(View headerView){
        // Setting the same header again does nothing; passing null removes the current header
        // without adding another.
        if (headerView == this.headerView) {
            return;
        }

        if (this.headerView != null) {
            rootLayout.removeView(this.headerView);
        }
        this.headerView = headerView;
        if (headerView != null) {
            try {
                // Index 0 places the header above the top list.
                rootLayout.addView(headerView, 0);
            }catch (java.lang.Exception e){

            }
        }
    }

    @Override
    public boolean isScrollable() {
        // Only more than one page counts as scrollable; a null, empty or single-page list returns
        // false.
        if (pages != null && pages.size() > 1) {
            return true;
        }
        return false;
    }

    @Override
    public void applyTheme(MenuTheme theme) {
        int dividerColorId = R.color.common_menu_split_line_night_dark;
        // Any theme other than DARK gets the day divider color, and the base class then styles the
        // panel by ordinal.
        if (!MenuTheme.DARK.equals(theme)) {
            dividerColorId = R.color.common_menu_share_split_line_day;
        }
        dividerView.setBackgroundColor(NovelAdUtils.getResColor(dividerColorId));
        super.applyTheme(theme);
    }
}
