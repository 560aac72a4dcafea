/*
 * Wrapper that picks one of two inner hosts from the nestedScrollingEnabled attribute and forwards
 * every later child into that host, including children inflated from XML. The inner host stays
 * this layout's only direct child. It finds the surrounding ViewPager2 and arbitrates drags
 * between the pager and the content.
 */
package com.hz.wzsdk.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hz.wzsdk.core.R;

/**
 * 该父布局自适应 VP2 滚动布局冲突使用
 */
public class NestedScrollableHost extends FrameLayout {

    ViewGroup innerHost;
    private boolean nestedScrollingEnabled;

    public NestedScrollableHost(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The constructor adds innerHost through this path, so it goes to super; any other view is
        // redirected, which keeps one direct child.
        if (child != innerHost) {
            innerHost.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.nestedScrollingEnabled});

        // The attribute defaults to true, so leaving it out selects the child-aware host.
        nestedScrollingEnabled = typedArray.getBoolean(0, true);
        if (nestedScrollingEnabled) {
            innerHost = new ChildAwareScrollableHost(context);
        } else {
            innerHost = new SimpleScrollableHost(context);
        }

        this.addView(innerHost, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        typedArray.recycle();
    }

}
