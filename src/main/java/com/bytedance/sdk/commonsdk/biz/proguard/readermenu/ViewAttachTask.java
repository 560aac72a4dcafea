package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;

public class ViewAttachTask implements BMenuView.AttachListener {
    public final ReaderMenuController reader;

    public ViewAttachTask(ReaderMenuController readerMenuController) {
        this.reader = readerMenuController;
    }

    @Override
    public void onAttach() {
        ReaderMenuController reader = this.reader;
        BMenuView menuView = reader.selectedMenuView;
        // A null selectedMenuView leaves currentMenu untouched. currentMenu must be set before
        // refreshMenu runs; the menu chosen then shows in place of the one dismissed, once (a later
        // dismissal of that menu shows nothing).
        if (menuView != null) {
            reader.selectedMenuView = null;
            reader.currentMenu = menuView;
            reader.refreshMenu();
            menuView.show();
        }
    }
}
