package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangePageMenuView;

/**
 * Every click is forwarded to the change-page menu, whichever view was clicked.
 */
public class ChangePageClickListener implements View.OnClickListener {
    public final ChangePageMenuView changePageView;

    public ChangePageClickListener(ChangePageMenuView changePageView) {
        this.changePageView = changePageView;
    }

    @Override
    public void onClick(View v) {
        changePageView.onChangePageClicked();
    }
}
