/*
 * Long-click listener that always returns true, so every long click counts as consumed; the tab
 * argument is not kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

public class WebTabLongClickListener implements View.OnLongClickListener  {
    public WebTabLongClickListener(NovelWebTab novelWebTab) { }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
