package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AbstractBookShelfItem;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CountHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.ReadFlowEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.ShelfAddHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.ShelfCountHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.ShelfStateHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.SyncCompleteEvent;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfevent.SyncCompleteHandler;

/**
 * Bookshelf tab fragment that wires shelf events to the tab it creates.
 */
public  class BookShelfTabFragment extends NovelTabBaseFragment
{
    public NovelBookShelfTab bookShelfTab;

    /**
     * Assumes createTab already ran, because bookShelfTab is used without a null check.
     */
    @Override
    public void onResume() {
        isDataLoaded = true;
        NovelLog.logDebug("NovelTabBaseFragment", "onResume");
        if (novelTab != null) {
            novelTab.onTabShown();
        }
        // Reapplies the current night mode on every resume.
        boolean isDarkMode = NightModeHelper.isNightMode();
        if(novelTab != null) {
            novelTab.onNightModeChanged(isDarkMode);
        }
        bookShelfTab.onTabSelected();
    }

    @Override
    public NovelTab createTab(Context ctx, TabInfo tabInfo)
    {
        bookShelfTab = new NovelBookShelfTab(ctx);

        // The first two handlers are keyed by this fragment, the last two by string keys.
        // onDestroy unregisters using the same keys, so keep both places in step.
        NovelUtils.register(this, AbstractBookShelfItem.class, new ShelfAddHandler(bookShelfTab));
        NovelUtils.register(this, CountHolder.class, new ShelfCountHandler(bookShelfTab));
        NovelUtils.register("upload_readflow_event", ReadFlowEvent.class, new ShelfStateHandler(bookShelfTab));
        NovelUtils.register("sync_complete_event", SyncCompleteEvent.class, new SyncCompleteHandler(bookShelfTab));
        return bookShelfTab;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        isDataLoaded = true;
        NovelLog.logDebug("NovelTabBaseFragment", "onDestroy");
        TabPageManager pageManager = TabPageManager.getInstance();
        // Drops this fragment from the shared manager so it stops being a subscriber.
        if (pageManager.subscribers != null && pageManager.subscribers.size() > 0) {
            pageManager.subscribers.remove(this);
        }
        // Nulled after destroy so later code skips the destroyed tab.
        if (novelTab != null) {
            novelTab.onDestroy();
            novelTab = null;
        }
        // Detaches the view from its parent. Any exception, including from the cast, is only
        // logged.
        if (rootView  != null) {
            try {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            rootView= null;
        }
        // These keys must match those registered in createTab.
        CacheFactory.getInstance().unregister("upload_readflow_event");
        CacheFactory.getInstance().unregister("sync_complete_event");
        CacheFactory.getInstance().unregister(this);
        CacheFactory.getInstance().unregister(this);
    }

}
