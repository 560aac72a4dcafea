/*
 * Converts dp to pixels and measures a TextView's text width and height. Conversion reads density
 * from the application context's display metrics, cached lazily in a static field. Measurement
 * copies only the view's text size into a fresh Paint.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dimen;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

/**
 * 基于应用Context的尺寸换算与文字测量工具
 */
public abstract class DisplayUtils {

    /**
     * Read once when the class loads, so AppHelper must already hold the application context by
     * then.
     */
    public static final DisplayMetrics displayMetrics = AppHelper.getAppContext().getResources().getDisplayMetrics();

    static {
        float density = displayMetrics.density;
    }


    /**
     * Filled on the first dpToPx call that finds a context and reused afterwards.
     */
    public static DisplayMetrics cachedMetrics = null;

    // 参数context未被使用，始终使用应用Context
    public static int dpToPx(Context context, float dp) {
        Context appContext = AppHelper.getAppContext();
        DisplayMetrics metrics = cachedMetrics;
        if (metrics == null) {
            Context latestContext = AppHelper.getAppContext();
            if (latestContext != null) {
                appContext = latestContext;
            }
            if (appContext != null) {
                metrics = appContext.getResources().getDisplayMetrics();
                cachedMetrics = metrics;
            }
        }
        // Truncates rather than rounds, e.g. 10dp at density 2.75 gives 27.5, which becomes 27.
        // With no metrics the result is 0.
        return (int) (dp * (metrics != null ? metrics.density : 0));
    }


    public static int measureTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        // Only the text size is copied, so typeface and letter spacing of the view do not affect
        // the measurement.
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        int width = 0;
        if (!TextUtils.isEmpty(textView.getText())) {
            width = (int) paint.measureText(textView.getText().toString());
        }
        return width;
    }

    public static int measureTextHeight(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        int height = 0;
        Paint.FontMetrics fm = paint.getFontMetrics();
        if (!TextUtils.isEmpty(textView.getText())) {
            // Uses the font's ascent-to-descent span plus 2 pixels, e.g. a span of 37.3 becomes
            // ceil 38 plus 2, which is 40. Empty text yields 0.
            height = (int) (Math.ceil(fm.descent - fm.ascent) + 2);
        }
        return height;
    }
}
