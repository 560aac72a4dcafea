package com.baidu.searchbox.discovery.novel;

import android.content.Intent;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * Second-level novel page (lists, rankings) opened from a discovery link with pagetype 0.
 */
public class DiscoveryNovelSecondActivity extends NovelLightBrowserActivity {
    /** Loads the page the intent names again; the page's retry click replays its current intent. */
    public static boolean reloadFromIntent(DiscoveryNovelSecondActivity activity, Intent intent) {
        return activity.loadFromIntent(intent);
    }
}
