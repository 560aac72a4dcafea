/*
 * Runnable that moves the catalog view's chapter list to a stored position and then invalidates
 * the list so it redraws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.catalog;

import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogView;

public class SetSelectionTask implements Runnable {
    public final CatalogView catalogView;
    public final int position;

    public SetSelectionTask(CatalogView catalogView, int position) {
        this.catalogView = catalogView;
        this.position = position;
    }

    @Override
    public void run() {
        // The position is passed as is, so it indexes the list in its current order.
        CatalogView.getChapterList(catalogView).setSelection(position);
        CatalogView.getChapterList(catalogView).invalidate();
    }
}
