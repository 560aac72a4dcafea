/*
 * Routes a click to the primary action of the listener held in the presenter's static field; the
 * listener is read at click time, and a click does nothing while it is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroupui;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ShelfGroupActionListener;

public class ShelfGroupPrimaryClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        ShelfGroupActionListener actionListener = ShelfGroupPresenter.actionListener;
        if (actionListener != null) {
            actionListener.onPrimaryAction();
        }

    }

    public ShelfGroupPrimaryClickListener(ShelfGroupPresenter presenter) {
    }
}
