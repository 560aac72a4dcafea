package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.TextRenderer;

/**
 * Turns one page forward or back. Two Integer arguments send the turn to the renderer at that
 * point; anything else does a full turn.
 */
public class PageTurnAction extends ReaderAction {

    public final boolean forward;
    public final boolean tapAllowed;

    @Override
    public void execute(Object... args) {
        // The page turns sideways, as the reader's own next-page turn (ReaderHelper.turnToNextPage),
        // at the turn speed of the page-turn settings.
        PageSource source = PageSource.rightToLeft;
        int speed = presenter.pageTurnAnimator.settings.getSpeed();

        // Coordinates given: the turn is handed to the renderer at that point
        if (args.length == 2 && args[0] instanceof Integer && args[1] instanceof Integer) {
            int x = (Integer) args[0];
            int y = (Integer) args[1];

            PageCursor cursor = forward ? PageCursor.next : PageCursor.previous;
            TextRenderer r = presenter.getReaderWidget();
            // With no renderer, the tap is dropped and no full turn happens instead.
            if (r != null) {
                r.drawText(cursor, x, y, source, speed);
            }
        } else {
             // Standard full page turn
             presenter.turnPage(forward ? PageCursor.next : PageCursor.previous, source, speed);
        }
    }

    public PageTurnAction(ReaderPresenter presenter, boolean forward) {
        super(presenter);
        this.forward = forward;
        // A turn built here is always refused while an ad is showing.
        this.tapAllowed = false;
    }

    public PageTurnAction(ReaderPresenter presenter, boolean forward, boolean allowAd) {
        super(presenter);
        this.forward = forward;
        this.tapAllowed = allowAd;
    }

    @Override
    public boolean canExecute() {
        // While an ad is showing, only tapAllowed decides. Otherwise the turn runs: the reader
        // turns its pages by tap in every page animation it has.
        if (NovelAdUtils.isAdShowing()) {
             return tapAllowed;
        }
        return true;
    }
}
