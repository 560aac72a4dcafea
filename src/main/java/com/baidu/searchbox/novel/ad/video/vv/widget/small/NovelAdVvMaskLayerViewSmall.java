/*
 * Small variant of the mask layer view; it keeps all large-version behaviour and only returns the
 * small mask layout resource from getLayoutId.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvMaskLayerViewLarge;
import com.example.novelaarmerge.R;

/**
 * 遮罩层
 */
public class NovelAdVvMaskLayerViewSmall extends NovelAdVvMaskLayerViewLarge {
    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_mask_layer_small;
    }

    public NovelAdVvMaskLayerViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
