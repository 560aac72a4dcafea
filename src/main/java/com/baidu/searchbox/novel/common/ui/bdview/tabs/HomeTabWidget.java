/*
 * Lays out a tab strip that gives each tab an exact width and draws a one-pixel divider along its
 * top edge. Both constructors call init, which reads the side padding and icon widths from
 * dimension resources and prepares the divider paint. onMeasure then splits the width evenly among
 * the children and pads the first, second, second-to-last and last tabs so their icons line up.
 * While attached, the view is registered with AppInfo2 through a TabWidgetPaintUpdater and is
 * unregistered on detach.
 */
package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.tabs.TabWidgetPaintUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class HomeTabWidget extends TabWidget {

    public int iconWidth;

    public int voiceIconWidth;

    public Paint dividerPaint;

    public int sidePadding;

    public HomeTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        sidePadding = getContext().getResources().getDimensionPixelOffset(R.dimen.novel_home_tab_widget_side_padding);
        iconWidth = getContext().getResources().getDimensionPixelSize(R.dimen.novel_home_tab_widget_icon_width);
        voiceIconWidth = getContext().getResources().getDimensionPixelSize(R.dimen.novel_home_tab_widget_voice_icon_width);
        // ViewGroups skip onDraw by default, so clearing the flag is what lets the divider in
        // onDraw be painted.
        setWillNotDraw(false);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(NovelAdUtils.getResColor(R.color.novel_color_e6e6e6));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppInfo2.register(this, new TabWidgetPaintUpdater(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppInfo2.unregister(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawRect(0,0, getMeasuredWidth(), 1, dividerPaint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int tabWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int realWidth = tabWidth - 2 * sidePadding;
        int childCount = getChildCount();
        int avageItemWidth = Math.round((float) realWidth / childCount);
        // Example: width 1080, sidePadding 30 and seven tabs give realWidth 1020 and an even width
        // of round(145.7) = 146. The rounding leftover, 1080 - 1022 = 58, is halved, so
        // sidePadding becomes 29. The field is overwritten, so the next measure pass starts from
        // this value.
        sidePadding = (tabWidth - avageItemWidth * childCount) / 2;
        // tabs 1 and childCount - 2 get mirrored left/right paddings
        int spaceWidth = avageItemWidth - iconWidth;
        int padding = spaceWidth / 2;
        int voicePadding = (avageItemWidth - voiceIconWidth) / 2;
        // With icon 60, voice icon 80 and item width 146: space is 86, padding 43 and voicePadding
        // 33, giving 48 right and 38 left. These add back to the 86 of free space, so the tab
        // stays 146 wide.
        int recommend_rightPadding = (spaceWidth + padding - voicePadding) / 2;
        int recommend_leftPadding = (spaceWidth - padding + voicePadding) / 2;
        int voice_leftPadding = recommend_rightPadding;
        int voice_rightPadding = recommend_leftPadding;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = avageItemWidth;
            int paddingLeft = 0;
            int paddingRight = 0;
            // Branch order settles overlaps: with two tabs, index 1 takes the last-tab branch, and
            // with three tabs it takes the i == 1 branch rather than the childCount - 2 one. All
            // other tabs keep zero padding and the even width.
            if (i == 0) {
                paddingLeft = sidePadding;
                childWidth = avageItemWidth + paddingLeft + paddingRight;
            } else if (i == getChildCount() - 1) {
                paddingRight = sidePadding;
                childWidth = avageItemWidth + paddingLeft + paddingRight;
            } else if (i == 1) {
                paddingRight = recommend_rightPadding;
                paddingLeft = recommend_leftPadding;
                childWidth = iconWidth + paddingRight + paddingLeft;
            } else if (i == childCount - 2) {
                paddingRight = voice_rightPadding;
                paddingLeft = voice_leftPadding;
                childWidth = iconWidth + paddingRight + paddingLeft;
            }
            child.setPadding(paddingLeft, 0, paddingRight, 0);
            child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        this.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }
}
