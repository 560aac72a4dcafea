package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

/**
 * Page where the user sets a nickname before commenting.
 */
public class NovelInputUserNameActivity extends NovelLightBrowserActivity {
}
