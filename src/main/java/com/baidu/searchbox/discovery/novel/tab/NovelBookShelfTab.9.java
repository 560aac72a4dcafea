package com.baidu.searchbox.discovery.novel.tab;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentCallbacks;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf3.PullToRefreshRecyclerView;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.FreeInfoListener;
import java.lang.ref.WeakReference;
import shelf.shelf.data.model.cover.message.message.CoverMessage;

public class NovelBookShelfTab extends NovelTab
        implements FreeInfoListener,
        NovelBaseShelfItemView.ItemListener,
        View.OnClickListener,
        PullToRefreshRecyclerView.ScrollListener,
        FragmentCallbacks,
        NovelShelfListHeadView.HeadListener {

    // Routes shelf messages to the tab's static update methods without keeping the tab alive.
    private static class ShelfMessageHandler extends Handler {
        public WeakReference<NovelBookShelfTab> tabRef;

        public ShelfMessageHandler(NovelBookShelfTab tab) {
            this.tabRef = new WeakReference<>(tab);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            WeakReference<NovelBookShelfTab> shelfRef = this.tabRef;
            if (shelfRef == null) {
                return;
            }
            // The tab may already have been collected while the message sat in the queue; such
            // messages are dropped silently.
            NovelBookShelfTab tab = shelfRef.get();
            if (tab == null) {
                return;
            }
            // Any code other than 1, 3 or 4 falls to the default branch and refreshes the shelf,
            // so a new message code needs its own case or it will trigger a refresh.
            switch (message.what) {
                case 1:
                    // Item updates are skipped once the tab has no context, and a non-CardInfo
                    // payload is ignored; arg1 equal to 1 is the only value that passes true.
                    if (tab.getContext() != null) {
                        Object obj = message.obj;
                        if (obj instanceof CardInfo) {
                            NovelBookShelfTab.handleShelfItemUpdate(tab, (CardInfo) obj, message.arg1 == 1);
                            return;
                        }
                        return;
                    }
                    return;
                case 3:
                    NovelBookShelfTab.setEditMode(tab, true);
                    return;
                case 4:
                    Object obj2 = message.obj;
                    if (obj2 instanceof CoverMessage) {
                        // This case needs the tab only to be still alive; the message itself is
                        // not tied to it.
                        NovelBookShelfTab.showCoverFromMessage((CoverMessage) obj2);
                        return;
                    }
                    return;
                default:
                    NovelBookShelfTab.refreshShelf(tab, false, null);
                    return;
            }
        }
    }

    public FrameLayout footerLayout;

    public BdBaseImageView coverImage;
}
