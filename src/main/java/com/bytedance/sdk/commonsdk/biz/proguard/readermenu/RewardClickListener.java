/*
 * Handles a tap on a reward entry in the reader's main menu. It hands the item to the menu model's
 * icon handler, logs a click event carrying the book and chapter ids, and then hides the menu.
 * Taps are dropped while the menu is animating or when ReaderHelper.isFastClick(500L) reports a
 * fast click.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.IconActionHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import java.util.HashMap;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

import app.reader.controller.ReaderPresenter;
import app.reader.ui.android.library.impl.ReaderApp;

public class RewardClickListener implements View.OnClickListener {
    public final MainMenuView menuView;
    public final MenuItem entry;

    @Override
    public void onClick(View view) {
        // Returning here also skips hide(), so a dropped tap leaves the menu open.
        if (menuView.isAnimating() || ReaderHelper.isFastClick(500L)) {
            return;
        }
        MenuItem currentItem = entry;
        // The handler runs before logging. If the model has no handler, the event is still logged
        // and the menu still hidden.
        IconActionHandler handler = MainMenuView.getMenuModel(menuView).getIconHandler();
        if (handler != null) {
            handler.handleIcon(currentItem, menuView.getContext(), MainMenuView.getReaderApp(menuView));
        }
        ReaderApp mInstance = (ReaderApp) ZLibrary.Instance();
        if (mInstance != null) {
            FBReader reader = mInstance.getFBReader();
            if (reader != null) {
                PiratedBookRepository repository = PiratedBookRepository.getInstance();
                // The novel id comes first from the PiratedBookRepository book. If that is absent
                // or its id is empty, the presenter's current book is used instead, and if both
                // fail the id stays empty.
                String novelId = "";
                if (repository != null) {
                    Book repositoryBook = repository.book;
                    if (repositoryBook != null) {
                        novelId = repositoryBook.getNovelId();
                    } else {
                        novelId = "";
                    }
                }
                // Fall back to the book currently open in the reader
                if (TextUtils.isEmpty(novelId)) {
                    ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
                    if (presenter != null) {
                        Book book = presenter.currentBook;
                        if (book != null) {
                            novelId = book.getNovelId();
                        }
                    }
                }
                // chapterId stays empty when ReaderHolder holds no presenter. The presenter is
                // read again here because the earlier variable exists only inside the fallback
                // block.
                String chapterId = "";
                ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
                if (presenter != null) {
                    chapterId = presenter.getCurrentChapterId();
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("gid", novelId);
                params.put("cid", chapterId);
                // Logging is skipped when ZLibrary has no instance or no FBReader, but the menu is
                // still hidden below.
                EventLogger.logEvent(reader, "753", "click", "reader_setting", "reward", "novel", null, params);
            }
        }
        menuView.hide();
    }

    public RewardClickListener(MainMenuView view, MenuItem entry) {
        this.menuView = view;
        this.entry = entry;
    }
}
