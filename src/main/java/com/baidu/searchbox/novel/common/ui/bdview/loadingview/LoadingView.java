/*
 * Inflates a loading layout into itself, finds its container, progress bar and message text, and
 * gives them their drawables and text color while it is being built. Callers toggle it with show
 * and hide and set the message from a string or a resource id. While the view is attached to a
 * window, a LoadingViewListener is registered with AppInfo2 for this view, and it is dropped on
 * detach. As a ViewHolder, it returns itself as both the content view and the holder.
 */
package com.baidu.searchbox.novel.common.ui.bdview.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.progressbar.SmoothProgressBar;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.loadingview.ViewHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.loadingview.LoadingViewListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.example.novelaarmerge.R;

public class LoadingView extends FrameLayout implements ViewHolder<LoadingView> {
    public SmoothProgressBar progressBar;
    public TextView messageView;
    public View rootContainer;

    public LoadingView(Context context) {
        super(context);
        // Every constructor ends in initViews, so the child fields are set before the constructor
        // returns.
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews() {
        // Passing true attaches the inflated root to this view, so the findViewById calls below
        // search the new children.
        LayoutInflater.from(getContext()).inflate(R.layout.novel_loading_novel_ui_loading_layout, this, true);
        rootContainer = findViewById(R.id.root_container);
        progressBar = (SmoothProgressBar) this.findViewById(R.id.ui_loading_bar);
        messageView = (TextView) this.findViewById(R.id.message);
        applyStyles();
    }

    public void applyStyles() {
        // A lookup returns null if the layout has no view with that id, so the style step for a
        // missing view is skipped.
        if (rootContainer != null) {
            rootContainer.setBackground(rootContainer.getResources().getDrawable(R.drawable.novel_styles_novel_loading_bg));
        }
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(progressBar.getResources().getDrawable(R.drawable.novel_progressbar_loading_progress_animation));
        }
        if (messageView != null) {
            messageView.setTextColor(NovelAdUtils.getResColor(R.color.loading_text_color));
        }
    }

    @Override
    public View getContentView() {
        return getSelf();
    }

    @Override
    public LoadingView getSelf() {
        return this;
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden view takes up no space in its parent's layout.
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void setMessage(String text) {
        messageView.setText(text);
    }

    public void setMessageRes(int res) {
        messageView.setText(res);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener is created on each attach and passed along with this view, the same
        // argument the detach call uses to unregister.
        AppInfo2.registerListener(this, new LoadingViewListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppInfo2.unregisterListener(this);
    }
}
