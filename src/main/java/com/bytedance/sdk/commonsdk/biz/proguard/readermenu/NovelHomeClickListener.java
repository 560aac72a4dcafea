/*
 * Handles the main menu's novel-home button. Unless clicks are blocked or another click came
 * within 500 ms, it reports the entry and lets the host bridge open its recommend page. It then
 * logs a click under a native or web source and leaves the reader through exitToFeed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.reader.view.MainMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AppInfo;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class NovelHomeClickListener implements View.OnClickListener {
    public final MainMenuView menuView;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.menuView.isClickBlocked() || ReaderHelper.isFastClick(500L)) {
            return;
        }
        AppInfo.reportEntry("novelhome");
        MainMenuView dkyFeature = this.menuView;
        Context context = dkyFeature.getContext();
        // The host opens the novel home (on its recommend tab) when a bridge is present; if it is
        // absent, this step is skipped.
        AdBridge novelBridge = ReaderSession.from(context).readerCallback;
        if (novelBridge != null) {
            novelBridge.onOpenRecommend(context);
        }
        // The source tag is "novel_native" when MainMenuView.isNativeNovel reports this menu as
        // native, and "novel" otherwise. exitToFeed runs even when no bridge was found.
        AppInfo.reportWebEvent(MainMenuView.isNativeNovel(dkyFeature) ? "novel_native" : "novel", "click", "reader_setting", "gofeedtab", "");
        this.menuView.exitToFeed();
    }

    public NovelHomeClickListener(MainMenuView view) {
        this.menuView = view;
    }
}
