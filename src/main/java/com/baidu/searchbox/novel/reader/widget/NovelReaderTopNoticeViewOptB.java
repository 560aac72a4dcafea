/*
 * Image-only top notice banner: bindViews caches one image and a night mask from its layout, and
 * applyTheme shows the mask only in night mode, leaving the image itself unfiltered.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

/**
 * 阅读页上方通知运营位B类view
 */
public class NovelReaderTopNoticeViewOptB extends NovelReaderTopNoticeBaseView {

    public View nightMaskView;
    public NovelContainerImageView imageView;

    public NovelReaderTopNoticeViewOptB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_operation_b;
    }

    @Override
    public void bindViews() {
        nightMaskView = findViewById(R.id.v_night_mask);
        imageView = (NovelContainerImageView)findViewById(R.id.sd_img);
        if (imageView != null) {
            imageView.setUseGlobalColorFilter(false); //夜间模式不做处理
        }
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();
        // The mask is the only night treatment here, since the image was taken out of the global
        // colour filter at bind time.
        if (nightMaskView != null) {
            nightMaskView.setVisibility(isNightMode ? VISIBLE : GONE);
        }
    }
}
