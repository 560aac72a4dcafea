/*
 * Sets the VIP danmu style. It differs from the other styles in its layout, its content background
 * drawable and its NC225 text color, all applied after the base root background.
 */
package com.baidu.searchbox.novel.hudong.danmu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelDanmuStyleVipView extends NovelDanmuStyleBaseView {

    public NovelDanmuStyleVipView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_danmu_style_vip;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void applyTheme() {
        // This must come before the content styling, which relies on the base having bound
        // contentView in initViews.
        super.applyTheme();
        if (contentView != null) {
            contentView.setBackground(NovelAdUtils.getDrawable(R.drawable.novel_danmu_style_vip_view_bg));
            contentView.setTextColor(NovelAdUtils.getResColor(R.color.NC225));
        }
    }
}
