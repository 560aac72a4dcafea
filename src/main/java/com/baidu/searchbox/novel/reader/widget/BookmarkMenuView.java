/*
 * A View that draws nothing and only manages a popup menu. showMenu builds a MenuPresenter
 * anchored to the given view; its menu view inflates the bookmark menu layout, and that content is
 * stored as this view's tag so callers can reach its children. showMenuPanel and dismissMenu act
 * on the latest presenter and do nothing before showMenu.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.popup2.BaseMenuPopupWindow;
import com.example.novelaarmerge.R;

public class BookmarkMenuView extends View {

    public Context context;
    public MenuPresenter menuController;

    /**
     * Supplies MenuContentView whenever BaseMenuPopupWindow asks for its menu view.
     */
    static class MenuPresenter extends BaseMenuPopupWindow {


        public MenuPresenter(Context context, View anchor) {
            super(context, anchor);
        }

        @Override
        public BaseMenuView createMenuView() {
            return new MenuContentView(this.context);
        }

    }

    static class MenuContentView extends BaseMenuView {

        public MenuContentView(Context context) {
            super(context, null, 0);
            // The content fills the menu view in both directions; it is inflated without a parent,
            // so these params are the only ones it gets.
            LinearLayout.LayoutParams bottomLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.bdreader_bookmark_menu_layout, null, false);
            setContentView(contentView, bottomLp);
        }

        @Override
        public boolean isScrollable() {
            return false;
        }
    }

    public BookmarkMenuView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each call builds a new presenter in place of the last one. The cast holds because
     * createMenuView always returns a MenuContentView.
     */
    public void showMenu(View v) {
        menuController = new MenuPresenter(context, v);
        setTag(((MenuContentView) menuController.menuView).getContentView());
    }

    public void dismissMenu(){
        if (menuController != null){
            menuController.hideMenu(true);
        }
    }

    public void showMenuPanel(){
        if (menuController != null){
            menuController.show();
        }
    }
}
