package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * A book's comment list page.
 */
public class DiscoveryNovelCommentActivity extends NovelLightBrowserActivity {
}
