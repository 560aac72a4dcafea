package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * Comment web page (a chapter's or a book's comments), opened at its "bdsb_light_start_url".
 */
public class DiscoveryNovelWebCommentActivity extends NovelLightBrowserActivity {
}
