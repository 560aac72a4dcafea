/*
 * A pull-down header for refresh, with an arrow that flips as the drag crosses the release point,
 * a ProgressBar for the refreshing phase, a hint line and a last-update label. initView stores the
 * views and builds two 120 ms rotations that keep their end angle. onReleaseToRefresh turns the
 * arrow up, and onPullToRefresh turns it back only when coming from RELEASE_TO_REFRESH.
 * onRefreshing replaces the arrow with the progress bar. On each transition, onStateChanged shows
 * the arrow again and hides the progress bar before passing the change to the base class.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;


public class HeaderLoadingLayout extends LoadingLayout {
    public ImageView arrowImageView;
    public TextView hintView;
    public TextView lastUpdateView;
    public TextView timeView;
    public RelativeLayout headerContent;
    public ProgressBar progressBar;

    public Animation rotateUpAnimation;
    public Animation rotateDownAnimation;

    public HeaderLoadingLayout(Context context) {
        super(context, null);
        initView(context);
    }

    public HeaderLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Returns the header content's current height, which is 0 before layout. The dimension
     * resource is used only when the content view was not found.
     */
    @Override
    public int getContentSize() {
        if (headerContent != null) {
            return headerContent.getHeight();
        }
        return (int) getResources().getDimension(R.dimen.picture_pull_to_refresh_height_height);
    }

    /**
     * An empty or null label hides the prefix with INVISIBLE, which keeps its space so the layout
     * does not shift. The time text is set either way.
     */
    @Override
    public void setLastUpdateTime(CharSequence label) {
        lastUpdateView.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE : View.VISIBLE);
        timeView.setText(label);
    }

    @Override
    public void onReset() {
        arrowImageView.clearAnimation();
        hintView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void onPullToRefresh() {
        // The down rotation runs only after a release-ready state, when fillAfter has left the
        // arrow turned up. Otherwise the arrow is already at rest, and starting from -180 would
        // make it jump.
        if (RefreshState.RELEASE_TO_REFRESH == getPreState()) {
            arrowImageView.clearAnimation();
            arrowImageView.startAnimation(rotateDownAnimation);
        }
        hintView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void onStateChanged(RefreshState oldState, RefreshState newState) {
        arrowImageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        super.onStateChanged(oldState, newState);
    }

    @Override
    public View createLoadingView(Context context, ViewGroup parent, AttributeSet attrs) {
        View container = LayoutInflater.from(context).inflate(R.layout.novel_pullrefresh_pulltorefresh_header, parent, false);
        return container;
    }

    public final void initView(Context context) {
        headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
        arrowImageView = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
        hintView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);
        timeView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
        lastUpdateView = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);

        // Both rotations turn about the view's center. fillAfter keeps the arrow at its end angle
        // until clearAnimation resets it, which is why each state handler clears the animation
        // before starting another.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(120L);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(120L);
        rotateDownAnimation.setFillAfter(true);
    }

    @Override
    public void onRefreshing() {
        // Clearing removes the kept rotation, so the arrow is upright when it is shown again.
        arrowImageView.clearAnimation();
        arrowImageView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    public void onReleaseToRefresh() {
        arrowImageView.clearAnimation();
        arrowImageView.startAnimation(rotateUpAnimation);
        hintView.setText(R.string.pull_to_refresh_header_hint_ready);
    }
}
