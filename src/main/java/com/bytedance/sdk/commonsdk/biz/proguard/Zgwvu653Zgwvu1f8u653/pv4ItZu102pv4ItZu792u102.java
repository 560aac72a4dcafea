package com.bytedance.sdk.commonsdk.biz.proguard.Zgwvu653Zgwvu1f8u653;

import app.reader.controller.ReaderPresenter;

/** The presenter's menu controller (ReaderPresenter.mMenuController): it keeps its presenter. */
public class pv4ItZu102pv4ItZu792u102 {
    public final ReaderPresenter presenter;

    public pv4ItZu102pv4ItZu792u102(ReaderPresenter presenter) {
        this.presenter = presenter;
    }
}
