/*
 * Sets the operate danmu style. It calls the two-argument base constructor with null attributes,
 * and its theme gives the content view the operate background with GC84 text after the base
 * self-style step.
 */
package com.baidu.searchbox.novel.hudong.danmu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelDanmuStyleOperateView extends NovelDanmuStyleBaseView {

    public NovelDanmuStyleOperateView(Context context) {
        super(context, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_danmu_style_operate;
    }

    @Override
    public void initViews() {
        // Adds nothing to the base binding; the content view may be null if the layout lacks
        // tv_content.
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
