/*
 * Base fragment that wraps each subclass layout in a shared container and manages loading, error
 * and empty overlays over it. onCreateView inflates the container, places the getLayoutId layout
 * in its root_view frame and pre-inflates the overlays, which the show and hide methods add to or
 * remove from rootView or a given ViewGroup. Lazy init runs the subclass hooks in a fixed order
 * ending with onFirstLoadRemoteData. Retry taps, a return to visibility with the error view up,
 * and token activation each call it again. A counter pairs showLoading and hideLoading around a
 * shared progress dialog.
 */
package com.hz.wzsdk.common.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.eventstat.ActivationManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.R;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;

public abstract class BaseFragment extends HandlerFragment implements View.OnClickListener {
    /**
     * Simple name of the runtime class, so each subclass gets its own tag.
     */
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    protected LinearLayout mEmptyView;
    /**
     * The inflated subclass layout; null when getLayoutId returns 0.
     */
    protected android.view.View mContentView;
    /**
     * Container returned from onCreateView; overlays go here when no ViewGroup is given.
     */
    protected android.view.ViewGroup rootView;
    /**
     * Set at the end of onDestroy and read through isDestroyed.
     */
    private boolean destroyed;
    private View mLoading;
    private RelativeLayout mFlReload;
    private TextView mTvRefresh, mTvNetTips;
    private RelativeLayout mRlErrorBar;
    private ImageView mIvErrorBack;
    /**
     * Number of showLoading calls not yet matched by hideLoading; the progress dialog closes when
     * it reaches 0.
     */
    private int mProgressCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_base_fragment_view, container, false);
        FrameLayout root_view = rootView.findViewById(R.id.root_view);

        // Overlays are inflated without a parent so they can later be added to any container with
        // explicit MATCH_PARENT parameters.
        mLoading = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_progress, null);

        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_error, null);
        mFlReload = view1.findViewById(R.id.ll_reload);
        mRlErrorBar = view1.findViewById(R.id.rl_fake_bar);
        mIvErrorBack = view1.findViewById(R.id.iv_error_back);
        mTvRefresh = view1.findViewById(R.id.tv_refresh);
        mTvNetTips = view1.findViewById(R.id.tv_net_tips);
        // Subclasses turn the network tip on by overriding netTipEnable, which is read only here.
        if (netTipEnable()) {
            mTvNetTips.setVisibility(android.view.View.VISIBLE);
        } else {
            mTvNetTips.setVisibility(android.view.View.GONE);
        }

        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_data, null);
        mEmptyView = empty.findViewById(R.id.ll_empty);
        // With a layout id of 0, the frame keeps whatever the container layout puts in it and no
        // content view exists.
        if (getLayoutId() != 0 && root_view != null) {
            root_view.removeAllViews();
            // Inflated with no parent, so the layout root's own layout parameters are dropped;
            // FrameLayout's default parameters make it fill the frame.
            mContentView = android.view.View.inflate(mContext, getLayoutId(), null);
            root_view.addView(mContentView);
        }
        return rootView;
    }

    protected boolean netTipEnable() {
        return false;
    }

    protected abstract int getLayoutId();

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Fixed order: views, then wzsdkAdapter and data, then listeners, which need the overlay
        // views from onCreateView, and last the first remote load.
        initView();
        wzsdkAdapter();
        initData();
        initBaseListener();
        onFirstLoadRemoteData();
    }

    protected void onFirstLoadRemoteData() {

    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Searches the subclass layout only, not the overlays; getLayoutId must be nonzero.
        return mContentView.findViewById(id);
    }

    protected abstract void initView();

    protected abstract void initData();

    protected void wzsdkAdapter() {
    }

    protected void showKeyboard(boolean isFocus) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (isFocus) {
            // With no focused view there is nothing to target, so the keyboard is toggled with
            // SHOW_FORCED instead.
            if (activity.getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(activity.getCurrentFocus(), 0);
            }
        } else {
            // Hiding needs a window token, so nothing happens without a focused view.
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void hideKeyboard(View v) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // v only supplies the window token; it need not be the focused view.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // Any failure, such as no matching activity or a detached fragment, is caught and dropped,
        // so the caller gets no sign of it.
        try {
            Intent intent = new Intent();
            intent.setClass(mContext, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Throwable e) {

        }
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int code) {
        try {
            Intent intent = new Intent();
            intent.setClass(mContext, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, code);
        } catch (Throwable e) {
        }
    }

    public void showMessage(String message) {
        ToastUtils.toast(message);
    }

    public void checkToken() {
        // Success and failure both go on to onFirstLoadRemoteData through post, so a failed
        // activation still leads to a load attempt.
        ActivationManager.getInstance().activate(new ActivationManager.ActivateCallback() {
            @Override
            public void onSuccess() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onFirstLoadRemoteData();
                    }
                });
            }

            @Override
            public void onFail(String s) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onFirstLoadRemoteData();
                    }
                });
            }
        });
    }

    public boolean isActivityDestroyed() {
        // Also true while detached, when getActivity returns null.
        return getActivity() == null || getActivity().isDestroyed();
    }

    /**
     * 展示空数据页面
     */
    public void showEmptyView() {
        showEmptyView(null);
    }

    /**
     * 展示空数据页面
     */
    public void showEmptyView(String tips, ViewGroup rootView) {
        showEmptyView(rootView);
        // The tip is written after the view is attached. Null or empty text keeps whatever text
        // the view already shows, including a tip from an earlier call.
        if (!TextUtils.isEmpty(tips)) {
            TextView view = mEmptyView.findViewById(R.id.tv_empty_tips);
            if (view != null) {
                view.setText(tips);
            }
        }
    }

    /**
     * 展示空数据页面
     */
    public void showEmptyView(ViewGroup rootView) {
        if (rootView != null) {
            // Removing first means a repeat call on the same container moves the view to the top
            // instead of throwing. removeView does nothing when the view sits in another
            // container, so it must be hidden there first, or addView throws
            // IllegalStateException.
            rootView.removeView(mEmptyView);
            rootView.addView(mEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            this.rootView.removeView(mEmptyView);
            this.rootView.addView(mEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 展示错误页面
     */
    public void showErrorView() {
        // Shows the error view in rootView without the toolbar.
        hideSoftInput();
        showErrorView(false);
    }

    /**
     * 展示错误页面
     */
    public void showErrorView(ViewGroup rootView) {
        // Unlike showEmptyView, a null container does nothing here.
        if (rootView != null) {
            rootView.removeView(mFlReload);
            rootView.addView(mFlReload, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 展示错误页面
     */
    public void showErrorView(boolean needToolBar) {
        // With false, the bar and back button keep the visibility from the layout or an earlier
        // true call.
        if (needToolBar) {
            mIvErrorBack.setVisibility(android.view.View.VISIBLE);
            mRlErrorBar.setVisibility(android.view.View.VISIBLE);
            // When ContentConfig reports type 2, the bar's top margin is zeroed on its existing
            // params object and takes effect at the next layout.
            if (ContentConfig.getWz_sdk_type() == 2) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlErrorBar.getLayoutParams();
                layoutParams.topMargin = 0;
            }
            mIvErrorBack.setOnClickListener(v -> pop());
        }
        // Always the fragment's own rootView, removed first so a repeat call does not throw.
        rootView.removeView(mFlReload);
        this.rootView.addView(mFlReload, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 展示加载进度 默认添加到根布局
     */
    public void showLoading(ViewGroup rootView) {
        mLoading.setTag("loading");
        if (rootView != null) {
            rootView.removeView(mLoading);
            rootView.addView(mLoading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            this.rootView.removeView(mLoading);
            this.rootView.addView(mLoading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 展示加载进度
     */
    public void showLoading() {
        // No dialog is shown and the count stays unchanged while the activity is gone or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        CustomProgressDialog.show(getActivity());
        // For example, two showLoading calls need two hideLoading calls before the dialog closes.
        mProgressCount++;
    }

    public void hideEmptyView() {
        hideEmptyView(null);
    }

    /**
     * 隐藏空数据页面
     */
    public void hideEmptyView(ViewGroup rootView) {
        if (mEmptyView == null) {
            return;
        }
        if (rootView != null) {
            rootView.removeView(mEmptyView);
        } else {
            this.rootView.removeView(mEmptyView);
        }
    }

    /**
     * 隐藏错误页面
     */
    public void hideErrorView() {
        if (mFlReload == null) {
            return;
        }
        rootView.removeView(mFlReload);
    }

    /**
     * 隐藏错误页面
     */
    public void hideErrorView(ViewGroup rootView) {
        if (mFlReload == null) {
            return;
        }
        if (rootView != null) {
            rootView.removeView(mFlReload);

        }
    }

    /**
     * 隐藏加载进度
     */
    public void hideLoading(ViewGroup rootView) {
        if (rootView != null) {
            rootView.removeView(mLoading);
        }
        // Also removed from rootView, so a spinner shown either way is taken down.
        this.rootView.removeView(mLoading);
    }

    /**
     * 隐藏加载进度
     */
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }

        // When the activity is gone or finishing, the count is left unchanged; onDestroy still
        // closes the dialog.
        if (getActivity() != null && getActivity().isDestroyed()) {
            return;
        }

        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        mProgressCount--;
        // An unmatched hideLoading drives the count to -1; clamping resets it to 0 and closes the
        // dialog anyway.
        if (mProgressCount <= 0) {
            mProgressCount = 0;
            CustomProgressDialog.disMissDialog();
        }
    }

    protected void initBaseListener() {
        // These views exist only after onCreateView, so this must run after it.
        mTvRefresh.setOnClickListener(this);
        mEmptyView.setOnClickListener(this);
        mTvNetTips.setOnClickListener(this);
        initListener();
    }

    protected void initListener() {
    }

    @Override
    public void onSupportVisible(boolean isFrist) {
        super.onSupportVisible(isFrist);
        // Reloads only on a return to visibility, not the first showing, and only while the error
        // view is attached to some container.
        if (!isFrist && mFlReload.getParent() != null) {
            onFirstLoadRemoteData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_net_tips) {
            showNetTips();
        }
        if (v.getId() == R.id.tv_refresh || v.getId() == R.id.ll_empty) {
            // Without a stored token, activation runs first on the single IO executor and
            // checkToken then starts the load; with a token, the load starts at once on this
            // thread.
            if (TextUtils.isEmpty(HzParameter.loadToken())) {
                AppExecutors.getInstance().executeSingleIo(new Runnable() {
                    @Override
                    public void run() {
                        checkToken();
                    }
                });
            } else {
                onFirstLoadRemoteData();
            }
        }
    }

    protected void showNetTips() {

    }


    @Override
    public void onDestroy() {
        // The shared progress dialog is closed whatever the count, before the base teardown.
        CustomProgressDialog.disMissDialog();
        super.onDestroy();
        destroyed = true;
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    @Override
    public final void onToast(String message) {
        // Each toast path first closes one level of the progress count.
        hideLoading();
        ToastUtils.toast(message);
    }

    @Override
    public void onToast() {
        hideLoading();
        ToastUtils.toast("无法连接网络，请检查网络");
    }

    @Override
    public void onError(String error) {
        // onError also shows the error view without the toolbar; onRequestError only toasts and
        // hides loading.
        showMessage(error);
        hideLoading();
        showErrorView();
    }

    @Override
    public void onRequestError(String error) {
        showMessage(error);
        hideLoading();
    }

    protected final boolean isDestroyed() {
        // True only after this fragment's onDestroy; unrelated to isActivityDestroyed.
        return destroyed;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The keyboard is hidden whenever the fragment leaves view.
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
