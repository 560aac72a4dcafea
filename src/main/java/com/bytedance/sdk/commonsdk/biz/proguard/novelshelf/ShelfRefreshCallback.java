/*
 * Sink whose only action is to redraw the add-to-shelf view. Each result is first cast to
 * DefaultSdkHandler, so any other payload throws ClassCastException before the view is touched.
 * The state is then read back from that same view through the static getState.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import com.bytedance.sdk.commonsdk.biz.proguard.components.DefaultSdkHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;

public class ShelfRefreshCallback implements Sink {
    public final NovelAddToBookShelfView view;

    public ShelfRefreshCallback(NovelAddToBookShelfView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object object) {
        // The payload is only type-checked; the view refreshes from its own state.
        DefaultSdkHandler context = (DefaultSdkHandler) object;
        view.updateState(NovelAddToBookShelfView.getState(view));
    }
}
