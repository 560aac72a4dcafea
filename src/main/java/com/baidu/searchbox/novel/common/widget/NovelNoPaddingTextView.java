/*
 * Shrinks each line of this text view to the current text size when text is set through
 * setTextNoPadding, by attaching a line-height span over the whole text. The span rescales the
 * font metrics and leaves a small fixed margin above and below, using pixel sizes read once for
 * the class.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.example.novelaarmerge.R;

public class NovelNoPaddingTextView extends AppCompatTextView {

    public final static int threeDp;
    public final static int oneDp;

    static {
        int threeDpSize = R.dimen.novel_dimens_3dp;
        int tmp = 0;
        try {
            tmp = AppHelper.getAppContext().getResources().getDimensionPixelSize(threeDpSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        threeDp = tmp;

        int oneDpSize = R.dimen.novel_dimens_1dp;
        tmp = 0;
        try {
            tmp = AppHelper.getAppContext().getResources().getDimensionPixelSize(oneDpSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        oneDp = tmp;
    }

    public NovelNoPaddingTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public NovelNoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    public NovelNoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextNoPadding(CharSequence text) {
        if (text == null) {
            return;
        }
        SpannableStringBuilder builder;
        // The cast truncates the float text size, so 42.75 px becomes a 42 px line height.
        final int textSize = (int) getTextSize();
        LineHeightSpan span;
        if (text instanceof SpannableStringBuilder) {
            // A SpannableStringBuilder passed in is changed in place, so the caller's object gains
            // the span; any other text is copied first.
            builder = (SpannableStringBuilder) text;
            span = new FixedLineHeightSpan(textSize);
        } else {
            builder = new SpannableStringBuilder(text);
            span = new FixedLineHeightSpan(textSize);
        }
        builder.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    private class FixedLineHeightSpan implements LineHeightSpan {

        public final int lineHeight;

        public FixedLineHeightSpan(int lineHeight) {
            this.lineHeight = lineHeight;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv,
                                 int v, Paint.FontMetricsInt fm) {
            int oriHeight = fm.descent - fm.ascent;
            // Guards the division below against zero-height metrics.
            if (oriHeight <= 0) {
                return;
            }
            // Example: line height 40, ascent -38 and descent 10 give a ratio of 40/48, so descent
            // becomes 8 and ascent -32. At 3 px per dp, top is -32 - 9 - 3 = -44 and bottom is 8 +
            // 9 - 3 = 14, adding 4 dp above and 2 dp below.
            float ratio = lineHeight * 1.0f / oriHeight;
            fm.descent = Math.round(fm.descent * ratio);
            fm.ascent = fm.descent - lineHeight;
            fm.top = fm.ascent - threeDp - oneDp;
            fm.bottom = fm.descent + threeDp - oneDp;
        }
    }
}
