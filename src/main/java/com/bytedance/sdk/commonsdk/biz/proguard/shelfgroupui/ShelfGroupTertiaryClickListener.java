/*
 * Routes a click to onPrimaryAction of the listener held in the panel's static field, read at
 * click time; a null listener makes the click do nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroupui;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ShelfGroupActionListener;

public class ShelfGroupTertiaryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ShelfGroupActionListener actionListener = ShelfGroupPanel.actionListener;
        if (actionListener != null) {
            actionListener.onPrimaryAction();
        }
    }

    public ShelfGroupTertiaryClickListener(ShelfGroupPanel panel) {
    }
}
