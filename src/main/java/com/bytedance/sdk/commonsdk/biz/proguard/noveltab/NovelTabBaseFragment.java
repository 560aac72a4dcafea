/*
 * Hosts one NovelTab in a fragment and relays the fragment lifecycle to it. The tab comes from
 * createTab in onAttach, and its view is built once in onCreateView. It is then shown, hidden,
 * reset, destroyed and detached as the fragment moves from onResume through onDetach. Pending
 * selection flags are delivered in onViewCreated. From onCreate to onDestroy the fragment sits in
 * TabPageManager's subscriber list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

import java.util.List;

public abstract class NovelTabBaseFragment extends BaseFragment implements TabCallback{

    /**
     * Set by the creator before attach and handed to createTab, where a subclass may replace null.
     */
    public TabParams tabParams;
    /**
     * Null when createTab gives none, so each lifecycle relay checks it first.
     */
    public NovelTab novelTab;
    /**
     * The tab's view, built once and reused when the fragment's view is rebuilt; released in
     * onDestroy.
     */
    public View rootView;
    /** The layout shown when there is no tab; 0 for none. */
    public int layoutRes;

    /**
     * When either pending flag is true at onViewCreated, it is cleared and the matching tab
     * callback is sent then.
     */
    public boolean pendingSelected;

    public boolean viewCreated;
    public boolean pendingTabStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NovelLog.logDebug("NovelTabBaseFragment", "onCreate");
        TabPageManager.getInstance().addSubscriber(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        NovelLog.logDebug("NovelTabBaseFragment", "onAttach");
        // onAttach runs before onCreate and onCreateView, so the tab exists when the view is asked
        // for; tabParams must already be set here.
        novelTab = createTab(context, tabParams);
        if(novelTab != null){
            novelTab.setPosition(2);
            novelTab.attach(getActivity());
        }
    }

    public abstract NovelTab createTab(Context context,  TabParams tabParams);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NovelLog.logDebug("NovelTabBaseFragment", "onCreateView");
        if(novelTab != null){
            // Only the first call builds the view and calls onTabReady; after onDestroyView the
            // same view comes back without a second onTabReady.
            if(rootView == null){
                rootView = novelTab.onCreateView(inflater, container, savedInstanceState);
                novelTab.onTabReady();
            }

            // A reused view may still sit in its old container, and adding a view that already has
            // a parent throws IllegalStateException, so it is removed first.
            try {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }else{
            // Without a tab, a nonzero layoutRes gives a placeholder view; otherwise the fragment
            // has no view.
            if(layoutRes != 0) {
                return inflater.inflate(layoutRes, container, false);
            }
        }
        return null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NovelLog.logDebug("NovelTabBaseFragment", "onViewCreated");
        viewCreated = true;
        if(pendingSelected){
            pendingSelected = false;

            if(novelTab != null){
                novelTab.onTabSelected();
            }

        }

        // viewCreated was just set, so only pendingTabStart decides here.
        if(pendingTabStart && viewCreated){
            pendingTabStart = false;

            if(novelTab != null){
                novelTab.onTabUnselected();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        // The framework throws unless the super callback has run (it sets the fragment's called
        // flag), so each of these overrides calls it first.
        super.onStart();
        NovelLog.logDebug("NovelTabBaseFragment", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        NovelLog.logDebug("NovelTabBaseFragment", "onResume");
        // Each resume tells the tab it is visible, then pushes the current night mode so a change
        // made while paused reaches the tab.
        if(novelTab != null){
            novelTab.onTabShown();
        }

        boolean nightPattern = NightModeHelper.isNightMode();
        if(novelTab != null) {
            novelTab.onNightModeChanged(nightPattern);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NovelLog.logDebug("NovelTabBaseFragment", "onPause");
        if(novelTab != null) {
            novelTab.onTabHidden();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NovelLog.logDebug("NovelTabBaseFragment", "onStop");
        if(novelTab != null) {
            novelTab.onTabReset();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NovelLog.logDebug("NovelTabBaseFragment", "onDestroyView");

        // rootView is kept, so the next onCreateView returns it instead of building a new one.
        viewCreated = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelLog.logDebug("NovelTabBaseFragment", "onDestroy");

        TabPageManager tabPageManager = TabPageManager.getInstance();
        List<BaseFragment> subscribers = tabPageManager.subscribers;
        if(subscribers != null && subscribers.size() > 0){
            tabPageManager.subscribers.remove(this);
        }

        if(novelTab != null) {
            // The tab is destroyed and dropped, then its view is taken off any parent, leaving
            // nothing cached.
            novelTab.onDestroy();
            novelTab = null;
        }

        if(rootView != null){
            try {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            rootView = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NovelLog.logDebug("NovelTabBaseFragment", "onDetach");
        // Releases the activity given in onAttach while a tab is still held.
        if(novelTab != null) {
            novelTab.detach();
        }
    }
}
