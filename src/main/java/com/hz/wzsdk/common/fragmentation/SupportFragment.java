package com.hz.wzsdk.common.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;

import java.util.List;

/**
 * A fragment of the stack. It tracks whether the user sees it (resumed, not hidden, its page
 * selected and its parent visible), calls onLazyInitView the first time it is seen, and starts
 * and pops fragments in its own container.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentAnimator fragmentAnimator;
    private boolean supportVisible;
    private boolean firstVisible = true;
    private Bundle savedState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            _mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(isVisibleToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(isResumed() && isVisibleToUser());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisible(isVisibleToUser());
        }
    }

    private boolean isVisibleToUser() {
        if (isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            boolean first = firstVisible;
            if (firstVisible) {
                firstVisible = false;
                onLazyInitView(savedState);
            }
            onSupportVisible(first);
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            List<Fragment> children = getChildFragmentManager().getFragments();
            for (Fragment child : children) {
                if (child instanceof SupportFragment && child.isResumed()) {
                    SupportFragment sf = (SupportFragment) child;
                    sf.dispatchVisible(visible && sf.isVisibleToUser());
                }
            }
        }
    }

    @Override
    public void onSupportVisible(boolean first) {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** True until the fragment has first become visible to the user. */
    public boolean isSupportFristVisible() {
        return firstVisible;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void addSupportArguments(Bundle args) {
        SupportHelper.addArguments(this, args);
    }

    @Override
    public Bundle getSupportArguments() {
        return getArguments();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator;
    }

    public void start(ISupportFragment to) {
        start(to, STANDARD);
    }

    public void start(ISupportFragment to, int launchMode) {
        if (!isAdded()) {
            return;
        }
        FragmentAnimator animator = to instanceof SupportFragment ? ((SupportFragment) to).fragmentAnimator : null;
        SupportHelper.start(requireFragmentManager(), this, to, launchMode, animator);
    }

    /** Pops this fragment's stack; at its bottom the activity is finished. */
    public void pop() {
        if (!isAdded()) {
            return;
        }
        if (requireFragmentManager().getBackStackEntryCount() > 0) {
            requireFragmentManager().popBackStack();
        } else if (_mActivity != null) {
            _mActivity.finish();
        }
    }

    public void popTo(Class<?> targetClass, boolean includeTarget) {
        if (isAdded()) {
            SupportHelper.popTo(requireFragmentManager(), targetClass, includeTarget);
        }
    }

    /** Pops the stack of this fragment's children. */
    public void popChild() {
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment root) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, root);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> clazz) {
        return SupportHelper.find(getChildFragmentManager(), clazz);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> clazz) {
        return isAdded() ? SupportHelper.find(requireFragmentManager(), clazz) : null;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    protected void hideSoftInput() {
        Activity activity = _mActivity;
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : getView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void showSoftInput(final View view) {
        if (view == null || _mActivity == null) {
            return;
        }
        view.requestFocus();
        final InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.postDelayed(() -> imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT), 200);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
