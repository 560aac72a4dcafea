/*
 * A next-page button for a video ad: one text view from its own layout whose background and text
 * color follow night mode. findViews only stores the view. Colors are applied only when
 * updateTheme runs, and this class never calls it itself, so the button keeps its layout styling
 * until a theme update arrives.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvNextPageBtnView extends BaseNovelCustomView {
    public TextView nextPageText;

    public NovelAdVvNextPageBtnView(Context context, AttributeSet attributeSet) {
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
        return R.layout.novel_view_ad_vv_next_page_btn;
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void findViews() {
        this.nextPageText = (TextView) findViewById(R.id.tv_next_page);
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void onRelease() {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void updateTheme() {
        // Read once, so the background and the text color are always chosen for the same mode.
        boolean isNightMode = isNightMode();
        TextView textView = this.nextPageText;
        if (textView != null) {
            textView.setBackgroundResource(isNightMode ? R.drawable.novel_bg_shape_stroke_color_7fffffff_corners_4 : R.drawable.novel_bg_shape_stroke_color_ffffffff_corners_4);
            // Integer.MAX_VALUE is 0x7FFFFFFF, which is white at alpha 0x7F (about half opacity)
            // for night; -1 is 0xFFFFFFFF, fully opaque white for day.
            this.nextPageText.setTextColor(isNightMode ? Integer.MAX_VALUE : -1);
        }
    }
}
