package com.baidu.searchbox.discovery.novel.view.downloadbtn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.download3.DownloadClickListener;

import app.download.status.DownloadStatusCode;

/**
 * The download button of an app ad. It keeps the download state (0 none, 1 downloading, 2 paused,
 * 3 done, 4 installed, 5 failed); a click is reported to the status listener as that state.
 */
public class NovelNewDownloadButton extends FrameLayout {

    /** Hears clicks on the button, with the state the download was in. */
    public interface StatusListener {
        void onStatusClick(DownloadStatusCode status);
    }

    public int downloadState;
    public StatusListener statusListener;
    public OnClickListener fallbackClickListener;

    public NovelNewDownloadButton(Context context) {
        this(context, null);
    }

    public NovelNewDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new DownloadClickListener(this));
    }

    public void setDownloadState(int state) {
        this.downloadState = state;
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    /** Runs for a click that no status listener took. */
    public void setFallbackClickListener(OnClickListener listener) {
        this.fallbackClickListener = listener;
    }

    public static int getDownloadState(NovelNewDownloadButton button) {
        return button.downloadState;
    }

    public static StatusListener getStatusListener(NovelNewDownloadButton button) {
        return button.statusListener;
    }

    public static void handleClick(NovelNewDownloadButton button) {
        if (button.fallbackClickListener != null) {
            button.fallbackClickListener.onClick(button);
        }
    }
}
