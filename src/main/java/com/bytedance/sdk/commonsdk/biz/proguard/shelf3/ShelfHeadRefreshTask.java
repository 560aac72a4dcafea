/*
 * A Runnable that, when run, has NovelShelfListHeadView update the layout padding of the head view
 * it was built with.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf3;

import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;

public class ShelfHeadRefreshTask implements Runnable {
    public final NovelShelfListHeadView headView;

    public ShelfHeadRefreshTask(NovelShelfListHeadView novelShelfListHeadView) {
        this.headView = novelShelfListHeadView;
    }

    @Override // java.lang.Runnable
    public void run() {
        NovelShelfListHeadView.updateLayoutPaddingOf(this.headView);
    }
}
