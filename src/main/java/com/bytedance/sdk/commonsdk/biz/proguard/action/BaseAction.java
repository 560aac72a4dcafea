package com.bytedance.sdk.commonsdk.biz.proguard.action;

import com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.AbstractReaderPresenter;

import app.reader.core.util.logic.TriState;

/**
 * One action of the reader application (turn the page, change the font, open settings...), kept
 * by id in its action map; menus and keys run it with checkAndRun.
 */
public abstract class BaseAction {
    public final AbstractReaderPresenter application;

    public BaseAction(AbstractReaderPresenter application) {
        this.application = application;
    }

    public boolean canExecute() {
        return true;
    }

    /** Whether the action's menu item shows; an action whose item is hidden overrides this. */
    public boolean isVisible() {
        return true;
    }

    /** Whether the action's option is on, for actions that switch one. */
    public TriState getType() {
        return TriState.B3_UNDEFINED;
    }

    public abstract void execute(Object... params);

    /** Runs the action when it can run now; false when it cannot. */
    public final boolean checkAndRun(Object... params) {
        if (!canExecute()) {
            return false;
        }
        execute(params);
        return true;
    }
}
