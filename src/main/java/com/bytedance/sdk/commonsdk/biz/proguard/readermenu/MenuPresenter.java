/*
 * Download listener that holds a main menu view and a BookInfo, both fixed at construction and
 * exposed as final fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadListener2;

import novel.reader.core.model.BookInfo;

public class MenuPresenter extends DownloadListener2 {
    public final MainMenuView menuView;
    public final BookInfo presenter;

    public MenuPresenter(MainMenuView view, BookInfo bookInfo) {
        this.menuView = view;
        this.presenter = bookInfo;
    }
}
