/*
 * Full-width bar at a fixed toolbar height with one child per BarItem, in list order. setItems
 * rebuilds the children and sets the bar as click listener for items not marked clickable. onClick
 * maps the tapped view back to its item and passes both to the registered OnItemClickListener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.toolbar2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;

import java.util.List;

public class ButtonBarLayout extends LinearLayout implements View.OnClickListener {
    public List<BarItem> items;

    public ButtonBarLayout(Context context, List<BarItem> items) {
        super(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.common_tool_bar_height));
        setLayoutParams(layoutParams);
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        setItems(items);
    }

    /**
     * Default for items without a view: it ignores the id and returns an empty plain View.
     */
    public View createItemView(int id) {
        View view = new View(getContext());
        return view;
    }

    public void setItems(List<BarItem> items) {
        // Clears the old children first, so each call replaces the bar rather than adding to it; a
        // null or empty list leaves the bar empty.
        removeAllViews();
        this.items = items;
        if (items != null && items.size() > 0) {
            for (BarItem item : this.items) {
                if (item.view == null) {
                    item.view = createItemView(item.id);
                }
                // Android's addView rejects a child that already has a parent, so a view still
                // held by another layout is removed from it first.
                if (item.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.view.getParent()).removeView(item.view);
                }
                addView(item.view);
                if (!item.clickable) {
                    item.view.setOnClickListener(this);
                }
            }
        }
    }

    public View findItemView(int id) {
        // Returns the first matching view, so an item that repeats an earlier id is never found.
        for (BarItem item : this.items) {
            if (item.id == id) {
                return item.view;
            }
        }
        return null;
    }

    public OnItemClickListener itemClickListener;

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            BarItem item = findItem(v);
            // The item is null when the tapped view is not in the current list, and the listener's
            // boolean result is ignored.
            itemClickListener.onItemClick(v, item);
        }
    }

    public BarItem findItem(View v) {
        for (BarItem item : this.items) {
            if (item.view == v) {
                return item;
            }
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
