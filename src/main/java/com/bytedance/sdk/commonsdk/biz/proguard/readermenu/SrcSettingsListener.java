package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;

/**
 * The source menu's settings entry: it switches the reader's menu to the setting menu (menu id 2,
 * as ReaderMenuController.showMenu builds it).
 */
public class SrcSettingsListener implements BMenuView.MenuActionListener {
    public final ReaderMenuController controller;

    public SrcSettingsListener(ReaderMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onMenuAction() {
        controller.showMenu(2);
    }
}
