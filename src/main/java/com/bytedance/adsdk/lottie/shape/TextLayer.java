/*
 * Renders a text layer by building Android views and drawing them onto the canvas: a centered
 * horizontal LinearLayout holds one bottom-aligned row with a TextView per text run. The
 * constructor builds these views once, and only when textData has runs. Each draw then applies
 * parentMatrix, calls refreshText to rebind text, colors and alpha and lay the views out again,
 * and draws the container. splitText supplies one text piece per run, cut from the text given to
 * setText or else from textData's text resolved through the drawable's TextProvider. Without a
 * container, drawing falls back to ContentLayer.
 */
package com.bytedance.adsdk.lottie.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.lottie.LottieDrawable2;
import com.bytedance.sdk.commonsdk.biz.proguard.text.TextDocument;
import com.bytedance.sdk.commonsdk.biz.proguard.text.TextProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DensityHelper;

import java.util.ArrayList;
import java.util.List;

public class TextLayer extends ContentLayer {

    /**
     * Reused buffer returned by splitText, so its contents change on every call.
     */
    private final List<String> splitTexts = new ArrayList<>();
    /**
     * Keeps the row's TextViews in run order while refreshText detaches them and adds them back.
     */
    private final List<TextView> textViews = new ArrayList<>();
    private LinearLayout container;
    /**
     * When non-empty, this takes precedence over the provider-resolved text from textData.
     */
    private String text;

    public TextLayer(LottieDrawable2 lottieDrawable, LayerModel layerModel, Context context) {
        super(lottieDrawable, layerModel);
        // With no text data or no runs, container stays null, and draw then uses the superclass
        // path.
        if (textData == null) {
            return;
        }
        List<TextDocument.TextRun> runs = textData.getRuns();
        if (runs == null || runs.size() <= 0) {
            return;
        }

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);

        LinearLayout subContainer = new LinearLayout(context);
        subContainer.setOrientation(LinearLayout.HORIZONTAL);
        subContainer.setGravity(Gravity.BOTTOM);
        container.addView(subContainer);
        List<String> texts = splitText();
        for (int i = 0, size = runs.size(); i < size; i++) {
            TextDocument.TextRun run = runs.get(i);
            TextView textView = new TextView(context);
            // A run without a matching piece (null list or too few entries) gets an empty string,
            // so each run still gets its own view.
            if (texts != null && i < texts.size()) {
                bindTextView(textView, run, texts.get(i));
            } else {
                bindTextView(textView, run, "");
            }
            int margin = run.margin;
            if (margin != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margin is scaled by the screen density and truncated; for example margin 4
                // at density 2.5 gives 10 pixels.
                params.bottomMargin = (int) (margin * DensityHelper.getDensity());
                subContainer.addView(textView, params);
            } else {
                subContainer.addView(textView);
            }
        }
        float density = DensityHelper.getDensity();
        // The container is sized to textData's width and height times density, matching what
        // refreshText uses.
        measureAndLayout(container, (int) (textData.getWidth() * density), (int) (textData.getHeight() * density));
    }

    // Rebinds the existing text views with the current text and alpha, then lays the container out again.
    private void refreshText(float alpha) {
        if (textData == null) {
            return;
        }
        List<TextDocument.TextRun> runs = textData.getRuns();
        if (runs == null || runs.size() <= 0) {
            return;
        }

        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);

        // The row added by the constructor is the container's only child; without it there is
        // nothing to refresh.
        if (container.getChildCount() < 1) {
            return;
        }
        LinearLayout subContainer = (LinearLayout) container.getChildAt(0);
        subContainer.setOrientation(LinearLayout.HORIZONTAL);
        subContainer.setGravity(Gravity.BOTTOM);
        // Detaches the row from the container. If the next check fails, the method returns with
        // the container left empty.
        container.removeAllViews();

        // The TextViews are matched to runs by index, so the counts must be equal.
        if (subContainer.getChildCount() != runs.size()) {
            return;
        }

        List<String> texts = splitText();
        textViews.clear();
        for (int i = 0, size = runs.size(); i < size; i++) {
            TextDocument.TextRun run = runs.get(i);
            TextView textView = (TextView) subContainer.getChildAt(i);
            textViews.add(textView);
            if (texts != null && i < texts.size()) {
                bindTextView(textView, run, texts.get(i));
            } else {
                bindTextView(textView, run, "");
            }
        }
        // Clears the row so each view can be added back with fresh layout params for its run's
        // margin.
        subContainer.removeAllViews();

        for (int i = 0, size = runs.size(); i < size; i++) {
            TextDocument.TextRun run = runs.get(i);
            TextView textView = textViews.get(i);
            // The same alpha is set on each text view, on the row and on the container.
            textView.setAlpha(alpha);
            subContainer.setAlpha(alpha);
            int margin = run.margin;
            if (margin != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = (int) (margin * DensityHelper.getDensity());
                subContainer.addView(textView, params);
            } else {
                subContainer.addView(textView);
            }
        }
        container.setAlpha(alpha);
        // The row is added back only after all its views are rebound, then everything is measured
        // again at the fixed size.
        container.addView(subContainer);
        float density = DensityHelper.getDensity();
        measureAndLayout(container, (int) (textData.getWidth() * density), (int) (textData.getHeight() * density));
    }

    // Cuts the text into one piece per run; a negative start or length counts from the end of the text.
    private List<String> splitText() {
        // Any null return makes callers bind an empty string to every run.
        if (textData == null || lottieDrawable == null) {
            return null;
        }
        TextProvider textProvider = lottieDrawable.getTextProvider();
        if (textProvider == null) {
            return null;
        }
        String textSrc = textData.getText();
        if (TextUtils.isEmpty(textSrc) && TextUtils.isEmpty(this.text)) {
            return null;
        }

        List<TextDocument.TextRun> runs = textData.getRuns();
        if (runs == null) {
            return null;
        }

        // The local copy shadows the field, so a provider-resolved fallback never overwrites the
        // value set through setText.
        String text = this.text;
        if (TextUtils.isEmpty(text)) {
            text = textProvider.resolveText(textSrc);
        }
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        splitTexts.clear();
        for (int i = 0, size = runs.size(); i < size; i++) {
            TextDocument.TextRun run = runs.get(i);
            int start = run.start;
            int length = run.length;
            // 表示该run不割字
            if (length == 0) {
                splitTexts.add(text);
                continue;
            }
            // A negative start counts back from the end; for "HELLO" (length 5), a start of -3
            // becomes 2.
            if (start < 0) {
                start += text.length();
            }
            // Examples with "HELLO": start 1, length 3 gives end 4, so "ELL"; start -3, length 2
            // gives start 2, end 4, so "LL"; start 0, length -1 gives end 4, so "HELL". An end
            // past the text is clamped to its length.
            int end = length < 0 ? text.length() + length : start + length;
            if (end > text.length()) {
                end = text.length();
            }
            // An out-of-range run still adds an entry (an empty one), so list positions stay
            // aligned with run positions.
            if (start < 0 || start >= text.length() || end <= start) {
                splitTexts.add("");
                continue;
            }
            String temp = text.substring(start, end);
            splitTexts.add(temp);
        }
        return splitTexts;
    }

    private void bindTextView(TextView textView, TextDocument.TextRun run, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
        if (!TextUtils.isEmpty(run.textColor)) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as a malformed hex value.
            textView.setTextColor(Color.parseColor(run.textColor));
        }
        if (!TextUtils.isEmpty(run.backgroundColor)) {
            textView.setBackgroundColor(Color.parseColor(run.backgroundColor));
        }
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // TextView.setTextSize(float) reads the value as scaled pixels (sp).
        textView.setTextSize(run.textSize);
    }

    private static void measureAndLayout(View view, int w, int h) {
        view.layout(0, 0, w, h);
        // EXACTLY specs make the measured size equal w by h, so the final layout gives the
        // container exactly the text box size.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int ancestorAlpha) {
        if (container != null) {
            canvas.save();
            // Concatenating parentMatrix lets the views, laid out from (0,0), draw in layer space;
            // save and restore keep the canvas matrix unchanged for later layers.
            canvas.concat(parentMatrix);
            applyParentAlpha(ancestorAlpha);
            // Text and alpha are rebound on every frame, so a value passed to setText shows on the
            // next draw.
            refreshText(getOpacity());
            container.draw(canvas);
            canvas.restore();
            return;
        }
        super.draw(canvas, parentMatrix, ancestorAlpha);
    }

    /**
     * Takes effect at the next draw. Null or empty falls back to textData's text resolved through
     * the TextProvider.
     */
    public void setText(String text) {
        this.text = text;
    }
}
