/*
 * Footer view for the load-more lists. It inflates a progress bar and a text label into itself and
 * switches between four looks: hidden, loading, all loaded and the pull-up prompt. isLoading is
 * true only after showLoading, and every other state call clears it; the lists check this flag to
 * avoid starting a second load.
 */
package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hz.wzsdk.common.R;

/**
 * 加载更多布局样式
 */
class CustomLoadMoreView extends FrameLayout implements CustomLoadMore {
	private boolean isLoading = false;
	private ProgressBar mPbLoad;
	private TextView mTvLoadText;

	public CustomLoadMoreView(Context context) {
		this(context, null);
	}

	public CustomLoadMoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@Override
	public View getView() {
		// Returns itself, so this same object is what the lists add and remove as a footer.
		return this;
	}

	/**
	 * 隐藏
	 */
	@Override
	public void hide() {
		isLoading = false;
		setVisibility(GONE);
		mPbLoad.setVisibility(GONE);
		mTvLoadText.setVisibility(GONE);
		mTvLoadText.setText(R.string.hzwz_tip_pull_up_load_more);
	}

	@Override
	public boolean isLoading() {
		return isLoading;
	}

	/**
	 * 当全部加载完
	 */
	@Override
	public void showEnd() {
		isLoading = false;
		setVisibility(VISIBLE);
		mPbLoad.setVisibility(GONE);
		mTvLoadText.setVisibility(VISIBLE);
		mTvLoadText.setText(R.string.hzwz_tip_all_data_loaded);
	}

	@Override
	public void showLoading() {
		isLoading = true;
		setVisibility(VISIBLE);
		mPbLoad.setVisibility(VISIBLE);
		mTvLoadText.setVisibility(VISIBLE);
		mTvLoadText.setText(R.string.hzwz_tip_loading);
	}

	@Override
	public void showNormal() {
		isLoading = false;
		setVisibility(VISIBLE);
		mPbLoad.setVisibility(GONE);
		mTvLoadText.setText(R.string.hzwz_tip_pull_up_load_more);
		mTvLoadText.setVisibility(VISIBLE);
	}

	private void initView() {
		inflate(getContext(), R.layout.layout_custom_recycler_view, this);
		mPbLoad = (ProgressBar) findViewById(R.id.frv_pbLoad);
		mTvLoadText = (TextView) findViewById(R.id.frv_tvLoadText);
		// Starts hidden, so a newly attached footer takes no space until a state call shows it.
		hide();
	}
}
