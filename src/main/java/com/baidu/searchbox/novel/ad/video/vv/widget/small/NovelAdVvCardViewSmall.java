/*
 * Small variant of the ad card view, identical to the large one except that getLayoutId returns
 * the small card layout resource.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvCardViewLarge;
import com.example.novelaarmerge.R;

public class NovelAdVvCardViewSmall extends NovelAdVvCardViewLarge {
    
    public NovelAdVvCardViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_card_small;
    }
}
