package com.bytedance.sdk.commonsdk.biz.proguard.Zgwvu653Zgwvu1f8u653;

import app.reader.controller.ReaderPresenter;

/** The presenter's menu controller (ReaderPresenter.mMenuController): it keeps its presenter. */
public class MenuController {
    public final ReaderPresenter presenter;

    public MenuController(ReaderPresenter presenter) {
        this.presenter = presenter;
    }
}
