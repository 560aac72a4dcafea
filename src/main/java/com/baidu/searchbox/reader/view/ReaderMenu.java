package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.IconActionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.HintToast;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.MenuItem;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's top menu as the host builds it for a book: its icon items (in the order added) and
 * the handlers the host gives for icon taps and menu actions.
 */
public class ReaderMenu {
    /** Item id of the comment icon; it is made as a HintToast carrying the comment url. */
    public static final int ITEM_COMMENT = 4;

    public final Context context;
    public final List<MenuItem> items = new ArrayList<>();
    public TaskMarker iconHandler;
    public TaskMarker clickHandler;

    public ReaderMenu(Context context) {
        this.context = context;
    }

    /**
     * Adds an item: its id, title and its day and night icons (resource ids, 0 for none); returns
     * the item so the caller can fill in more.
     */
    public MenuItem addItem(int id, int titleRes, int dayIconRes, int nightIconRes) {
        CharSequence title = titleRes != 0 ? context.getString(titleRes) : null;
        Drawable dayIcon = dayIconRes != 0 ? ContextCompat.getDrawable(context, dayIconRes) : null;
        Drawable nightIcon = nightIconRes != 0 ? ContextCompat.getDrawable(context, nightIconRes) : null;
        MenuItem item;
        if (id == ITEM_COMMENT) {
            item = new HintToast(context, id, title, dayIcon, nightIcon);
        } else {
            item = new MenuItem(context, id, title, dayIcon, nightIcon);
        }
        items.add(item);
        return item;
    }

    /** The handler of taps on the menu's icons. */
    public void setIconHandler(TaskMarker handler) {
        this.iconHandler = handler;
    }

    /** The handler of the menu's action codes. */
    public void setClickHandler(TaskMarker handler) {
        this.clickHandler = handler;
    }

    /** The icon handler set with setIconHandler, when it is the novel's IconActionHandler; else null. */
    public IconActionHandler getIconHandler() {
        return iconHandler instanceof IconActionHandler ? (IconActionHandler) iconHandler : null;
    }

    /** The comment icon's name for getIconHandler. */
    public IconActionHandler getIconActionHandler() {
        return getIconHandler();
    }
}
