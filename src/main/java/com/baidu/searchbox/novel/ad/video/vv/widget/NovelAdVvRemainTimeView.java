/*
 * A remaining-time label for a video ad: one TextView from its own layout whose text color follows
 * night mode. This class only handles the color; it never sets the text, and the field is public.
 * findViews stores the view, and updateTheme skips the coloring while the view is still null.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvRemainTimeView extends BaseNovelCustomView {
    public TextView remainTimeText;

    public NovelAdVvRemainTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public boolean isNightModeSupported() {
        return true;
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void onPreInflate() {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_remain_time;
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void findViews() {
        this.remainTimeText = (TextView) findViewById(R.id.tv_ad_remain_time);
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void onRelease() {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void updateTheme() {
        boolean isNightMode = isNightMode();
        TextView textView = this.remainTimeText;
        if (textView != null) {
            // Integer.MAX_VALUE is 0x7FFFFFFF, white at alpha 0x7F (roughly half transparent) for
            // night; -1 is 0xFFFFFFFF, opaque white for day.
            textView.setTextColor(isNightMode ? Integer.MAX_VALUE : -1);
        }
    }
}
