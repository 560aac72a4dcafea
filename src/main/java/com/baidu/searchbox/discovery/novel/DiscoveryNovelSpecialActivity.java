package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * Novel special-topic page opened from a discovery link with pagetype 3.
 */
public class DiscoveryNovelSpecialActivity extends NovelLightBrowserActivity {
}
