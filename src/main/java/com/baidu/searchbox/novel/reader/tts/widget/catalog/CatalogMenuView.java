/*
 * Opens and closes the TTS chapter catalog as a popup over the current activity's content view,
 * through the DialogActions methods. confirm builds one CatalogPopup lazily and reuses it
 * afterwards. It reloads the chapters of the CatalogView found in the menu view, wires a click on
 * that view to hide the popup, and then shows it. isChecked reports whether the popup is showing,
 * dismiss hides it if one exists, and closing the popup reports a catalog close to TtsStatistics.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.bases.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.popup2.BaseMenuPopupWindow;
import com.bytedance.sdk.commonsdk.biz.proguard.tts.TtsStatistics;
import com.example.novelaarmerge.R;

/**
 * 朗读目录菜单
 */
public class CatalogMenuView implements DialogActions {

    public final Context context;

    public CatalogMenuView(Context context) {
        this.context = context;
    }

    /**
     * Menu body: inflates the catalog layout, colors the title NC3 and the divider GC34, and
     * relabels the base cancel button as close.
     */
    static class BaseCatalogMenuView extends BaseMenuView {
        public BaseCatalogMenuView(Context context) {
            super(context, null, 0);

            View view = LayoutInflater.from(context).inflate(R.layout.bdreader_catalog_menu_layout, null);
            TextView title = view.findViewById(R.id.tts_catalog_title);
            title.setTextColor(NovelAdUtils.getResColor(R.color.NC3));
            View line = view.findViewById(R.id.tts_catalog_line);
            line.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the content take the height left over when its parent is a
            // LinearLayout.
            params.weight = 1;
            setContentView(view, params);
            cancelView.setText("关闭");
        }
    }

    static class CatalogPopup extends BaseMenuPopupWindow {

        /**
         * Set by createMenuView. getMenuView and confirm read this field, not the base class's
         * field of the same name.
         */
        public BaseCatalogMenuView menuView;

        public CatalogPopup(Context context, View contentView) {
            super(context, contentView);
            // The cast requires the base class's menuView to be a BaseCatalogMenuView with FrameLayout params,
            // as createMenuView builds.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((BaseCatalogMenuView) super.menuView).getLayoutParams();
            // Wrap-content height, with a 43 dp top margin converted to pixels, moves the menu
            // down from the top of the popup.
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.topMargin = ScreenUtils2.dpToPixels(43f);
            ((BaseCatalogMenuView) super.menuView).setLayoutParams(params);
            setDismissListener(new PopupWindow.pv4ItZu102pv4ItZu792u102() {
                @Override
                public void onDismiss() {
                    TtsStatistics.getInstance().reportCatalogClose();
                }
            });
        }

        /**
         * Static accessor that confirm uses to reach the catalog menu view.
         */
        public static BaseCatalogMenuView getMenuView(CatalogPopup popup) {
            return popup.menuView;
        }

        @Override
        public BaseMenuView createMenuView() {
            menuView = new BaseCatalogMenuView(context);
            return menuView;
        }
    }

    public CatalogPopup popup;

    @Override
    public boolean isChecked() {
        // Returns false before the first confirm, since the popup is created only there.
        PopupWindow window = popup;
        return window != null && window.isShowing();
    }

    @Override
    public void confirm() {
        // The content view is looked up on every call but used only the first time, when the popup
        // is created.
        View contentView = NovelUtils.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);

        if (popup == null) {
            popup = new CatalogPopup(context, contentView);
        }

        // When the layout has no catalog_container, the lookup returns null and confirm skips
        // loading and only shows the popup.
        CatalogView catalogView = (CatalogView) CatalogPopup.getMenuView(popup).findViewById(R.id.catalog_container);
        if (catalogView != null) {
            // Chapters are reloaded on each open. setOnClickListener replaces the previous
            // listener, so repeated opens do not stack handlers.
            catalogView.loadChapters();
            catalogView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.hideMenu(true);
                        }
                    });
        }
        popup.show();
    }

    @Override
    public void dismiss() {
        if(popup != null) {
            // Does nothing when confirm has never run. Otherwise it makes the same hideMenu(true)
            // call as the catalog click.
            popup.hideMenu(true);
        }
    }



}
