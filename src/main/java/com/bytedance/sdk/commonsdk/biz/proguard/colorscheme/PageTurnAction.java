package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;
import app.reader.engine.controller.options.TurnMode;
import reader.core.book.view.enums.PageCursor;
import reader.core.book.view.enums.PageSource;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter.BaseReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.TextRenderer;
import app.reader.model.book.page.ChapterState;

/**
 * Turns one page forward or back. Two Integer arguments send the turn to the renderer at that
 * point; anything else does a full turn.
 */
public class PageTurnAction extends ReaderAction {

    public final boolean forward;
    public final boolean tapAllowed;

    @Override
    public void execute(Object... args) {
        ChapterState chapterState = presenter.chapter;
        
        // Coordinates given: the turn is handed to the renderer at that point
        if (args.length == 2 && args[0] instanceof Integer && args[1] instanceof Integer) {
            int x = (Integer) args[0];
            int y = (Integer) args[1];
            
            BaseReaderPresenter h = presenter;
            PageCursor cursor = forward ? PageCursor.next : PageCursor.previous;
            // Right-to-left layouts take pages from the right; every other layout uses
            // PageSource.up.
            PageSource source = chapterState.layout.isRtl() ? PageSource.rightToLeft : PageSource.up;
            int pageCount = chapterState.counter.value();
            
            TextRenderer r = h.getRenderer();
            // With no renderer, the tap is dropped and no full turn happens instead.
            if (r != null) {
                r.drawText(cursor, x, y, source, pageCount);
            }
        } else {
             // Standard full page turn
             presenter.turnPage(forward ? PageCursor.next : PageCursor.previous, 
                       chapterState.layout.isRtl() ? PageSource.rightToLeft : PageSource.up,
                       chapterState.counter.value());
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
        // While an ad is showing, only tapAllowed decides, and the turn mode is not checked.
        if (presenter.isAdShowing()) {
             return tapAllowed; 
        }
        
        TurnMode mode = presenter.chapter.mode.current();
        // Outside ads, only tap-based modes allow the turn.
        return mode == TurnMode.byTap
                || mode == TurnMode.byTapAndFlick;
    }
}
