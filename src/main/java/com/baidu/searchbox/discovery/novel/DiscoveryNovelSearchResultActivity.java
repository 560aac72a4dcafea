package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * Novel search result page.
 */
public class DiscoveryNovelSearchResultActivity extends NovelLightBrowserActivity {
}
