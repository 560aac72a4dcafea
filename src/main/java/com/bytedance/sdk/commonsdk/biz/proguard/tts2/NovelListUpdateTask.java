/*
 * Applies the result of a recommendation request: the presenter's view, if any, is told loading is
 * complete and given the list, even when it is empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import java.util.List;

public class NovelListUpdateTask implements Runnable {
    public final NovelListCallback callback;
    public final List novels;

    @Override
    public void run() {
        if (NovelListPresenter.getView(this.callback.presenter) != null) {
            NovelListPresenter.getView(this.callback.presenter).onComplete();
            NovelListPresenter.getView(this.callback.presenter).onItemsLoaded(this.novels);
        }
        // Only a non-empty list replaces the shared cache; a null or empty one keeps the previous
        // list and triggers a reload.
        if (this.novels != null && this.novels.size() > 0) {
            NovelListPresenter.novelList = this.novels;
        } else {
            NovelListPresenter.reloadList(this.callback.presenter);
        }
    }

    public NovelListUpdateTask(NovelListCallback callback, List novels) {
        this.callback = callback;
        this.novels = novels;
    }
}
