/*
 * A smaller variant of the large add-to-shelf button that inherits all binding, theming, listener
 * and detach behavior and supplies only a different layout resource.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.example.novelaarmerge.R;

public class NovelBookDetailAddToShelfViewSmall extends NovelBookDetailAddToShelfViewLarge {

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_add_to_shelf_small;
    }

    public NovelBookDetailAddToShelfViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
