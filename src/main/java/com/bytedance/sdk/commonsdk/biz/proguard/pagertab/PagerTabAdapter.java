package com.bytedance.sdk.commonsdk.biz.proguard.pagertab;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The page adapter of the novel tab hosts (BdPagerTabHost.setupWithAdapter): each page is the view
 * createPageView builds for its position, and that view is the page's key.
 */
public abstract class PagerTabAdapter extends PagerAdapter {

    /** The page view of position, or null for no page. */
    public abstract View createPageView(ViewGroup container, int position);

    /** Called after a page's view was added to the pager for position. */
    public void onItemChanged(View view, int position) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPageView(container, position);
        if (view != null) {
            // A tab keeps its view between pages, so it may still sit in the pager.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            onItemChanged(view, position);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
