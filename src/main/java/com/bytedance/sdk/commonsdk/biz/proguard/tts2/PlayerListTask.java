/*
 * Runnable that passes the shared static NovelListPresenter.novelList to the presenter's view only
 * when the list has at least 4 items and a view exists, calling onComplete before onItemsLoaded.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts2;

import java.util.List;

import novel.base.lib.feed.ad.item.model.AdItem;

public class PlayerListTask implements Runnable {
    public final NovelListPresenter presenter;

    public PlayerListTask(NovelListPresenter presenterLink) {
        presenter = presenterLink;
    }

    @Override
    public void run() {
        List<AdItem> list = NovelListPresenter.novelList;
        if (list != null
                && list.size() >= 4 && NovelListPresenter.getView(presenter) != null) {
            NovelListPresenter.getView(presenter).onComplete();
            NovelListPresenter.getView(presenter).onItemsLoaded(NovelListPresenter.novelList);
        }
    }
}
