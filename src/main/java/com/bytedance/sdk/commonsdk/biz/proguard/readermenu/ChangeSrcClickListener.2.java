package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/**
 * Forwards the click, with the same view, to the menu view's own listener. Does nothing when none
 * is set.
 */
public class ChangeSrcClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView menuView;

    public ChangeSrcClickListener(ChangeSrcMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        // 切换资源
        if (ChangeSrcMenuView.getClickListener(menuView) != null) {
            ChangeSrcMenuView.getClickListener(menuView).onClick(v);
        }
    }
}
