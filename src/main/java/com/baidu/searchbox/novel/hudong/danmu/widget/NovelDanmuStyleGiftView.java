/*
 * Sets the gift danmu style. It uses its own layout, then applies the base self-style background
 * before giving the content view the gift background and the GC84 text color.
 */
package com.baidu.searchbox.novel.hudong.danmu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelDanmuStyleGiftView extends NovelDanmuStyleBaseView {

    public NovelDanmuStyleGiftView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_danmu_style_gift;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void applyTheme() {
        // The base call runs first so the root background is settled before the content view is
        // styled.
        super.applyTheme();
        if (contentView != null) {
            contentView.setBackground(NovelAdUtils.getDrawable(R.drawable.novel_danmu_style_gift_view_bg));
            contentView.setTextColor(NovelAdUtils.getResColor(R.color.GC84));
        }
    }
}
