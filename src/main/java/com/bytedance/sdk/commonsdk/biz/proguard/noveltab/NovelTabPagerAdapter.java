/*
 * Feeds a pager with views from the top tab fragment's NovelTab list. createPageView attaches the
 * tab at a position to the activity, builds its view and calls onTabReady. It registers the
 * current tab with NovelTabRegistry at once and schedules a TabAddTask for any other. destroyItem
 * detaches the tab again, and the page count comes from the fragment's tab host.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveltab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.NovelTabRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.pagertab.PagerTabAdapter;
import novel.home.tab.NovelTopTabFragment;

public class NovelTabPagerAdapter extends PagerTabAdapter {

    /**
     * Owner of the tab list, tab host and current index that the paging methods read.
     */
    public final NovelTopTabFragment fragment;

    public NovelTabPagerAdapter(NovelTopTabFragment novelTopTabFragment) {
        this.fragment = novelTopTabFragment;
    }

    @Override
    public void onItemChanged(View view, int position) {

    }

    @Override
    public int getCount() {
        // The count comes from the tab host, which can differ from the tab list size.
        // createPageView therefore checks bounds on its own.
        // BdPagerTabHost.getSelectedTab gives the tab bar's tab count.
        return NovelTopTabFragment.getTabHost(fragment).getSelectedTab();
    }

    @Override
    public View createPageView(ViewGroup container, int position) {


        // A position outside the tab list, or a null tab, gives no page view.
        if(position >= 0 && position < NovelTopTabFragment.getTabs(fragment).size()) {
            NovelTab componentView = NovelTopTabFragment.getTabs(fragment).get(position);

            if(componentView == null){
                return null;
            }else{
                componentView.attach(fragment.getActivity());
            }

            // A null saved state is passed, since pages are not restored from a bundle.
            View view = componentView.onCreateView(LayoutInflater.from(fragment.getContext()), container, null);
            // As in NovelTabBaseFragment: once its view is made, the tab's content is ready (a web tab loads its page).
            componentView.onTabReady();

            // Nothing is registered while the fragment's tabs list is null or empty.
            if(fragment.tabs != null && fragment.tabs.size() >  0) {
                // Only the current page registers right away; with currentTab 0, page 0 registers
                // now while page 1 posts a TabAddTask that runs 100 ms later.
                if(position == fragment.currentTab){
                    NovelTabRegistry novelTabRegistry =  NovelTabRegistry.getInstance();
                    novelTabRegistry.register(fragment.tabs.get(fragment.currentTab));
                }else{
                    NovelUtils.postDelayedTask(new TabAddTask(fragment,position ), 100);
                }
            }
            return view;
        }

        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);

        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // super runs first; the tab is then detached if the position is still inside the list,
        // undoing the attach made in createPageView.
        if(position >= 0 && position < NovelTopTabFragment.getTabs(fragment).size()) {
            NovelTab componentView = NovelTopTabFragment.getTabs(fragment).get(position);

            if(componentView == null){
                return;
            }

            componentView.detach();
        }
    }
}
