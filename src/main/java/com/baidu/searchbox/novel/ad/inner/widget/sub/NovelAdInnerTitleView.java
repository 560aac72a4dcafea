package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

/** The title line of an in-reader ad, at most two lines, colored for day or night. */
public class NovelAdInnerTitleView extends BaseNovelCustomView {

    public TextView titleText;

    public NovelAdInnerTitleView(Context context) {
        super(context);
    }

    public NovelAdInnerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdInnerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void findViews() {
        titleText = new TextView(getContext());
        titleText.setMaxLines(2);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleText);
    }

    @Override
    public void applyTheme() {
        if (titleText != null) {
            titleText.setTextColor(isNightMode() ? 0xff666666 : 0xff333333);
        }
    }

    public NovelAdInnerTitleView setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
        return this;
    }

    public NovelAdInnerTitleView uRdAeēuRdAe႖ē(String title) {
        return setTitle(title);
    }
}
