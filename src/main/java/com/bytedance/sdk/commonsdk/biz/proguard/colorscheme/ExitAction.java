package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.menuhost.ReaderMenuController;
import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

/**
 * The reader's "exit" action (back, the menu's back item, go-to-shelf): leaves the open reader
 * screen through the leave routine (menuhost/ReaderMenuController.playBookAloud: the voice stops,
 * a book off the shelf is offered for the shelf, else the reader closes).
 */
public class ExitAction extends ReaderAction {

    public ExitAction(ReaderPresenter presenter) {
        super(presenter);
    }

    @Override
    public void execute(Object... params) {
        // Nothing to close while no reader screen is open.
        FBReader reader = ReaderHelper.getFBReader();
        if (reader != null) {
            (presenter.menuController != null ? presenter.menuController : new ReaderMenuController(presenter)).playBookAloud();
        }
    }
}
