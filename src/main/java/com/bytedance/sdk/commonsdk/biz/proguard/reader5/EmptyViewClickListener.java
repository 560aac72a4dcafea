/*
 * Reacts to a tap on the reader's empty or error view in one of two ways, chosen by the title view
 * held in the toolbar views. When it matches the next-chapter label, it runs the current reader's
 * next_paragraph action and sends a next-chapter click event to the session's bridge. Otherwise it
 * switches to the loading state, themes the error icon and reload button for day or night, asks
 * the presenter to reload the chapter, and schedules a five-second timeout task that receives this
 * listener.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.EventLogger2;
import com.example.novelaarmerge.R;

import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

import app.reader.controller.ReaderPresenter;

import app.reader.model.ChapterItem;

/**
 * A click listener for the empty view.
 */
public class EmptyViewClickListener implements View.OnClickListener {

    public final ShiftPageAdapter loadingHelper;
    public final ToolbarViews toolbarViews;
    public final ViewGroup container;
    public final ReaderPresenter pageController;
    /**
     * Supplies the chapter index passed to the presenter on reload.
     */
    public final ChapterItem settings;

    public EmptyViewClickListener(ShiftPageAdapter loadingHelper, ToolbarViews toolbarViews, ViewGroup container, ReaderPresenter pageController, ChapterItem settings) {
        this.loadingHelper = loadingHelper;
        this.toolbarViews = toolbarViews;
        this.container = container;
        this.pageController = pageController;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // Compared by equals against a fixed string, so only a title view equal to that label
        // takes the next-chapter branch; any other value, including null, goes to the reload
        // branch.
        Object tag = toolbarViews.titleView;
        if ("前往下章".equals(tag)) {
            // Run the reader's next_paragraph action
            ActionMap reader = ReaderHelper.getCurrentReader();
            if (reader != null) {
                String method = "next_paragraph";
                Object[] params = new Object[]{};
                // Actions are looked up by name; with no current reader or no action under that
                // name, nothing runs, but the bridge event can still be sent.
                BaseAction handler = reader.actions.get(method);
                if (handler != null) {
                    handler.checkAndRun(params);
                }
            }
            // Notify the bridge of the next chapter click
            AdBridge legalBridge = ReaderSession.forContext(container.getContext()).readerCallback;
            if (legalBridge != null) {
                legalBridge.sendEvent("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK", null);
            }
        } else {
            // Show the loading view and hide the empty view
            toolbarViews.bottomLayout.setVisibility(View.VISIBLE);
            // The bottom layout and the adapter's loading flag are turned on while the top layout
            // and the shown flag are turned off, so the loading view replaces the empty view.
            ShiftPageAdapter.setChapterLoading(loadingHelper, true);
            toolbarViews.topLayout.setVisibility(View.GONE);
            ShiftPageAdapter.setLoadingShown(loadingHelper, false);

            // Gets the current theme's special state flag.
            boolean isNightTheme = ReaderHelper.isDarkTheme();
            // The theme is read once and reused for the icon, the text color and the button
            // background.
            int emptyIcon = isNightTheme ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            // Set the icon of the status view.
            ImageView imageView = toolbarViews.topLayout.findViewById(R.id.empty_icon);
            imageView.setImageResource(emptyIcon);

            // Set the text color and background of the reload button.
            int emptyTextColorId = isNightTheme ? R.color.ff999999 : R.color.ff666666;
            TextView textView = toolbarViews.topLayout.findViewById(R.id.empty_btn_reload);
            textView.setTextColor(container.getResources().getColor(emptyTextColorId));
            int reloadViewResId = isNightTheme ? R.drawable.bdreader_retry_button_background : R.drawable.bdreader_retry_button_background_night;
            toolbarViews.topLayout.findViewById(R.id.empty_btn_reload).setBackgroundResource(reloadViewResId);

            // log data
            EventLogger2.logEvent("", "click", "reader_loading", "reader_loading_refresh", "");

            // load chapter again
            pageController.loadChapter(settings.chapterIndex);

            // The timeout is set to five seconds
            v.postDelayed(new LoadingTimeoutTask(this), 5000L);

            // Cancels any reload still pending on the adapter; this runs after the new load
            // request and the timeout task have already been queued.
            ShiftPageAdapter.cancelPendingReload(loadingHelper);

            // Log data
            ReaderHelper.sendIntervalPageEvent("click");
        }
    }

}
