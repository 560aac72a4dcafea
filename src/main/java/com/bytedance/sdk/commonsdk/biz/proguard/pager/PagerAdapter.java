/*
 * Abstract page adapter. Subclasses supply the count, item creation, destruction and view-object
 * matching. The lifecycle hooks default to no-ops, and observers are kept in a DataSetObservable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount2();

    public abstract void destroyItem2(ViewGroup viewGroup, int i, Object obj);

    public abstract boolean isViewFromObject2(View view, Object obj);

    public abstract Object instantiateItem2(ViewGroup viewGroup, int i);

    public void startUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    /**
     * By default no state is saved, and restoreState ignores what it is given.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returns -1 for every object unless a subclass overrides it.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    /**
     * Every page defaults to full width, 1.0.
     */
    public float getPageWidth(int position) {
        return 1.0f;
    }

    /**
     * Registration is done while holding the adapter's own monitor.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        Object obj = this;
        synchronized (obj) {
            this.observable.registerObserver(observer);
        }
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observable.unregisterObserver(observer);
    }
}
