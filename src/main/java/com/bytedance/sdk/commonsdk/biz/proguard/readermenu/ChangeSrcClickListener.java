package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

public class ChangeSrcClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView menuView;

    public ChangeSrcClickListener(ChangeSrcMenuView view) {
        this.menuView = view;
    }

    /**
     * Each click calls applySource on the menu view given at construction, with no click
     * throttling.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.menuView.applySource();
    }
}
