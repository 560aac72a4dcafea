/*
 * Measures where the head view's target view sits on screen and keeps the stored maximum scroll
 * distance as the largest value of that y position minus the offset. It then sets the header
 * offset to that maximum plus the offset. The maximum only grows. Nothing happens when there is no
 * target view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf3;

import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;

public class ShelfHeadLayoutTask implements Runnable {
    public final NovelShelfListHeadView headView;
    public final int offset;

    public ShelfHeadLayoutTask(NovelShelfListHeadView novelShelfListHeadView, int offset) {
        this.headView = novelShelfListHeadView;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (NovelShelfListHeadView.getTargetView(this.headView) != null) {
            int[] location = new int[2];
            NovelShelfListHeadView.getTargetView(this.headView).getLocationOnScreen(location);
            // With y 300, offset 100 and a maximum of 150, the maximum becomes 200 and the header
            // offset becomes 300; with y 200 the maximum stays 150 and the header offset becomes
            // 250.
            if (location[1] - this.offset > NovelShelfListHeadView.getMaxScrollDistance(this.headView)) {
                NovelShelfListHeadView.setMaxScrollDistance(this.headView, location[1] - this.offset);
            }
            NovelShelfListHeadView novelShelfListHeadView = this.headView;
            NovelShelfListHeadView.setHeaderOffset(novelShelfListHeadView, NovelShelfListHeadView.getMaxScrollDistance(novelShelfListHeadView) + this.offset);
        }
    }
}
