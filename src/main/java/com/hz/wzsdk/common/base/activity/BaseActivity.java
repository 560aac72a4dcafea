/*
 * Base screen that sets a transparent, edge-to-edge status bar, builds reusable loading, error and
 * empty-data views, and reports lifecycle and touch moments. onCreate inflates the three views
 * once, and the show and hide methods move those same instances in and out of a container, or the
 * window's decor view for loading. Resume and network reconnect start timed action 1, while pause
 * and disconnect end it, each only when the app context holder has a context. Results from started
 * activities are forwarded to every attached fragment. initBaseListener may only run after
 * onCreate, because it uses views created there.
 */
package com.hz.wzsdk.common.base.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventTimer;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.R;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;

import java.util.List;

public abstract class BaseActivity extends HandlerActivity implements View.OnClickListener,
        NetworkChangeReceiver.NetStateChangeObserver {

    protected boolean useThemestatusBarColor = false;//是否使用特殊的标题栏背景颜色
    protected boolean useStatusBarColor = true;//是否使用状态栏文字和图标为暗色
    private View mLoading;
    private RelativeLayout mFlReload;
    private LinearLayout mEmptyData;
    private TextView mTvRefresh, mTvNetTips;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN posts, so each gesture is reported once and not once per move. The
        // event still goes on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //用户第一次触摸事件的返回
            Log.e("MotionEvent", "MotionEvent.ACTION_DOWN");
            com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper.getDefault()
                    .post("activity_touch_window");
        }
        return super.dispatchTouchEvent(ev);
    }

    public void hideLoading() {
        // Both checks skip dismissing the progress dialog while the window is being torn down.
        if (isDestroyed()) {
            return;
        }

        if (isFinishing()) {
            return;
        }
        CustomProgressDialog.disMissDialog();
    }


    /**
     * 显示网络异常的提示
     */
    protected void showNetTips() {
    }

    /**
     * 是否开启网络异常提示
     */
    protected boolean netTipEnable() {
        return false;
    }

    /**
     * 添加监听器
     */
    protected void initListener() {

    }

    /**
     * 添加刷新按钮回调方法
     */
    protected void onBtnRefreshClick() {

    }

    /**
     * Fields are null until onCreate has run, so calling this earlier throws. The subclass hook
     * initListener runs after the base click listeners are set.
     */
    protected void initBaseListener() {
        mTvRefresh.setOnClickListener(this);
        mEmptyData.setOnClickListener(this);
        mTvNetTips.setOnClickListener(this);
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() == 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            // Every fragment gets every result, whichever one started the request, so each
            // fragment must check requestCode itself.
            fragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_net_tips) {
            showNetTips();
        }
        // The refresh button and the empty-data layout both lead to the same retry hook.
        if (v.getId() == R.id.tv_refresh || v.getId() == R.id.ll_empty) {
            onBtnRefreshClick();
        }
    }

    @Override
    public void onConnect(boolean isConnected) {
        if (null != AppContextHolder.getContext()) {
            // The same action id 1 is ended in onDisconnect and onPause, so starts and ends stay
            // paired.
            EventTimer.startActionSilently(1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // true selects LIGHT_STATUS_BAR, which gives dark status bar icons over light content.
        setStatusBar(true);
        // Inflated with no parent, so each view has no layout params until it is added to a
        // container.
        mLoading = LayoutInflater.from(this).inflate(R.layout.layout_loading_progress, null);
        View reloadView = LayoutInflater.from(this).inflate(R.layout.layout_load_error, null);
        mFlReload = reloadView.findViewById(R.id.ll_reload);
        mTvRefresh = reloadView.findViewById(R.id.tv_refresh);
        mTvNetTips = reloadView.findViewById(R.id.tv_net_tips);
        // netTipEnable is read only once here, so later changes to its answer do not show or hide
        // the tip.
        if (netTipEnable()) {
            mTvNetTips.setVisibility(View.VISIBLE);
        } else {
            mTvNetTips.setVisibility(View.GONE);
        }
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_data, null);
        mEmptyData = emptyView.findViewById(R.id.ll_empty);
    }

    @Override
    protected void onDestroy() {
        CustomProgressDialog.disMissDialog();
        super.onDestroy();
    }

    @Override
    public void onDisconnect() {
        if (null != AppContextHolder.getContext()) {
            EventTimer.endActionSilently(1);
        }
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the action only when the network is up, which matches the condition onResume uses
        // to start it.
        if (com.hz.lib.xutil.net.NetworkUtils.isNetworkAvailable()) {
            if (null != AppContextHolder.getContext()) {
                EventTimer.endActionSilently(1);
            }
        }
        com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper.getDefault()
                .post("activity_pause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable()) {
            if (null != AppContextHolder.getContext()) {
                EventTimer.startActionSilently(1);
            }
        }
        com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper.getDefault()
                .post("activity_resume");
    }

    @Override
    public final void onToast(String errorMsg) {
        // The loading dialog is dismissed before the toast appears. The method is final, so
        // subclasses cannot change this order.
        hideLoading();
        ToastUtils.toast(errorMsg);
    }

    @Override
    public void onRequestError(String error) {

    }

    public void setStatusBar(boolean statusColor) {
        //设置沉浸式状态栏
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Short-edges cutout mode exists from API 28 on, so older devices keep their default
        // cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        int option = statusColor
                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // LAYOUT_FULLSCREEN draws the content under the status bar in both cases. Only the second
        // flag differs with statusColor.
        getWindow().getDecorView().setSystemUiVisibility(option);
        if (useThemestatusBarColor) {
            getWindow().setStatusBarColor(0);
        } else
        {
            getWindow().setStatusBarColor(0);
        }
        // The attributes object was changed in place above; this call applies the cutout mode to
        // the window.
        getWindow().setAttributes(attributes);

    }

    public void showEmptyView(ViewGroup viewGroup) {
        if (mEmptyData != null && viewGroup != null) {
            // Removing first lets repeated calls on the same container work. If the view is still
            // inside another container, addView throws, so hide it there first.
            viewGroup.removeView(mEmptyData);
            viewGroup
                    .addView(mEmptyData, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void showErrorView(ViewGroup container) {
        if (mFlReload != null && container != null) {
            container.removeView(mFlReload);
            container
                    .addView(mFlReload, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }



    /**
     * 显示加载动画
     */
    public void showLoading() {
        if (!this.isFinishing() && !this.isDestroyed()) {
            CustomProgressDialog.show(this);
        }
    }

    @Override
    public void onToast() {
        hideLoading();
        ToastUtils.toast("无法连接网络，请检查网络");
    }

    /**
     * 显示加载中的布局
     *
     * @param container 显示正在加载布局的容器，为空时添加到顶层的 DecorView
     */
    public void showLoading(ViewGroup container) {
        mLoading.setTag("loading");
        // A null container sends the loading view to the decor view, so it covers the whole
        // window.
        if (mLoading != null && container != null) {
            container.removeView(mLoading);
            container.addView(mLoading);

        } else {
            ViewGroup decorView =
                    ((ViewGroup) getWindow().getDecorView());
            decorView.removeView(mLoading);
            decorView
                    .addView(mLoading);
        }
    }


    /**
     * 隐藏正在加载的布局
     *
     * @param container 正在加载布局所在的容器，为空时从顶层的 DecorView 移除
     */
    public void hideLoading(ViewGroup container) {

        // Pass the same container that was given to showLoading, or null if the decor view was
        // used, or the view stays on screen.
        if (container != null) {
            container.removeView(mLoading);
        } else {

            ViewGroup decorView =
                    ((ViewGroup) getWindow().getDecorView());
            decorView.removeView(mLoading);
        }
    }

    /**
     * 移除空数据布局
     *
     * @param container 需要隐藏的空数据布局所在的容器
     */
    public void hideEmptyView(ViewGroup container) {
        // A null container does nothing, because the empty-data view, unlike loading, has no
        // decor-view fallback.
        if (container != null) {
            container.removeView(mEmptyData);
        }
    }

    /**
     * 移除错误布局
     *
     * @param container 错误布局所在的容器
     */
    public void hideErrorView(ViewGroup container) {
        if (container != null) {
            container.removeView(mFlReload);
        }
    }

}
