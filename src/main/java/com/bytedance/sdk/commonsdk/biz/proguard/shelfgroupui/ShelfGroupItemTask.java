/*
 * Defers the presenter's item handling: when run, it reads the presenter's current state at that
 * moment, not at construction, and passes it with the stored item to handleItem.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfgroupui;

import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupItem;

public class ShelfGroupItemTask implements Runnable {

    public final ShelfGroupPresenter owner;
    public final ShelfGroupItem item;

    public ShelfGroupItemTask(ShelfGroupPresenter owner, ShelfGroupItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        ShelfGroupPresenter.handleItem(owner, item, ShelfGroupPresenter.getCurrentState(owner));
    }

}
