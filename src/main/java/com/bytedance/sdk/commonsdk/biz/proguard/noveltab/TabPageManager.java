/*
 * Process-wide singleton holding the home tab pages: subscriber fragments, TabParams cards and the
 * current card's index. createTabFor picks a fragment subclass from a TabParams, and
 * findBookShelfTab searches the subscribers for the bookshelf tab.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPageManager {
    public int currentIndex = 0;
    public List<BaseFragment> subscribers = new ArrayList<>();
    public List<TabParams> cards = new ArrayList<>();
    public static volatile TabPageManager instance;

    /**
     * Checks run in order. Url "na" with type "1" gives BookShelfTabFragment, and url "h5" with
     * source person, free or vip gives NovelCommonWebTabFragment. Any other "h5" tab gives
     * NovelTabFragment; for example, url "h5" with source "rank" reaches the third check.
     */
    public NovelTabBaseFragment createTabFor(TabParams tab) {
        if(tab == null) {
           return null;
        }
        if(TextUtils.equals(tab.url, "na") && TextUtils.equals(tab.type, "1")) {
            NovelTabBaseFragment fragment = new BookShelfTabFragment();
            fragment.tabParams = tab;
            return fragment;
        }
        if ((TextUtils.equals(tab.url, "h5")) &&
                (TextUtils.equals(tab.source, "person") ||
                        TextUtils.equals(tab.source, "free") ||
                        TextUtils.equals(tab.source, "vip"))) {
            NovelTabBaseFragment fragment = new NovelCommonWebTabFragment();
            fragment.tabParams = tab;
            return fragment;
        }
        if(TextUtils.equals(tab.url, "h5")) {
            NovelTabBaseFragment fragment = new NovelTabFragment();
            fragment.tabParams = tab;
            return fragment;
        }
        // Any other url, including null, gets an EmptyTabFactory, and its tabParams is not
        // assigned here.
        NovelTabBaseFragment fragment = new EmptyTabFactory();
        return fragment;
    }

    /**
     * Returns the first subscriber tab that is a NovelBookShelfTab, or null if there is none.
     */
    public NovelBookShelfTab findBookShelfTab() {
        if (subscribers != null && subscribers.size() > 0) {
            for(BaseFragment fragment: subscribers) {
                if(fragment instanceof NovelTabBaseFragment) {
                    NovelTab NovelTab = ((NovelTabBaseFragment) fragment).novelTab;
                    if(NovelTab instanceof NovelBookShelfTab) {
                        return (NovelBookShelfTab)NovelTab;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The field is volatile, so the unlocked read sees a fully built instance, and the second
     * check inside the lock stops two threads from each creating one.
     */
    public static TabPageManager getInstance() {
        if (instance == null) {
            synchronized (TabPageManager.class) {
                if (instance == null) {
                    instance = new TabPageManager();
                }
            }
        }
        return instance;
    }

    public void addSubscriber(BaseFragment fragment) {
        if(subscribers == null ) {
            subscribers = new ArrayList<>();
        }
        // Matching uses equals, so adding the same fragment twice leaves one entry.
        if (!subscribers.contains(fragment)) {
            subscribers.add(fragment);
        }
    }

    public void setLoading(boolean isLoading) {
    }

    public void reportEvent(String op, int pos) {

    }

    public TabParams getCurrentCard() {
        if (cards != null && cards.size() > 0) {
            // Callers must keep currentIndex below cards.size(); with two cards, an index of 2
            // makes get throw IndexOutOfBoundsException.
            return cards.get(currentIndex);
        }
        return null;
    }

    public void addCard(TabParams tabInfo) {
        if (cards == null) {
            cards = new ArrayList<>();
        }
        cards.add(tabInfo);
    }
}
