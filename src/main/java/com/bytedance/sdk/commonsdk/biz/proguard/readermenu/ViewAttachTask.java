package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;

public class ViewAttachTask implements BMenuView.MenuAttachListener {
    public final ReaderMenuController reader;

    public ViewAttachTask(ReaderMenuController readerMenuController) {
        this.reader = readerMenuController;
    }

    @Override
    public void onAttach() {
        ReaderMenuController reader = this.reader;
        BMenuView menuView = reader.menuView;
        // A null menuView leaves currentMenuView untouched. currentMenuView must be set before
        // refreshMenu runs.
        if (menuView != null) {
            reader.currentMenuView = menuView;
            reader.refreshMenu();
        }
    }
}
