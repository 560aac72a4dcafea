package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;

public class MainMenuClickListener implements View.OnClickListener {

    public MainMenuClickListener(MainMenuView menuView) {
    }

    @Override
    public void onClick(View v) {

    }
}
