/*
 * Small variant of the ad bottom view: all behaviour comes from the large version, and getLayoutId
 * points it at the small layout resource instead.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;
import com.example.novelaarmerge.R;

public class NovelAdVvBottomViewSmall extends NovelAdVvBottomViewLarge {
    
    public NovelAdVvBottomViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_bottom_small;
    }
}
