/*
 * Base reader screen that decides which toolbar items are shown from a few flags. readIntentFlags
 * sets hasToolbarIcons from the launching intent, getMenuItems turns the flags into bar items
 * (always 1, plus 18), and buildToolItems unwraps those items for the parent toolbar. Each time
 * the screen becomes visible, onActivityVisible reapplies the visibility of the menu (17), icons
 * (18) and comment tip (8) items, then restyles the toolbar and swaps in its background and back
 * icon. Other methods show or hide the toolbar, pick the action bar template, and forward toolbar
 * clicks to a NovelDetailViewListener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelui;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.menu.font.FontSizeSettingMenuView;
import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.browsermenu.AbstractToolbarActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.NovelEnvironment;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel.PanelTouchListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelDetailViewListener;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.ActionBarWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.ViewWrapper;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

public abstract class NovelReaderActivity extends AbstractToolbarActivity implements Marker2 {
    /** Set when the launching intent carried "toolbaricons": the toolbar then shows item 18 too. */
    public boolean hasToolbarIcons;
    /** Whether the screen shows a menu button, which is set up each time it becomes visible. */
    public boolean hasMenuButton;
    /** Whether the comment tip (toolbar item "8") is shown. */
    public boolean commentTipEnabled;
    /**
     * Read by initMenuButton as item 17's visibility, and set together with the callback in
     * setMenuOptions.
     */
    public boolean menuVisible;
    public PanelTouchListener menuCallback;

    @Override
    public void onActivityVisible(boolean newVisible) {
        // Item visibility is set first; the background and back icon are applied after applyStyle,
        // so they take the place of any that applyStyle set.
        if (this.hasMenuButton) {
            initMenuButton();
        }
        refreshToolbar();
        if (this.toolbarView != null) {
            this.toolbarView.applyStyle();
        }
        if (this.toolbarView != null) {
            // The drawables come from the application context's resources, not from this
            // activity's resources.
            Resources resources = NovelEnvironment.getAppContext().getResources();
            this.toolbarView.setBackground(resources.getDrawable(R.drawable.novel_toolbar_bg));
            View backView = this.toolbarView.getBackButton();
            if (backView != null) {
                View imgView = backView.findViewById(R.id.redtip_icon);
                // The icon is replaced only when the back button contains a redtip_icon view that
                // is an ImageView; otherwise it is left unchanged.
                if (imgView instanceof ImageView) {
                    ImageView backImg = (ImageView) imgView;
                    backImg.setImageDrawable(resources.getDrawable(R.drawable.novel_toolbar_back_icon));
                }
            }
        }
    }

    /** Shows the toolbar's menu button (item 17) while the menu is switched on, else hides it. */
    public void initMenuButton() {
        if (this.toolbarView != null) {
            this.toolbarView.setItemVisible(17, this.menuVisible);
        }
    }

    /** Shows the toolbar icons item (18) and the comment tip item (8) as the screen's flags say. */
    public void refreshToolbar() {
        if (this.toolbarView != null) {
            this.toolbarView.setItemVisible(18, this.hasToolbarIcons);
            this.toolbarView.setItemVisible(8, this.commentTipEnabled);
        }
    }

    @Override
    public List<BarItem> buildToolItems() {
        List<ViewWrapper> items = getMenuItems();
        // The result is null only when getMenuItems returns null; otherwise each wrapper's bar
        // item is taken in order, so with hasToolbarIcons set the result is items 1 and 18.
        if (items != null) {
            List<BarItem> barItems = new ArrayList<>();
            for (ViewWrapper item : items) {
                barItems.add(item.mBarItem);
            }
            return barItems;
        }
        return null;
    }

    public ActionBarWrapper getActionBarWrapper() {
        if (this.actionBar != null) {
            return new ActionBarWrapper(this.actionBar);
        }
        return null;
    }

    public List<ViewWrapper> getMenuItems() {
        List<BarItem> barItems = new ArrayList<>();
        // Item 1 always comes first and item 18 follows only when the toolbaricons flag is set, so
        // the list has one or two entries.
        barItems.add(new BarItem(1));
        if (this.hasToolbarIcons) {
            barItems.add(new BarItem(18));
        }
        List<ViewWrapper> wrapperItems = new ArrayList<>();
        for (BarItem barItem : barItems) {
            wrapperItems.add(new ViewWrapper(barItem));
        }
        return wrapperItems;
    }

    public void setMenuOptions(boolean visible, PanelTouchListener listener) {
        // Only stores the values; the menu button picks up menuVisible the next time
        // onActivityVisible runs with hasMenuButton set.
        this.menuVisible = visible;
        this.menuCallback = listener;
    }

    public void readIntentFlags() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra counts if it is present with any value, and the flag is only ever set
            // here, never cleared.
            if (intent.hasExtra("toolbaricons")) {
                this.hasToolbarIcons = true;
            }
            if (intent.hasExtra("menumode")) {
                intent.getStringExtra("menumode");
            }
        }
    }

    @Override
    public void onPrepareToolbar() {
    }

    public void showToolbar() {
        if (this.toolbarView != null) {
            // 0 is View.VISIBLE.
            this.toolbarView.setVisibility(0);
        }
    }

    public void setActionBarTemplate(int actionBarTemp, NovelActionBar.a type) {
        // Only WHITE_TITLE_TEMPLATE maps to the white template; any other type, null included,
        // gives the black one.
        BdActionBar.a template = NovelActionBar.a.WHITE_TITLE_TEMPLATE == type ? BdActionBar.a.WHITE_TITLE_TEMPLATE : BdActionBar.a.BALCK_TITLE_TEMPLATE;
        if (this.actionBar != null) {
            // Both the title and the template are skipped when there is no action bar, and
            // setTitle(int) treats the value as a string resource id.
            setTitle(actionBarTemp);
            this.actionBar.setTemplate(template);
        }
    }

    @Override
    public void exitWithCleanup() {
        // The onPrepareToolbar hook runs before finish; it does nothing in this class.
        onPrepareToolbar();
        finish();
    }

    public void setMenuItemClickListener(NovelDetailViewListener listener) {
        // Each call replaces the previous click listener with a new adapter that forwards clicks
        // to the given listener.
        this.itemClickListener = new MenuItemClickAdapter(this, listener);
    }

    @Override
    public void updateFontSizeMenu(boolean isNightMode, boolean needUpdateStatusBar) {
        FontSizeSettingMenuView view = this.fontSizeMenuView;
        // Does nothing when no font size menu exists.
        if (view != null) {
            view.setNightMode(isNightMode, needUpdateStatusBar);
        }
    }

    public void hideToolbar() {
        if (this.toolbarView != null) {
            this.toolbarView.setVisibility(8);
        }
    }

    @Override
    public String getChannelUrl() {
        // Returns an empty string when there is no intent, and null when the intent has no ch_url
        // extra.
        return getIntent() != null ? getIntent().getStringExtra("ch_url") : "";
    }

    @Override
    public String getDefaultLinkUrl() {
        return "";
    }

    public void showCommentTipIfNeeded() {
        if (this.commentTipEnabled) {
            // The item id is looked up in toolIdMap under the key "8" rather than used directly as
            // refreshToolbar does, and nothing is shown when that key has no mapping. This method
            // only shows the item and never hides it.
            Integer toolId = toolIdMap.get("8");
            if (this.toolbarView != null && toolId != null) {
                this.toolbarView.setItemVisible(toolId, true);
            }
        }
    }
}
