/*
 * Handles a click on a shelf menu item. It hides the item's red-point badge, then records in the
 * "novel_one_time_flags" preferences that this item's point was clicked. Finally it tells the
 * menu's listener about the icon and dismisses the popup.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.hz.lib.xui.widget.textview.badge.BadgeView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.example.novelaarmerge.R;

public class RedPointClickListener implements View.OnClickListener {

    public final ShelfEditMenu host;
    public final ShelfIcon icon;

    public RedPointClickListener(ShelfEditMenu host, ShelfIcon icon) {
        this.host = host;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // The badge is looked up inside the clicked view, and a view without one is skipped.
        BadgeView badge = (BadgeView) v.findViewById(R.id.novel_menu_item_red_point);
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
        // The flag key ends with the item's toString, so each item keeps its own one-time flag.
        String key = icon.item.toString();
        Context context = AppHelper.getAppContext();
        SharedPreferences sp = context.getSharedPreferences("novel_one_time_flags", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("shelf_menu_item_red_point_clicked_" + key, true);
        // apply writes asynchronously, so the flag may not be on disk when the popup closes.
        editor.apply();

        // A null listener just skips the notification, and the popup is still dismissed.
        FreeInfoListener listener = host.freeInfoListener;
        if (listener != null) {
            listener.onFreeInfo(icon);
        }

        host.popupWindow.dismiss();
    }
}
