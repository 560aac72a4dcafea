/*
 * Forwards a click on the chapter detail header to the header's page listener and does nothing
 * when no listener is set. The clicked view itself is not used.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.ChapterDetailHeaderView;

public class ChapterDetailClickListener implements View.OnClickListener {

    public final ChapterDetailHeaderView headerView;

    public ChapterDetailClickListener(ChapterDetailHeaderView view) {
        this.headerView = view;
    }

    @Override
    public void onClick(View v1) {
        if (this.headerView.pageListener == null) {
            return;
        }

        this.headerView.pageListener.onHeaderClick();
    }
}
