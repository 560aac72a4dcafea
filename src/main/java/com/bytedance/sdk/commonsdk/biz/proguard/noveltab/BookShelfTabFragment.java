/*
 * Supplies the bookshelf tab page. createTab builds a NovelBookShelfTab, keeps it in bookShelfTab
 * and attaches four event handlers to it through NovelUtils.putWithSink: two are keyed by this
 * fragment with a class type, and two are keyed by event-name strings. onResume tells the tab it
 * was selected. onDestroy passes the same keys to CacheFactory.unregister.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CountHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.ReadFlowEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.ShelfAddHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.ShelfCountHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.ShelfStateHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.SyncCompleteEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.SyncCompleteHandler;

public  class BookShelfTabFragment extends NovelTabBaseFragment
{
    public NovelBookShelfTab bookShelfTab;

    @Override
    public void onResume() {
        // The base shows the tab and pushes the night mode (and runs Fragment.onResume).
        super.onResume();
        // Within this class bookShelfTab is assigned only in createTab; if it is still null here,
        // this call throws NullPointerException.
        bookShelfTab.onTabSelected();
    }

    @Override
    public NovelTab createTab(Context ctx, TabParams tabInfo)
    {
        bookShelfTab = new NovelBookShelfTab(ctx);

        // Shelf-add and count handlers use this fragment as their key, the same key onDestroy
        // passes to unregister.
        NovelUtils.putWithSink(this, AbstractBookShelfItem.class, new ShelfAddHandler(bookShelfTab));
        NovelUtils.putWithSink(this, CountHolder.class, new ShelfCountHandler(bookShelfTab));
        // These event names must stay identical to the strings passed to unregister in onDestroy.
        NovelUtils.putWithSink("upload_readflow_event", ReadFlowEvent.class, new ShelfStateHandler(bookShelfTab));
        NovelUtils.putWithSink("sync_complete_event", SyncCompleteEvent.class, new SyncCompleteHandler(bookShelfTab));
        return bookShelfTab;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        // The base drops this fragment from the manager, destroys the tab and detaches its view.
        super.onDestroy();
        CacheFactory.getInstance().unregister("upload_readflow_event");
        CacheFactory.getInstance().unregister("sync_complete_event");
        CacheFactory.getInstance().unregister(this);
        CacheFactory.getInstance().unregister(this);
    }

}
