package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * Page for writing a comment on a book.
 */
public class DiscoveryNovelWriteCommentActivity extends NovelLightBrowserActivity {
}
