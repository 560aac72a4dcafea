/*
 * Base for reader commands. Subclasses supply execute and may override isAllowed, and callers go
 * through tryExecute, which runs execute only when canExecute, by default the same as isAllowed,
 * returns true.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;

import app.reader.core.util.logic.TriState;

/**
 * 命令执行逻辑基类
 */
public abstract class CommandBase extends BaseAction {

    public abstract void execute(Object... params);

    public final ReaderPresenter host;

    public CommandBase(ReaderPresenter host) {
        super(host);
        this.host = host;
    }

    @Override
    public boolean canExecute() {
        return isAllowed();
    }

    public boolean isAllowed() {
        return true;
    }

    /**
     * Returns whether execute ran, passing params through unchanged; with the default isAllowed
     * this always runs and returns true.
     */
    public final boolean tryExecute(Object... params) {
        if (this.canExecute()) {
            this.execute(params);
            return true;
        }
        return false;
    }

    @Override
    public TriState getType() {
        // Subclasses report an undefined tri-state type unless they override this.
        return TriState.B3_UNDEFINED;
    }
}
