package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's "more" popup: one row per ShelfIcon (its drawable and title), shown at a window
 * position over the anchor's window. A click hands the row's entry to the listener and closes
 * the menu.
 */
public class ShelfPopupMenu {
    public final View anchor;
    public final Context context;
    public List<ShelfIcon> items = new ArrayList<>();
    public ShelfMenuItemListener listener;
    public final PopupWindow window;
    public final LinearLayout content;

    public ShelfPopupMenu(View anchor) {
        this.anchor = anchor;
        this.context = anchor.getContext();
        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.content.setBackgroundColor(Color.WHITE);
        this.window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.window.setOutsideTouchable(true);
        this.window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the rows with the window's top-left corner at (x, y). */
    public void show(int x, int y) {
        refresh();
        window.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }

    /** Builds the rows again from items, as they stand now. */
    public void refresh() {
        content.removeAllViews();
        int padding = dp(16);
        for (final ShelfIcon icon : items) {
            if (!icon.visible) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(icon.iconName);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, dp(12), padding, dp(12));
            Drawable drawable = icon.getDrawable();
            if (drawable != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                row.setCompoundDrawablePadding(dp(8));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    if (listener != null) {
                        listener.onMenuItemClick(icon);
                    }
                }
            });
            content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void dismiss() {
        window.dismiss();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
