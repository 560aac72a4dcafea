/*
 * Acts as a Sink that tells the shelf item view its ad was clicked whenever a non-null result
 * arrives.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelfad;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.components.AbstractSdkComponent;

public class ShelfItemListener implements Sink {
    public final AbsNovelBookShelfItemView itemView;

    public ShelfItemListener(AbsNovelBookShelfItemView view) {
        this.itemView = view;
    }

    @Override
    public void onResult(Object msg) {
        // The cast throws ClassCastException for a non-null message that is not an
        // AbstractSdkComponent.
        if (((AbstractSdkComponent) msg) != null)
            itemView.onAdClicked();
    }
}
