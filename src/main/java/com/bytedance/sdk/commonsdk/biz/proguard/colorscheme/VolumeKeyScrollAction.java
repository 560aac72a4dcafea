package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;

import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;

/**
 * A volume key's page turn: forward turns to the next page, otherwise to the previous one.
 */
public class VolumeKeyScrollAction extends ReaderAction {

    public final boolean forward;

    public VolumeKeyScrollAction(ReaderPresenter presenter, boolean forward) {
        super(presenter);
        this.forward = forward;
    }

    @Override
    public void execute(Object... params) {
        // Turned as the reader's own next-page turn (ReaderHelper.turnToNextPage), at the turn speed.
        presenter.turnPage(forward ? PageCursor.next : PageCursor.previous, PageSource.rightToLeft,
                presenter.pageTurnAnimator.settings.getSpeed());
    }
}
