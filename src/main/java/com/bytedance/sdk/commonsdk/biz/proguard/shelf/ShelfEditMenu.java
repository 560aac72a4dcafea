/*
 * Builds and shows a popup menu anchored to a view. The constructor inflates a ShadowLayout
 * holding the row container, reads sizes and text color, and wraps the layout in a PopupWindow
 * whose content dismisses it on back or menu. Callers set items and then call show, which rebuilds
 * one row per ShelfIcon through populateItems and createItemView, drops the popup below the
 * anchor, and then sets the animation style and repositions it with updatePosition. Each row's
 * background is chosen by whether it is the first, last, middle or only entry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.bases.PopupWindow;
import com.hz.lib.xui.widget.textview.badge.BadgeView;
import com.baidu.searchbox.novel.shelf.widget.ShadowLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

import java.util.List;

public class ShelfEditMenu {
    public Context context;
    public View anchorView;
    public PopupWindow popupWindow;
    public Resources resources;
    /**
     * Pixel width of the popup, from a 168dp resource; each row's text is itemHeight (39dp) tall.
     */
    public int popupWidth;
    public int itemHeight;
    public int textColor;
    public ShadowLayout shadowLayout;
    public LinearLayout container;
    public FreeInfoListener freeInfoListener;
    /**
     * Entries rendered on each show; null or empty leaves the container with only its background.
     */
    public List<ShelfIcon> items;

    // pos < 0: first item, pos > 0: last item, pos == 0: middle item
    @SuppressLint("PrivateResource")
    public final LinearLayout createItemView(final ShelfIcon item, int pos) {
        // Rows stack vertically: the label first, then an optional 1px divider.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        // With exactly one entry, the row gets the plain menu background without a pressed state,
        // instead of a first/last/middle selector.
        if ((items == null || items.isEmpty() ? 0 : items.size()) == 1) {
            GradientDrawable bg = (GradientDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_bg_shelf_edit_menu);
            bg.setColor(NovelAdUtils.getResColor(R.color.GC13));
            layout.setBackground(bg);
        } else {
            StateListDrawable selector = (StateListDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_shelf_edit_menu_item_selector);
            if (pos < 0) {
                GradientDrawable resPressed = (GradientDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_bg_shelf_edit_menu_first_item_pressed);
                resPressed.setColor(NovelAdUtils.getResColor(R.color.GC72));
                GradientDrawable resNormal = (GradientDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_bg_shelf_edit_menu_first_item);
                resNormal.setColor(NovelAdUtils.getResColor(R.color.GC13));

                // The pressed state is added before the empty state set, because StateListDrawable
                // uses the first match and an empty set matches every state.
                selector.addState(new int[]{android.R.attr.state_pressed}, resPressed);
                selector.addState(new int[]{}, resNormal);
            } else if (pos > 0) {
                GradientDrawable resPressed = (GradientDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_bg_shelf_edit_menu_last_item_pressed);
                resPressed.setColor(NovelAdUtils.getResColor(R.color.GC72));
                GradientDrawable resNormal = (GradientDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_bg_shelf_edit_menu_last_item);
                resNormal.setColor(NovelAdUtils.getResColor(R.color.GC13));

                selector.addState(new int[]{android.R.attr.state_pressed}, resPressed);
                selector.addState(new int[]{}, resNormal);
            } else {
                // Middle rows use flat colors: GC72 when pressed and GC13 otherwise.
                selector.addState(new int[]{android.R.attr.state_pressed}, NovelAdUtils.getResDrawable(R.color.GC72));
                selector.addState(new int[]{}, NovelAdUtils.getResDrawable(R.color.GC13));
            }
            layout.setBackground(selector);
        }

        // Sizes are read in pixels, and the text size is applied below as COMPLEX_UNIT_PX so it is
        // not scaled a second time.
        float textSize = resources.getDimensionPixelSize(R.dimen.novel_dimens_12dp);
        int paddingLeft = resources.getDimensionPixelSize(R.dimen.novel_dimens_6dp);
        int paddingRight = resources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);
        int drawablePadding = resources.getDimensionPixelSize(R.dimen.novel_dimens_14dp);

        TextView text = new TextView(context);
        text.setText(item.iconName);
        text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_transparent));
        text.setPadding(paddingLeft, 0, paddingRight, 0);
        // An entry with visible false shows disabled text, but the row layout still gets a click
        // listener.
        text.setEnabled(item.visible);
        if (item.getDrawable() != null) {
            Drawable icon = item.getDrawable();
            if (icon != null) {
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
                // intrinsic width and height.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            text.setCompoundDrawables(item.getDrawable(), null, null, null);
            text.setCompoundDrawablePadding(drawablePadding);
        }
        text.setTextColor(textColor);
        layout.setOnClickListener(new RedPointClickListener(this, item));
        LinearLayout.LayoutParams textLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
        textLayoutParam.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_8dp);
        layout.addView(text, textLayoutParam);
        // For a selected entry, a badge is bound to the label unless the one-time flag keyed by
        // the entry's item string is already true in the novel_one_time_flags preferences.
        if (item.selected) {
            String shelfMenuItemRedPointClickedStatus = "shelf_menu_item_red_point_clicked_" + item.item.toString();
            if (!AppHelper.getAppContext().getSharedPreferences(
                    "novel_one_time_flags", Context.MODE_PRIVATE).getBoolean(shelfMenuItemRedPointClickedStatus,false)) {
                BadgeView badgeView = new BadgeView(context);
                badgeView.setId(R.id.novel_menu_item_red_point);
                badgeView.bindTarget(text);
            }
        }
        // A divider is added unless badgeCount equals the entry count minus one; with 3 entries, a
        // row whose badgeCount is 2 gets none.
        if (item.badgeCount != (items == null || items.isEmpty() ? 0 : items.size()) - 1) {
            View line = new View(context);
            line.setBackgroundColor(NovelAdUtils.getResColor(R.color.GC34));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            layout.addView(line, layoutParams);
        }
        return layout;
    }

    @SuppressLint("PrivateResource")
    public ShelfEditMenu(View mAnchorView) {
        context = mAnchorView.getContext();
        anchorView = mAnchorView;
        // initViews needs only context, and it must run before the PopupWindow is built, because
        // shadowLayout is its content.
        initViews();
        resources = context.getResources();
        popupWidth = resources.getDimensionPixelSize(R.dimen.novel_dimens_168dp);
        itemHeight = resources.getDimensionPixelSize(R.dimen.novel_dimens_39dp);
        textColor = NovelAdUtils.getResColor(R.color.GC1);

        popupWindow = new PopupWindow(shadowLayout, popupWidth, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The content is made focusable in touch mode so it can receive the back and menu keys
        // handled by MenuKeyListener.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(resources.getColor(R.color.novel_transparent)));
        popupWindow.setClippingEnabled(true);
        popupWindow.getContentView().setOnKeyListener(new MenuKeyListener(this));
    }

    public void show(int x, int y) {
        // Rows are rebuilt from items on every call, so a changed list shows up on the next show.
        populateItems(this.items);
        popupWindow.showAsDropDown(anchorView, x, y);
        // The animation style and the repositioning are applied only if the popup actually
        // appeared.
        if (popupWindow.isShowing()) {
            popupWindow.setAnimationStyle(R.style.novel_shelf_popup_menu);
            updatePosition();
        }
    }

    public final void populateItems(List<ShelfIcon> items) {
        // Old rows are removed first so that repeated shows do not pile up duplicates.
        container.removeAllViews();
        GradientDrawable bgBottom = (GradientDrawable) NovelAdUtils.getResDrawable(R.drawable.novel_bg_shelf_edit_menu);
        bgBottom.setColor(NovelAdUtils.getResColor(R.color.GC13));
        container.setBackgroundDrawable(bgBottom);
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                int pos;
                // Index 0 gets -1 and the last index gets 1; a single entry takes -1 because the
                // first test wins.
                if (i == 0) {
                    pos = -1;
                } else if (i == items.size() - 1) {
                    pos = 1;
                } else {
                    pos = 0;
                }
                container.addView(createItemView(items.get(i), pos));
            }
        }
    }

    /**
     * Inflated without a parent; populateItems adds rows to the container found here, so this must
     * run before show.
     */
    public final void initViews() {
        shadowLayout = (ShadowLayout) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_edit_menu_layout, null, false);
        container = shadowLayout.findViewById(R.id.shelf_edit_menu_layout_container);
    }

    /**
     * Example: with the anchor at (100, 200), height 48, 5dp = 10px and 3.5dp = 7px, the popup
     * goes to (110, 241).
     */
    public void updatePosition() {
        int[] outLocation = new int[2];
        anchorView.getLocationOnScreen(outLocation);

        int yOffsetDimen = 0;
        // The negative offset pulls the popup 3.5dp up over the bottom edge of the anchor.
        yOffsetDimen -= resources.getDimensionPixelSize(R.dimen.novel_dimens_3_5dp);
        popupWindow.update(outLocation[0] + resources.getDimensionPixelSize(R.dimen.novel_dimens_5dp), outLocation[1] + anchorView.getHeight() + yOffsetDimen, -1, -1);
    }
}
