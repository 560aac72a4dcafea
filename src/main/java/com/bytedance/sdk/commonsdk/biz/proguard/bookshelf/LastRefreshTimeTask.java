/*
 * Runnable that reads the novel_last_refresh_time string from the app's default shared preferences
 * and hands it to the shelf tab's refresh view as its last update time. A missing key passes null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.preference.PreferenceManager;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public class LastRefreshTimeTask implements Runnable{
    public final NovelBookShelfTab shelfTab;

    public LastRefreshTimeTask(NovelBookShelfTab shelfTab) {
        this.shelfTab = shelfTab;
    }

    @Override
    public void run() {
        String string = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext()).getString("novel_last_refresh_time", null);
        NovelBookShelfTab.getRefreshView(shelfTab).setLastUpdateTime(string);
    }
}
