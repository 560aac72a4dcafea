/*
 * A FrameLayout base for refresh header and footer layouts that tracks the current and previous
 * RefreshState and turns each change into a call to an overridable hook. The constructor gets the
 * loading view from createLoadingView and adds it at full width, keeping the view's own height
 * when the view comes with layout params. The RefreshCallback methods forward inward: state to
 * setState, pull progress to onPull, completion to finishRefresh, and trigger height to
 * getContentSize. Most setters are empty so subclasses can fill them in.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.pullrefresh.RefreshCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;

import java.util.Objects;


/**
 * Base for loading layouts. Subclasses supply the view through createLoadingView and the height
 * through getContentSize. setState dispatches transitions to the on* hooks.
 */
public abstract class LoadingLayout extends FrameLayout implements RefreshCallback {

    public View loadingView;

    /**
     * Both states start as NONE, so the first setState call with any other state fires a hook.
     */
    public RefreshState curState;

    public RefreshState preState;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        curState = RefreshState.NONE;
        preState = curState;
        // init runs inside the superclass constructor. Subclass fields assigned by initializers or
        // constructors are therefore still unset when createLoadingView is called.
        init(context, attrs);
    }

    public void onPull(float scale) {
    }

    public void onPullToRefresh() {

    }

    public void onRefreshing() {

    }


    public RefreshState getCurState() {
        return this.curState;
    }

    public RefreshState getPreState() {
        return this.preState;
    }

    public void setState(RefreshState state) {
        // Setting the current state again does nothing, so each hook fires once per real change,
        // with preState holding the state just left.
        if (curState != state) {
            preState = curState;
            curState = state;
            onStateChanged(state, preState);
        }
    }

    public int getContentHeight() {
        return getContentSize();
    }

    public int getRefreshHeight() {
        return getContentSize();
    }

    public void onStateChanged(RefreshState newState, RefreshState oldState) {
        // Dispatch goes by ordinal, so it depends on the order of the constants in RefreshState.
        // Ordinals 0 and 5, and any above 7, call no hook.
        switch (newState.ordinal()) {
            case 1:
                this.onReset();
                break;
            case 2:
                this.onPullToRefresh();
                break;
            case 3:
                this.onReleaseToRefresh();
                break;
            case 4:
                this.onRefreshing();
                break;
            case 6:
                this.onNoMoreData();
                break;
            case 7:
                this.onRefreshComplete();
                break;
        }
    }

    public void onReset() {

    }

    public void onReleaseToRefresh() {

    }

    public void onRefreshComplete() {
    }

    public void onNoMoreData() {
    }

    /** The state the owner moved to. */
    public void onStateChanged(RefreshState state) {
        setState(state);
    }

    /** The refresh ended (with success or not and a message); resetAction runs once it is shown. */
    public void refreshComplete(boolean success, String msg, Runnable resetAction) {
        finishRefresh(success, msg, resetAction);
    }

    /** The pull distance past which a release starts a refresh. */
    public int getTriggerHeight() {
        return getRefreshHeight();
    }

    /** How far the pull got, as a share of the trigger height. */
    public void setPullProgress(float progress) {
        onPull(progress);
    }

    /** The owner's current scroll offset; the base ignores it. */
    public void setScrollOffset(int offset) {
    }

    public void setTextColor(int color) {
        setHintColor(color);
    }

    public void setPullLabelResource(int resId) {
        setPullLabel(getResources().getText(resId));
    }

    /** A style attribute of the owner (e.g. its theme); the base ignores it. */
    public void applyAttribute(int attribute) {
    }

    public void finishRefresh(boolean succ, String msg, Runnable finishAction) {
        // Runs the action at once on the calling thread, and a null action throws
        // NullPointerException. Subclasses that show a message first can override this to run the
        // action later.
        finishAction.run();
    }

    public void setPullLabel(CharSequence pullLabel) {
    }

    public void setRefreshingLabel(CharSequence refreshingLabel) {
    }

    public void setLoadingDrawable(Drawable drawable) {
    }

    public void setLoadingText(CharSequence text) {
    }

    public void setTextColorRes(int color) {
    }

    public void setHintColor(int color) {
    }

    public void setLastUpdateTime(CharSequence time) {
    }

    public void setLoadingBackgroundColor(int color) {
        if (this.loadingView != null) {
            this.loadingView.setBackgroundColor(color);
        }
    }

    public void setLoadingBackgroundRes(int resId) {
        if (this.loadingView != null) {
            this.loadingView.setBackgroundColor(NovelAdUtils.getResColor(resId));
        }
    }

    public void setLoadingVisible(boolean visible) {
        int curVisibility = getVisibility();
        // Compares against this layout's own visibility rather than the loading view's, so a GONE
        // layout asked to hide is left unchanged.
        boolean curVisible = (curVisibility == VISIBLE);
        if (visible == curVisible) {
            // 如果并没有改变显示状态，则不需要重新设置
            return;
        }
        ViewGroup.LayoutParams params = loadingView.getLayoutParams();
        // With null params nothing changes, not even the visibility.
        if (params != null) {
            // Hiding collapses the view to 0 height and leaves the layout INVISIBLE rather than
            // GONE. Showing it again uses WRAP_CONTENT, even if the view was first added with a
            // fixed height.
            params.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            requestLayout();
            setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void init(Context context, AttributeSet attrs) {
        this.loadingView = this.createLoadingView(context, this, attrs);
        // A subclass that returns null fails here, during construction.
        Objects.requireNonNull(this.loadingView, "Loading view can not " +
                "be null.");
        ViewGroup.LayoutParams params = this.loadingView.getLayoutParams();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (params != null) {
            height = params.height;
        }
        // The width is always MATCH_PARENT, and the height copies the created view's own params or
        // falls back to WRAP_CONTENT.
        LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT,
                height);
        this.addView(this.loadingView, llp);
    }

    /**
     * The single size used as the content, refresh and trigger height.
     */
    public abstract int getContentSize();

    public abstract View createLoadingView(Context context, ViewGroup container, AttributeSet attrs);
}
