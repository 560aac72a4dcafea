package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * Detail page of a book from a third-party source, opened at its "bdsb_light_start_url".
 */
public class DiscoveryThirdNovelDetailActivity extends NovelLightBrowserActivity {
}
