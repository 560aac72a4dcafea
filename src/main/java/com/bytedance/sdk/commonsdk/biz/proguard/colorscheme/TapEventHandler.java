/*
 * Handles a task event carrying a single BookInfo under mask 0: it has the presenter parse the
 * book id, then posts a MenuRefreshTask for the widget's menu controller to the main thread. The
 * post happens only when the reader app, a ReaderPresenter with a reader view, the widget and the
 * menu controller all exist. Every other mask or data shape is ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import android.os.Handler;
import android.os.Looper;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderMenuController;

import novel.reader.core.model.BookInfo;

import app.reader.controller.ReaderPresenter;

import app.reader.ui.android.library.impl.ReaderApp;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

public class TapEventHandler implements TaskEventListener {
    public final ReaderPresenter host;

    @Override
    public void onEvent(int mask, Object... data) {
        // Requires exactly one data item, so a BookInfo passed together with anything else is
        // ignored.
        if (mask == 0 && data != null && data.length == 1 && data[0] instanceof BookInfo) {
            String bookId = ((BookInfo) data[0]).bookId;
            // Runs before the guards below, so the book id is parsed even when no menu refresh
            // follows.
            host.parseBookInfo(bookId);

            ReaderApp fbReader = (ReaderApp) ZLibrary.Instance();
            if (fbReader == null || !(ReaderHolder.presenter instanceof ReaderPresenter)
                || ((ReaderPresenter) ReaderHolder.presenter).getReaderView() == null) {
                return;
            }
            ZLAndroidWidget widget = fbReader.getWidget();
            if (widget == null) {
                return;
            }
            ReaderMenuController menuController = widget.getMenuController();
            if (menuController == null) {
                return;
            }
            // The refresh runs later on the main thread, after onEvent has returned.
            new Handler(Looper.getMainLooper()).post(new MenuRefreshTask(this, menuController));
        }
    }

    public TapEventHandler(ReaderPresenter presenter) {
        this.host = presenter;
    }
}
