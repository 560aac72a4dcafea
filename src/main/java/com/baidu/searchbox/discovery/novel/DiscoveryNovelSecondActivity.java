package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * Second-level novel page (lists, rankings) opened from a discovery link with pagetype 0.
 */
public class DiscoveryNovelSecondActivity extends NovelLightBrowserActivity {
}
