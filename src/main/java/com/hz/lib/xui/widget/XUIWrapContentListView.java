package com.hz.lib.xui.widget;

import android.content.Context;
import android.widget.ListView;

/**
 * A ListView as tall as its items, but never taller than maxHeight (then it scrolls).
 */
public class XUIWrapContentListView extends ListView {

    private final int maxHeight;

    public XUIWrapContentListView(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int limit = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE >> 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }
}
