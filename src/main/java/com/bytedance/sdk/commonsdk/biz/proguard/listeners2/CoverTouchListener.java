package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

/**
 * The cover laid over the download list while chapters download: it takes every touch so the
 * list under it cannot be changed meanwhile.
 */
public class CoverTouchListener implements View.OnTouchListener {
    public final NovelDownloadListActivity activity;

    public CoverTouchListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
