/*
 * Forwards toolbar item clicks to a NovelDetailViewListener by wrapping the clicked BarItem in a
 * ViewWrapper and passing it on together with the bar view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelui;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelDetailViewListener;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.BarItem;
import com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.OnItemClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.ViewWrapper;

public class MenuItemClickAdapter implements OnItemClickListener {
    public final NovelDetailViewListener listener;

    @Override // com.bytedance.sdk.commonsdk.biz.proguard.toolbar2.OnItemClickListener
    public boolean onItemClick(View bar, BarItem itemView) {
        // False is returned whether or not a listener exists; when there is none, the click is
        // ignored.
        if (this.listener != null) {
            ViewWrapper item = new ViewWrapper(itemView);
            this.listener.onViewClick(bar, item);
            return false;
        }
        return false;
    }

    public MenuItemClickAdapter(NovelReaderActivity activity, NovelDetailViewListener listener) {
        this.listener = listener;
    }
}
