/*
 * Feeds the detail activity's list of pager views to a view pager, with each page position
 * indexing that list. The object returned for a position is the view itself. instantiateItem adds
 * that view to the container and destroyItem removes it. isViewFromObject matches by identity,
 * which works because the object handed out is the view. The page count comes from the activity's
 * pager view, not from the list's size.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import com.bytedance.sdk.commonsdk.biz.proguard.pager.BasePagerAdapter;

public class DetailPagerAdapter extends BasePagerAdapter {
public final DiscoveryNovelDetailActivity activity;
public DetailPagerAdapter(final DiscoveryNovelDetailActivity activity) { this.activity = activity; }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
            // get(position) relies on getPageCount never exceeding the list's size; an empty list
            // falls through to the exception below.
            if (DiscoveryNovelDetailActivity.getPagerViews(activity).size() > 0) {
                if (DiscoveryNovelDetailActivity.DEBUG) Log
                    .d("DiscoveryNovelDetailAct",
                        "instantiateItem() return " + DiscoveryNovelDetailActivity.getPagerViews(activity).get(position));
                container.addView((View) DiscoveryNovelDetailActivity.getPagerViews(activity).get(position));
                return DiscoveryNovelDetailActivity.getPagerViews(activity).get(position);
            }
            throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (container == null) {
                return;
            }
            if (DiscoveryNovelDetailActivity.DEBUG) Log.d("DiscoveryNovelDetailAct", "destroyItem()");
            // Null containers and positions outside the list return early, so a request to destroy
            // a page the list no longer holds does nothing.
            if (position < 0 || position >= DiscoveryNovelDetailActivity.getPagerViews(activity).size()) {
                return;
            }
            container.removeView((View) DiscoveryNovelDetailActivity.getPagerViews(activity).get(position));
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (DiscoveryNovelDetailActivity.DEBUG) Log
                    .d("DiscoveryNovelDetailAct", "isViewFromObject() return " + (view == object));
            return view == object;
        }
        @Override
        public int getCount() {
            if (DiscoveryNovelDetailActivity.DEBUG) Log
                    .d("DiscoveryNovelDetailAct",
                        "getCount() return " + DiscoveryNovelDetailActivity.getPagerView(activity).getPageCount());
            return DiscoveryNovelDetailActivity.getPagerView(activity).getPageCount();
        }
}
