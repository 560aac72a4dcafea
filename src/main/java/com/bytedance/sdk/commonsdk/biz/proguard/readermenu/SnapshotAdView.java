package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The holder of an in-page ad whose picture is drawn into the reader's page: it wraps the ad's
 * content view, and the snapshot is taken of that content rather than of the holder.
 */
public class SnapshotAdView extends FrameLayout {

    private View contentView;

    public SnapshotAdView(Context context) {
        super(context);
    }

    public SnapshotAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the ad's content into the holder, replacing the earlier one. */
    public void setContentView(View view) {
        removeAllViews();
        contentView = view;
        if (view != null) {
            addView(view);
        }
    }

    /** The ad's content; the first child when none was set, else the holder itself. */
    public View getContentView() {
        if (contentView != null) {
            return contentView;
        }
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
