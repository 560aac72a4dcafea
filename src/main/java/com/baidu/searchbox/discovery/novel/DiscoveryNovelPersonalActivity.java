package com.baidu.searchbox.discovery.novel;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * The user's novel personal page.
 */
public class DiscoveryNovelPersonalActivity extends NovelLightBrowserActivity {
    /** Loads the page the intent names again; the page's retry click replays its current intent. */
    public static boolean handleIntent(DiscoveryNovelPersonalActivity activity, Intent intent) {
        return activity.loadFromIntent(intent);
    }
}
