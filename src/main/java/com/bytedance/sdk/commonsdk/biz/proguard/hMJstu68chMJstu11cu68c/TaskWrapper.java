package com.bytedance.sdk.commonsdk.biz.proguard.hMJstu68chMJstu11cu68c;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.ActionHandlers;

import app.reader.controller.ReaderPresenter;

/**
 * Ignores any arguments; every call only asks the host to refresh.
 */
public class TaskWrapper extends ActionHandlers {
    public TaskWrapper(ReaderPresenter host) {
        super(host);
    }
    @Override
    public void execute(Object... param) {
        host.refresh();
    }
}
