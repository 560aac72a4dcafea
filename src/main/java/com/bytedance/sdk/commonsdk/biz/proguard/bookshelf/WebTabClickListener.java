/*
 * Click listener that reloads the web tab's page only while the network is connected; with no
 * connection a click does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;

public class WebTabClickListener implements View.OnClickListener {
    public final NovelWebTab tab;
    public WebTabClickListener(NovelWebTab novelWebTab) {
        this.tab = novelWebTab;
    }

    @Override
    public void onClick(View v) {
        Context context = tab.context;
        // The connection is checked on each click, so a later click can still reload.
        if (NetworkUtils2.isNetworkConnected()) {
            tab.reloadPage();
        }
    }
}
