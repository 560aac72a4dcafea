/*
 * A load-more footer for the pull-to-refresh views. It inflates its own layout, keeps a
 * LoadingAnimView spinner and a hint TextView, and updates them as the base LoadingLayout reports
 * state changes. onStateChanged first hides the spinner and hint and stops the animation, then
 * passes the change to the base class. The per-state callbacks show the hint with the matching
 * text, and onRefreshing also shows and starts the spinner.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ColorResUtils;
import com.example.novelaarmerge.R;


public class FooterLoadingLayout extends LoadingLayout {

    public LoadingAnimView progressBar;
    public TextView hintView;

    public FooterLoadingLayout(Context context) {
        super(context, null);
        initView(context);
    }

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Uses the content view's current height when the view is found; that height is 0 before
     * layout. The dimension resource is used only when the view is missing.
     */
    @Override
    public int getContentSize() {
        View view = findViewById(R.id.pull_to_load_footer_content);
        if (view != null) {
            return view.getHeight();
        }
        return (int) getResources().getDimension(R.dimen.picture_pull_to_refresh_footer_height);
    }

    /**
     * The footer has no timestamp, so this does nothing.
     */
    @Override
    public void setLastUpdateTime(CharSequence label) {
    }

    @Override
    public void onReset() {
        hintView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    public void onPullToRefresh() {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void onStateChanged(RefreshState oldState, RefreshState newState) {
        progressBar.setVisibility(View.GONE);
        progressBar.stopAnimation();
        // 隐藏提示
        hintView.setVisibility(View.INVISIBLE);
        super.onStateChanged(oldState, newState);
    }

    @Override
    public View createLoadingView(Context context, ViewGroup parent, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(R.layout.novel_pullrefresh_pull_to_load_footer, parent, false);
        container.setBackgroundColor(ColorResUtils.getColor(R.color.pull_loading_bg));
        return container;
    }

    /**
     * Called from both constructors after the base constructor. It stores the views that every
     * callback uses and then enters RESET, so these fields must be assigned before setState runs.
     */
    public final void initView(Context context) {
        progressBar = (LoadingAnimView) findViewById(R.id.pull_to_load_footer_progressbar);
        hintView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
        hintView.setTextColor(ColorResUtils.getColor(R.color.picture_loading_text_color));
        setState(RefreshState.RESET);
    }

    @Override
    public void onRefreshing() {
        // Show the ProgressBar
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation();
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    public void onNoMoreData() {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_no_more_msg);
    }

    @Override
    public void onReleaseToRefresh() {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    /**
     * Does nothing if the layout has no top divider.
     */
    public void setTopDividerVisible(boolean visible) {
        View topDivider = findViewById(R.id.top_divider);
        if (topDivider != null) {
            topDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
