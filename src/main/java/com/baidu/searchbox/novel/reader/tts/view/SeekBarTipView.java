/*
 * A tip label for a seek bar. It starts hidden and appears once text is set. It follows the thumb
 * by moving its container's left padding in proportion to progress. Its text color and background
 * are applied on init and again on refreshTheme.
 */
package com.baidu.searchbox.novel.reader.tts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class SeekBarTipView extends BaseNovelCustomView {

    public TextView tipText;
    public RelativeLayout tipContainer;

    public SeekBarTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_seekbar_tip_layout;
    }

    @Override
    public void viewCreated() {

    }

    @Override
    public void initViews() {
        tipText = (TextView) findViewById(R.id.novel_voice_tv_seekbar_tip);
        tipContainer = (RelativeLayout) findViewById(R.id.novel_voice_rl_seekbar_tip_container);
        // Starts GONE; setTipText is the only method here that makes it visible.
        setVisibility(View.GONE);
        applyTipStyle();
    }

    public final void applyTipStyle() {
        if (tipText != null) {
            tipText.setTextColor(NovelAdUtils.getResColor(R.color.NC10));
            tipText.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_voice_seekbar_tip_bg));
        }
    }

    @Override
    public void applyAttributes(AttributeSet attrs) {
    }

    public void setTipText(String text) {
        if (tipText != null) {
            tipText.setText(text);
        }
        setVisibility(View.VISIBLE);
    }

    public void updateTipPosition(int progress, int currentMax) {
        if (tipText != null && tipContainer != null) {
            // The free travel is the container width minus the label width, and both are 0 before
            // layout.
            int factor = tipContainer.getWidth() - tipText.getWidth();
            // Multiplies before dividing to keep integer precision, for example travel 500 with
            // progress 30 of 100 gives 150 px. A currentMax of 0 throws ArithmeticException.
            int offset = factor * progress / currentMax;
            tipContainer.setPadding(offset, 0, 0, 0);
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void refreshTheme() {
        applyTipStyle();
    }

}
