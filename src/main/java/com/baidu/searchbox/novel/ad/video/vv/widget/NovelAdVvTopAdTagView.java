/*
 * An ad tag label shown at the top of a video ad: one TextView from its own layout whose text
 * color follows night mode. findViews stores the view, and updateTheme recolors it. The text
 * itself comes from the layout or from callers through the public field.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvTopAdTagView extends BaseNovelCustomView {
    public TextView adTagText;

    public NovelAdVvTopAdTagView(Context context, AttributeSet attributeSet) {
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
        return R.layout.novel_view_ad_vv_top_ad_tag;
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void findViews() {
        this.adTagText = (TextView) findViewById(R.id.tv_ad_tag);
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
        TextView textView = this.adTagText;
        if (textView != null) {
            // Integer.MAX_VALUE is 0x7FFFFFFF, half-opaque white (alpha 0x7F) at night; -1 is
            // 0xFFFFFFFF, opaque white by day.
            textView.setTextColor(isNightMode ? Integer.MAX_VALUE : -1);
        }
    }
}
