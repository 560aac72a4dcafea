package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

public class ChangeSrcClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView menuView;

    public ChangeSrcClickListener(ChangeSrcMenuView view) {
        this.menuView = view;
    }

    /**
     * Forwards the click, with the same view, to the menu view's own listener when one is set;
     * then each click calls applySource on the menu view given at construction, with no click
     * throttling.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // 切换资源
        if (ChangeSrcMenuView.getClickListener(menuView) != null) {
            ChangeSrcMenuView.getClickListener(menuView).onClick(v);
        }
        this.menuView.applySource();
    }
}
