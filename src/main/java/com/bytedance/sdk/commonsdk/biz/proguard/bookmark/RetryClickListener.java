package com.bytedance.sdk.commonsdk.biz.proguard.bookmark;

import android.view.View;

/**
 * The retry button of the chapter menu's error view: the tap goes to the click listener the menu
 * host gave the fragment (read through its getClickListener accessor); none set, nothing happens.
 */
public class RetryClickListener implements View.OnClickListener {
    public final ChapterMenuFragment fragment;

    public RetryClickListener(ChapterMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = ChapterMenuFragment.getClickListener(fragment);
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
