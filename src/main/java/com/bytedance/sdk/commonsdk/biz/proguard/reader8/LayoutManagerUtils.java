package com.bytedance.sdk.commonsdk.biz.proguard.reader8;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows a list shows: the first and the last visible position, -1 when the layout manager
 * is not a linear one.
 */
public class a0BA9su101a0BA9su9a4u101 {
    public static int r1xziFćr1xziFɣć(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : -1;
    }

    public static int bF6pFňbF6pFഢň(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() : -1;
    }
}
