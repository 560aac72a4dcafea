package com.baidu.searchbox.noveladapter.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.ui.BdShimmerView;

/**
 * The novel pages' loading placeholder (novel_download_list_activity's shimmer view): the shining
 * BdShimmerView, started and stopped by the page while it loads.
 */
public class NovelBdShimmerViewWrapper extends BdShimmerView {
    /** The placeholder's look the page asks for (1: the rows of a list). */
    public int shimmerType;

    public NovelBdShimmerViewWrapper(Context context) {
        super(context);
    }

    public NovelBdShimmerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShimmerType(int type) {
        this.shimmerType = type;
    }

    public void startShimmer() {
        startShimmerAnimation();
    }

    public void stopShimmer() {
        stopShimmerAnimation();
    }
}
