/*
 * Menu action listener built around a ReaderMenuController. It keeps the controller in a field,
 * and its onMenuAction body is empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.BMenuView;

public class ReaderMenuListener implements BMenuView.MenuActionListener {
    public final ReaderMenuController reader;

    public ReaderMenuListener(ReaderMenuController controller) {
        this.reader = controller;
    }

    @Override
    public void onMenuAction() {
    }
}
