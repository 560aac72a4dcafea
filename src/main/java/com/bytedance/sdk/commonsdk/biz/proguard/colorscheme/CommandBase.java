package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;

import app.reader.core.util.logic.TriState;

/**
 * 命令执行逻辑基类
 */
public abstract class CommandBase {

    /**
     * params are passed through unchanged from tryExecute.
     */
    public abstract void execute(Object... params);

    public final ReaderPresenter host;

    public CommandBase(ReaderPresenter host) {
        this.host = host;
    }

    public boolean canExecute() {
        return isAllowed();
    }

    /**
     * Subclasses override this to veto execution. The default always allows.
     */
    public boolean isAllowed() {
        return true;
    }

    /**
     * Runs execute only when canExecute passes, and returns whether it ran.
     */
    public final boolean tryExecute(Object... params) {
        if (this.canExecute()) {
            this.execute(params);
            return true;
        }
        return false;
    }

    public TriState getType() {
        return TriState.B3_UNDEFINED;
    }
}
