/*
 * A replay button for a video ad, made of an icon and a text label inflated from its own layout.
 * findViews stores both views. updateTheme swaps the icon between day and night drawables and sets
 * the label color, and each step is guarded so that a missing view only skips its own part.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvReplayBtnView extends BaseNovelCustomView {
    public ImageView replayIcon;
    public TextView replayText;

    public NovelAdVvReplayBtnView(Context context, AttributeSet attributeSet) {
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
        return R.layout.novel_view_ad_vv_replay_btn;
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void findViews() {
        this.replayIcon = (ImageView) findViewById(R.id.iv_replay_icon);
        this.replayText = (TextView) findViewById(R.id.tv_replay_text);
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void onRelease() {
    }

    @Override // com.baidu.searchbox.novel.common.widget.BaseNovelCustomView
    public void updateTheme() {
        // Read once, so the icon and the label always follow the same mode even if the setting
        // changes during the call.
        boolean isNightMode = isNightMode();
        ImageView imageView = this.replayIcon;
        if (imageView != null) {
            imageView.setImageResource(isNightMode ? R.drawable.novel_ic_vv_replay_btn_night : R.drawable.novel_ic_vv_replay_btn_day);
        }
        TextView textView = this.replayText;
        if (textView != null) {
            // Integer.MAX_VALUE is 0x7FFFFFFF, white at alpha 0x7F for night; -1 is 0xFFFFFFFF,
            // opaque white for day, the same pair the other ad video widgets here use.
            textView.setTextColor(isNightMode ? Integer.MAX_VALUE : -1);
        }
    }
}
