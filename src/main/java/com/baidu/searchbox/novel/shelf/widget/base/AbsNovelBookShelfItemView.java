package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the shelf's book item views: it follows the edit animation (the fraction from 0 to 1 by
 * which the edit check slides in) and passes a click on its ad area on as an item click.
 */
public abstract class AbsNovelBookShelfItemView extends NovelBaseShelfItemView {
    public float animatedFraction;

    public AbsNovelBookShelfItemView(Context context) {
        super(context);
    }

    public AbsNovelBookShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsNovelBookShelfItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimatedFraction(float fraction) {
        animatedFraction = fraction;
        invalidate();
    }

    public void onAdClicked() {
        onClick(this);
    }
}
