package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * The user's novel personal page.
 */
public class DiscoveryNovelPersonalActivity extends NovelLightBrowserActivity {
}
