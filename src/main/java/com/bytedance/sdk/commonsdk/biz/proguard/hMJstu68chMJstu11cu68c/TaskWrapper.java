package com.bytedance.sdk.commonsdk.biz.proguard.hMJstu68chMJstu11cu68c;

import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;

import app.reader.controller.ReaderPresenter;

/**
 * Ignores any arguments; every call only asks the host to refresh.
 */
public class TaskWrapper extends ReaderAction {
    public TaskWrapper(ReaderPresenter host) {
        super(host);
    }
    @Override
    public void execute(Object... param) {
        // The presenter's refresh is its redraw of the open book (the widget repaints the shown view).
        presenter.repaint();
    }
}
