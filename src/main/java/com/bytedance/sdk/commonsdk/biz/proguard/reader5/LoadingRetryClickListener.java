/*
 * Click handler for the retry control shown after a chapter fails to load. It swaps the header
 * panel for the footer panel, marks the adapter as loading the chapter, and asks the presenter to
 * reload that chapter by id. It then logs the click and schedules a follow-up check through the
 * clicked view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.EventLogger2;

import app.reader.controller.ReaderPresenter;
import app.reader.model.ChapterItem;

/**
 * 加载失败后重试点击监听
 */
public class LoadingRetryClickListener implements View.OnClickListener {
    public final ShiftPageAdapter adapter;
    public final PanelHolder panel;
    public final ReaderPresenter presenter;
    public final ChapterItem chapter;
    public final ViewGroup container;

    public LoadingRetryClickListener(ShiftPageAdapter adapter, PanelHolder panel,
                                     ReaderPresenter presenter, ChapterItem chapter,
                                     ViewGroup container) {
        this.adapter = adapter;
        this.panel = panel;
        this.presenter = presenter;
        this.chapter = chapter;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // The loading header is hidden and the footer shown before the reload starts, so the
        // panels already show the loading state when the request begins.
        panel.headerPanel.setVisibility(View.GONE);
        ShiftPageAdapter.setLoadingShown(adapter, false);
        panel.footerPanel.setVisibility(View.VISIBLE);
        ShiftPageAdapter.setChapterLoading(adapter, true);
        // The chapter is only dereferenced inside this check, so a null presenter means a retry
        // that reloads nothing.
        if (presenter != null) {
            presenter.reloadChapter(chapter.chapterId);
        }
        EventLogger2.logEvent("", "click", "reader_loading",
                "reader_loading_refresh", "");
        // Runs the updater on the view's thread 5,000 ms (five seconds) later, passing this
        // listener so it can reach the same adapter, panels and chapter.
        v.postDelayed(new NoWifiViewUpdater(this), 5_000L);
    }
}
