/*
 * A cover variant of the large mask layer that adds a cover image. It inflates its own layout and
 * finds the image after the parent's views. It reloads coverUrl with rounded or square corners on
 * every theme change.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdImageHelper;
import com.example.novelaarmerge.R;

@Deprecated
public class NovelAdVvCoverViewLarge extends NovelAdVvMaskLayerViewLarge {

    public NovelContainerImageView coverImageView;
    public String coverUrl;
    public boolean cornerDisabled;

    public NovelAdVvCoverViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_cover_large;
    }

    @Override
    public void initViews() {
        super.initViews();
        coverImageView = findViewById(R.id.cover_image);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (coverImageView != null) {
            // Corners are requested unless cornerDisabled is true. Set coverUrl and cornerDisabled
            // before applyTheme runs, or that call loads with their old values.
            AdImageHelper.loadImage(coverImageView, coverUrl, cornerDisabled ? false : true);
        }
    }
}
