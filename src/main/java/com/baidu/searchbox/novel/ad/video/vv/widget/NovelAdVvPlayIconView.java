/*
 * A play-icon overlay for a video ad: one ImageView inflated from its own layout whose image swaps
 * between a day drawable and a night drawable. findViews stores the view and updateTheme picks the
 * image. The null check lets updateTheme run before findViews with no effect.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvPlayIconView extends BaseNovelCustomView {
    public ImageView playIcon;

    public NovelAdVvPlayIconView(Context context, AttributeSet attributeSet) {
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
        return R.layout.novel_view_ad_vv_play_icon;
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void findViews() {
        this.playIcon = (ImageView) findViewById(R.id.iv_play_icon);
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void onRelease() {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void updateTheme() {
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            // The drawable is chosen from isNightMode at the time of the call, so after a theme
            // switch the icon changes only when updateTheme is called again.
            imageView.setImageResource(isNightMode() ? R.drawable.novel_ic_video_play_icon_night : R.drawable.novel_ic_video_play_icon_day);
        }
    }
}
