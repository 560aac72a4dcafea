/*
 * Sets the guide danmu style. It uses its own layout, but its content view gets the same
 * background drawable as the operate style and the GC84 text color, after the base root-background
 * step.
 */
package com.baidu.searchbox.novel.hudong.danmu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelDanmuStyleGuideView extends NovelDanmuStyleBaseView {

    public NovelDanmuStyleGuideView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_danmu_style_guide;
    }

    @Override
    public void initViews() {
        // Only defers to the base binding of root_layout and tv_content.
        super.initViews();
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }


    @Override
    public void applyTheme() {
        super.applyTheme();
        if (contentView != null) {
            contentView.setBackground(NovelAdUtils.getDrawable(R.drawable.novel_danmu_style_operate_view_bg));
            contentView.setTextColor(NovelAdUtils.getResColor(R.color.GC84));
        }
    }
}
