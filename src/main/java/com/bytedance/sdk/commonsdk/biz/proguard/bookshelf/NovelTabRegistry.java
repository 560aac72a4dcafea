package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's registry of tabs that are shown: a web tab joins once its page has loaded, the
 * selected tab is registered as current. A web tab's onDestroy clears it and drops the instance.
 */
public class NovelTabRegistry {
    public static NovelTabRegistry instance;

    public final List<NovelTab> tabs = new ArrayList<>();
    public NovelTab currentTab;

    public static synchronized NovelTabRegistry getInstance() {
        if (instance == null) {
            instance = new NovelTabRegistry();
        }
        return instance;
    }

    /** Makes the tab the current one and adds it. */
    public void register(NovelTab tab) {
        currentTab = tab;
        add(tab);
    }

    public void add(NovelTab tab) {
        if (tab != null && !tabs.contains(tab)) {
            tabs.add(tab);
        }
    }

    public void remove(NovelTab tab) {
        tabs.remove(tab);
        if (currentTab == tab) {
            currentTab = null;
        }
    }
}
