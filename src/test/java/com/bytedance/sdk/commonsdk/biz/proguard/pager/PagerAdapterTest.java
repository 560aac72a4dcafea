package com.bytedance.sdk.commonsdk.biz.proguard.pager;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pager's observer on the adapter hears the adapter's data changes until it is unregistered. */
@RunWith(RobolectricTestRunner.class)
public class PagerAdapterTest {

    @Test
    public void aRegisteredObserverHearsChangesUntilUnregistered() {
        PagerAdapter adapter = new PagerAdapter() {
            @Override public int getCount2() { return 0; }
            @Override public void destroyItem2(ViewGroup viewGroup, int i, Object obj) { }
            @Override public boolean isViewFromObject2(View view, Object obj) { return false; }
            @Override public Object instantiateItem2(ViewGroup viewGroup, int i) { return null; }
        };
        final int[] changes = new int[1];
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        adapter.registerDataSetObserver(observer);
        adapter.observable.notifyChanged();
        assertEquals(1, changes[0]);
        adapter.unregisterDataSetObserver(observer);
        adapter.observable.notifyChanged();
        assertEquals(1, changes[0]);
    }
}
