package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

/**
 * The reader's "exit" action (menu back item, go-to-shelf): closes the open reader screen.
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
            reader.finish();
        }
    }
}
