package com.hz.wzsdk.common.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;

import java.util.List;

/**
 * The fragment transactions shared by SupportActivity and SupportFragment. Each fragment is
 * tagged and its back-stack entry named with its class name.
 */
final class SupportHelper {
    private SupportHelper() {
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment root) {
        Fragment fragment = (Fragment) root;
        commit(fm.beginTransaction().replace(containerId, fragment, fragment.getClass().getName()));
    }

    /** Puts `to` over `from` in from's container, honouring the launch mode. */
    static void start(FragmentManager fm, Fragment from, ISupportFragment to, int launchMode,
                      FragmentAnimator animator) {
        Fragment target = (Fragment) to;
        String tag = target.getClass().getName();
        if (launchMode == ISupportFragment.SINGLETOP || launchMode == ISupportFragment.SINGLETASK) {
            Fragment top = getTop(fm);
            Fragment existing = launchMode == ISupportFragment.SINGLETOP
                    ? (top != null && tag.equals(top.getClass().getName()) ? top : null)
                    : fm.findFragmentByTag(tag);
            if (existing instanceof ISupportFragment) {
                if (existing != top) {
                    if (!fm.popBackStackImmediate(tag, 0) && fm.getBackStackEntryCount() > 0) {
                        fm.popBackStackImmediate(fm.getBackStackEntryAt(0).getId(),
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
                ((ISupportFragment) existing).onNewBundle(target.getArguments());
                return;
            }
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (animator != null) {
            ft.setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(),
                    animator.getPopExit());
        }
        ft.add(from.getId(), target, tag);
        // the page covered is the one on top of the container, which need not be from
        Fragment top = getTop(fm);
        ft.hide(top != null ? top : from);
        ft.addToBackStack(tag);
        commit(ft);
    }

    /** Pops to the last fragment of the class; a class not on the back stack pops everything. */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        String tag = targetClass.getName();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (tag.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(tag, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> clazz) {
        Fragment fragment = fm.findFragmentByTag(clazz.getName());
        return clazz.isInstance(fragment) ? (T) fragment : null;
    }

    /** The last added fragment that is not hidden, or null. */
    static Fragment getTop(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The visible fragment deepest in the nesting, or `parent` when none lies below it. */
    static ISupportFragment getActive(FragmentManager fm, ISupportFragment parent) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden() && f.getUserVisibleHint()) {
                return getActive(f.getChildFragmentManager(), (ISupportFragment) f);
            }
        }
        return parent;
    }

    /** Offers the back key to the active fragment and then to its parents. */
    static boolean dispatchBack(ISupportFragment active) {
        Fragment f = (Fragment) active;
        while (f != null) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return true;
            }
            f = f.getParentFragment();
        }
        return false;
    }

    static void addArguments(Fragment fragment, Bundle args) {
        if (args == null) {
            return;
        }
        Bundle current = fragment.getArguments();
        if (current != null) {
            current.putAll(args);
        } else if (!fragment.isStateSaved()) {
            fragment.setArguments(new Bundle(args));
        }
    }

    private static void commit(FragmentTransaction ft) {
        try {
            ft.commitAllowingStateLoss();
        } catch (RuntimeException e) {
            Fragmentation.getDefault().handle(e);
        }
    }
}
