package com.baidu.searchbox.discovery.novel.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.advideo.UpdateUiTask;

/**
 * The download button of a video ad: a text button whose background fills with the download
 * progress (0-100) while the app downloads.
 */
public class NovelDownloadButton extends TextView {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String buttonText = "";
    private String state = "";
    private int progress;

    public NovelDownloadButton(Context context) {
        this(context, null);
    }

    public NovelDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0x33ffffff);
    }

    /** The text shown. */
    public static String getButtonText(NovelDownloadButton button) {
        return button.buttonText;
    }

    /** The state's name (for the log). */
    public static String getState(NovelDownloadButton button) {
        return button.state;
    }

    /** The progress. */
    public static int getProgress(NovelDownloadButton button) {
        return button.progress;
    }

    /** Sets the state, text and progress; the button redraws on the UI thread. */
    public void update(String state, String text, int progress) {
        this.state = state == null ? "" : state;
        this.buttonText = text == null ? "" : text;
        this.progress = Math.max(0, Math.min(100, progress));
        post(new UpdateUiTask(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0 && progress < 100) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
