package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button that fills from the left as a download goes on, showing a description and the
 * progress text (e.g. "Updating 42%").
 */
public class PorgressButton extends AppCompatTextView {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxProgress = 100;
    private int progress;
    private String descText = "";
    private String progressText = "";

    public PorgressButton(Context context) {
        this(context, null);
    }

    public PorgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PorgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        fillPaint.setColor(Color.parseColor("#66FFFFFF"));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress <= 0 ? 100 : maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public void setDescText(String descText) {
        this.descText = descText == null ? "" : descText;
        setText(this.descText + progressText);
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText == null ? "" : progressText;
        setText(descText + this.progressText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth() * (float) progress / maxProgress, getHeight());
        canvas.drawRect(rect, fillPaint);
        super.onDraw(canvas);
    }
}
