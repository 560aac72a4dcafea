/*
 * A download button shown on the end frame of a rewarded-video ad that mirrors a download
 * controller's state. setActionListener registers the view with a DownloadController, and its
 * state reports arrive through onStateChanged into updateState. updateState first forwards each
 * state to the optional status callback, then sets the label, pie progress, linear progress bar
 * and icon for that state. Clicks ask the controller to refresh its status before the action
 * listener hears of them. resetView and showIdleState restore the fixed card, text and bar
 * background colors when the view is reused.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.PieProgressBar;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.state.DownloadStateListener;
import com.example.novelaarmerge.R;

import app.core.ad.ui.apk.action.state.ActionState;

/**
 * Acts as both the controller's state listener and a download callback, so the controller drives
 * every visual change.
 */
public class NovelAdJiliVideoEndFrameDownloadBtnView extends BaseNovelCustomView implements DownloadStateListener,
        com.bytedance.sdk.commonsdk.biz.proguard.callback.DownloadCallback {

    /**
     * Optional; clicks are still handled without it, only the notification is skipped.
     */
    public NovelAdJiliVideoDownloadBtnView.ActionListener listener;

    public DownloadController controller;

    /**
     * Receives every state, including states the switch below leaves unhandled.
     */
    public NovelAdJiliVideoDownloadBtnView.DownloadCallback statusCallback;

    public RelativeCardView rootLayout;

    public PieProgressBar pieProgressBar;

    public ImageView iconView;

    public TextView descText;

    public ProgressBar progressBar;

    public NovelAdJiliVideoEndFrameDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(NovelAdJiliVideoDownloadBtnView.ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInflateAttributes(AttributeSet attrs) {

    }

    /**
     * Passing null only clears the field: no listener is registered and no click handler is
     * installed.
     */
    public void setActionListener(final DownloadController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.addListener(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is refreshed before the listener is told of the click.
                    controller.refreshStatus();
                    if (listener != null) {
                        listener.onDownloadClicked();
                    }
                }
            });
        }
    }

    @Override
    public boolean shouldCaptureTouch() {
        // Returning false lets touches reach the normal click handling set up in
        // setActionListener.
        return false;
    }

    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.download_btn_root_layout);
        pieProgressBar = findViewById(R.id.download_btn_progress_bar);
        iconView = findViewById(R.id.download_btn_icon);
        descText = findViewById(R.id.download_btn_desc);
        progressBar = findViewById(R.id.pb_progress_bar_day);
        // The linear bar is forced visible here, so later states change only its progress, never
        // its visibility.
        progressBar.setVisibility(View.VISIBLE);
    }

    /** The controller's state changes update the button. */
    @Override
    public void onStateChanged(ActionState state, int progress) {
        updateState(state, progress);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void updateState(ActionState state, int progress) {
        // A null state is treated as STATE_NONE, so callers may report "no state" with null.
        if (state == null) {
            state = ActionState.STATE_NONE;
        }

        // The callback gets the normalized state and raw progress before any view changes, so it
        // sees the state even if the switch ignores it.
        if (statusCallback != null) {
            statusCallback.onDownloadStateChanged(state, progress);
        }

        // Branches follow the declaration order of ActionState
        switch (state.ordinal()) {
            case 0:
                if (descText != null) {
                    descText.setText("立即下载");
                }
                setProgressVisible(false, 0);
                setIconVisible(true,
                        R.drawable.novel_ic_ad_jili_end_frame_download_btn_start);
                break;
            case 1:
            case 10:
                if (descText != null) {
                    // For example, progress 45 shows the label with "45%", shows the pie at 45 and
                    // sets the bar to 45.
                    descText.setText(String.format("已下载%d%%", progress));
                }
                setProgressVisible(true, progress);
                setIconVisible(false, 0);
                break;
            case 2:
                if (descText != null) {
                    descText.setText("继续下载");
                }
                setProgressVisible(false, progress);
                setIconVisible(true,
                        R.drawable.novel_ic_ad_jili_end_frame_download_btn_pause);
                break;
            case 4:
                if (descText != null) {
                    descText.setText("立即安装");
                }
                // Passing 100 hides the pie and, through updateProgress, sets the linear bar back
                // to 0.
                setProgressVisible(false, 100);
                setIconVisible(true,
                        R.drawable.novel_ic_ad_jili_end_frame_download_btn_finish);
                break;
            case 7:
                if (descText != null) {
                    descText.setText("重新下载");
                }
                setProgressVisible(false, 0);
                setIconVisible(true,
                        R.drawable.novel_ic_ad_jili_end_frame_download_btn_start);
                break;
            case 8:
            case 9:
                if (descText != null) {
                    descText.setText("立即打开");
                }
                setProgressVisible(false, 100);
                setIconVisible(true,
                        R.drawable.novel_ic_ad_jili_end_frame_download_btn_open);
                break;
            // Any other ordinal leaves the label, icon and bars as they were.
            default:
                break;
        }

    }

    /**
     * Resets are ignored; the next updateState call redraws the button.
     */
    @Override
    public void onStateReset() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_jili_end_frame_download_btn;
    }

    @Override
    public boolean isEndFrameVisible() {
        return true;
    }

    public void attachListener(DownloadBtnListener downloadBtnListener) {

    }

    @Override
    public void showIdleState() {
        // This dereferences progressBar directly, so it expects initViews to have run first.
        progressBar.setVisibility(View.VISIBLE);
        if (rootLayout != null) {
            rootLayout.setCardColor(0xFFFF824A);
        }
        if (controller != null) {
            // Besides restoring colors, this also tells the controller to toggle the download.
            controller.toggleDownload();
        }
        if (descText != null) {
            descText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onViewRecycled() {
        // Recycled views get their colors restored so a reused instance shows the default look.
        resetView();
    }

    /**
     * 重置视图中非视频样式的一些设置，防止复用
     */
    public void resetView() {
        if (rootLayout != null) {
            rootLayout.setCardColor(0xFFFF824A);
        }
        if (descText != null) {
            descText.setTextColor(Color.WHITE);
        }
        // Null when the progress drawable is not the expected layered shape, and the background
        // color is then left as it is.
        GradientDrawable backgroundDrawable = getBackgroundDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.setColor(0xFFFF824A);
        }
    }

    /**
     * 获取进度条背景drawable
     */
    public GradientDrawable getBackgroundDrawable() {
        GradientDrawable backgroundDrawable = null;
        try {
            // Any failed cast or missing layer is caught and logged, so callers get null instead
            // of an exception.
            backgroundDrawable = (GradientDrawable) ((LayerDrawable) progressBar.getProgressDrawable()).findDrawableByLayerId(android.R.id.background);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
        return backgroundDrawable;
    }

    /**
     * 设置描述text
     */
    public void setDescription(String text) {
        if (descText != null) {
            descText.setText(text);
        }
    }

    /**
     * 设置视图-进度条
     */
    public void setProgressVisible(boolean visible, int progress) {
        // The pie is drawn only while visible; when hidden, the progress still reaches the linear
        // bar below.
        if (pieProgressBar != null) {
            if (visible) {
                pieProgressBar.showProgress(progress, 0, -1);
                pieProgressBar.setVisibility(View.VISIBLE);
            } else {
                pieProgressBar.setVisibility(View.GONE);
            }
        }
        updateProgress(progress);
    }

    public void updateProgress(int progress) {
        // A full 100 is shown as an empty bar, e.g. 100 becomes 0, while values such as 99 pass
        // through unchanged.
        if (progress == 100) {
            progress = 0;
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * 设置视图-图标
     */
    public void setIconVisible(boolean visible, int logoId) {
        if (iconView != null) {
            if (visible) {
                // A logoId of 0 keeps the current image, so callers can change visibility alone.
                if (logoId != 0) {
                    iconView.setImageResource(logoId);
                }
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
                // When hiding, a nonzero id is still applied, so the icon already has that image
                // once shown again.
                if (logoId != 0) {
                    iconView.setImageResource(logoId);
                }
            }
        }
    }

    /**
     * 设置状态回调
     */
    public void setStatusCallback(NovelAdJiliVideoDownloadBtnView.DownloadCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public interface DownloadBtnListener {

    }
}
