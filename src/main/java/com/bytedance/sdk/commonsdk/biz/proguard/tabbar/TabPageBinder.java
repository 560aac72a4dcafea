/*
 * Keeps a fixed list of fragments in step with a vertical tab layout. A listener registered at
 * construction re-runs showCurrentFragment on every tab selection. That method shows the fragment
 * at the selected index and hides the rest in one committed transaction. Only the constructor that
 * takes a container id adds fragments the manager does not yet hold and shows the current page at
 * once. destroy removes every fragment, unregisters the listener and nulls the fields, so it ends
 * the binder's use.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tabbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hz.lib.xui.widget.tabbar.VerticalTabLayout;
import com.hz.lib.xui.widget.tabbar.vertical.TabView;

import java.util.List;

/**
 * Fragments绑定TabLayout，实现切换页面
 */
public class TabPageBinder {

    private FragmentManager fragmentManager;
    private VerticalTabLayout tabLayout;
    private List<Fragment> fragments;
    private int containerId;
    private VerticalTabLayout.OnTabSelectedListener tabListener;

    public TabPageBinder(FragmentManager fragmentManager,
                         List<Fragment> fragments,
                         VerticalTabLayout tabLayout) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.tabLayout = tabLayout;
        tabListener = new TabChangeListener();
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    public TabPageBinder(FragmentManager fragmentManager,
                         int containerId,
                         List<Fragment> fragments,
                         VerticalTabLayout tabLayout) {
        this(fragmentManager, fragments, tabLayout);
        this.containerId = containerId;
        showCurrentFragment();
    }

    /**
     * 展示当前的Fragment
     */
    public void showCurrentFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int selectPosition = tabLayout.getSelectedTabPosition();
        List<Fragment> currentFragments = fragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            //当前fragment已经被FragmentManager管理时，不用再次添加
            if (currentFragments == null || !currentFragments.contains(fragment)) {
                if (containerId != 0) {
                    transaction.add(containerId, fragment);
                }
            }
            // When the selected index is past the end, the last fragment is shown instead: with 3
            // fragments and position 5, index 2 shows. A negative position hides them all.
            if (fragments.size() > selectPosition && i == selectPosition ||
                    fragments.size() <= selectPosition && i == fragments.size() - 1) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        // Runs the commit at once, so fragment visibility is settled before the method returns.
        fragmentManager.executePendingTransactions();
    }

    public void destroy() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            transaction.remove(f);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
        fragmentManager = null;
        fragments = null;
        // Unregistering must come before tabLayout is nulled; afterwards the binder holds no
        // references, so destroy can run only once.
        tabLayout.removeOnTabSelectedListener(tabListener);
        tabListener = null;
        tabLayout = null;
    }

    private class TabChangeListener implements VerticalTabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabView tab, int position) {
            showCurrentFragment();
        }

        @Override
        public void onTabReselected(TabView tab, int position) { }

        @Override
        public void onTabUnselected(TabView tab, int position) { }

    }

}
