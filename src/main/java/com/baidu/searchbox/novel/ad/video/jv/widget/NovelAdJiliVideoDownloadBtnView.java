/*
 * Draws an ad download button: a progress bar, a status label and an optional icon.
 * showDownloadTip builds a DownloadController for a URL and title. It then calls
 * updateButtonState, which registers this view as the controller's listener and makes taps refresh
 * the controller and notify the ActionListener. Finally it toggles the download. State changes
 * come back through onStateChanged. That method forwards them to the optional DownloadCallback,
 * then sets the label text and bar progress by the state's ordinal. The view fields are filled
 * only by initViews, which the other methods rely on.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.example.novelaarmerge.R;

import app.core.ad.ui.apk.action.state.ActionState;

/**
 * Implements the controller's DownloadCallback so that updateButtonState can attach this view to a
 * DownloadController and receive its state changes.
 */
public class NovelAdJiliVideoDownloadBtnView extends BaseNovelCustomView implements
        com.bytedance.sdk.commonsdk.biz.proguard.callback.DownloadCallback {

    public ProgressBar progressBar;
    public ActionListener actionListener;
    public TextView statusText;
    public ImageView iconView;
    public DownloadCallback downloadCallback;

    public NovelAdJiliVideoDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used by the anonymous click handler. It returns null when setActionListener was never
     * called.
     */
    public static ActionListener getActionListener(NovelAdJiliVideoDownloadBtnView view) {
        return view.actionListener;
    }

    @Override
    public void onPostInit() {
        // Dereferences progressBar without a check, so initViews must already have found it.
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void bindListeners() {
        applyProgressColor();
    }

    /**
     * Colours the background layer of the progress drawable, not the progress layer. Nothing
     * changes when that background cannot be found.
     */
    public void applyProgressColor() {
        GradientDrawable background = getProgressBackground(false);
        if (background != null) {
            background.setColor(0xFFFF824A);
        }
    }

    /**
     * Whatever the flag, a drawable that is not a LayerDrawable, or a background layer that is not
     * a GradientDrawable, is logged and null is returned.
     */
    public GradientDrawable getProgressBackground(boolean handleException) {
        GradientDrawable backgroundBd = null;
        try {
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            backgroundBd = (GradientDrawable) layerDrawable.findDrawableByLayerId(
                    android.R.id.background);
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
        return backgroundBd;
    }

    @Override
    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pb_progress_bar_day);
        statusText = (TextView) findViewById(R.id.tv_desc);
        iconView = (ImageView) findViewById(R.id.iv_desc_icon);
    }

    public void updateProgress(int progress) {
        // A value of exactly 100 becomes 0, so updateProgress(100) leaves an empty bar. For
        // example, 99 is drawn as 99 but 100 is drawn as 0.
        if (progress == 100) {
            progress = 0;
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void setDescText(String text) {
        if (statusText != null) {
            statusText.setText(text);
        }
    }

    public boolean isEnabledByDefault() {
        return true;
    }

    public void showDownloadTip(String title, String url) {
        DownloadController controller = NovelUtils.buildRequestWithoutUri(
                url,
                "",
                url,
                "",
                title,
                "",
                "");
        // The listener is registered before toggleDownload, so any state change the toggle reports
        // can already reach onStateChanged.
        updateButtonState(true, false, controller);
        controller.toggleDownload();

    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_jili_video_download_btn;
    }

    public void onFinish() {

    }

    @Override
    public void onStateChanged(ActionState state, int progress) {
        // A null state is treated as STATE_NONE. Its ordinal then picks the case below, and the
        // callback never receives null.
        if (state == null) {
            state = ActionState.STATE_NONE;
        }
        // The callback is told before the label and bar change.
        if (downloadCallback != null) {
            downloadCallback.onDownloadStateChanged(state, progress);
        }
        // 按状态的序号决定按钮文案和进度
        switch (state.ordinal()) {
            // The cases match on ActionState declaration order, so reordering the enum changes
            // which text each state gets.
            case 0:
                statusText.setText("立即下载");
                updateProgress(0);
                break;
            case 1:
            case 10:
                // For example, progress 42 shows "42%" with the bar at 42. Progress 100 shows
                // "100%", but the bar resets to 0.
                statusText.setText(progress + "%");
                updateProgress(progress);
                break;
            case 2:
                statusText.setText("继续下载");
                updateProgress(progress);
                break;
            case 4:
                statusText.setText("立即安装");
                // Because updateProgress maps 100 to 0, these finished states show an empty bar.
                updateProgress(100);
                break;
            case 7:
                statusText.setText("重新下载");
                updateProgress(0);
                break;
            case 8:
            case 9:
                statusText.setText("立即打开");
                updateProgress(100);
                break;
            default:
                // Ordinals 3, 5, 6 and any above 10 leave the text and the bar unchanged.
                break;
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public void setButtonText(String text) {
        if (statusText != null) {
            statusText.setText(text);
        }
    }

    public void updateButtonState(boolean isDownloadState, boolean showIconIfNeeded,
                                  final DownloadController controller) {
        // The icon image is chosen only when showIconIfNeeded is true. Otherwise the icon is
        // hidden further down.
        if (showIconIfNeeded) {
            if (isDownloadState) {
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.novel_ic_ad_jili_end_frame_download_btn_start);
                }
            } else {
                if (iconView != null) {
                    iconView.setImageResource(R.drawable.novel_ic_ad_jili_end_frame_download_btn_link);
                }
            }
        }

        // In the non-download state the label gets the details text, and no click handler is
        // installed here.
        if (!isDownloadState) {
            setButtonText("查看详情");
        }

        if (iconView != null) {
            iconView.setVisibility(showIconIfNeeded ? View.VISIBLE : View.GONE);
        }

        // Each such call registers this view with the controller again and replaces the view's
        // click listener. Whether repeat registrations are ignored depends on the controller.
        if (isDownloadState && controller != null) {
            controller.addListener(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The controller's status is refreshed before the ActionListener hears about
                    // the tap.
                    controller.refreshStatus();
                    if (getActionListener(NovelAdJiliVideoDownloadBtnView.this) != null) {
                        getActionListener(NovelAdJiliVideoDownloadBtnView.this).onDownloadClicked();
                    }
                }
            });
        }
    }


    /**
     * Receives each state change with null already replaced by STATE_NONE, before the button
     * updates itself.
     */
    public interface DownloadCallback {
        void onDownloadStateChanged(ActionState state, int progress);
    }

    /**
     * Fires only from the tap handler that updateButtonState installs for a download state with a
     * controller.
     */
    public interface ActionListener {
        void onDownloadClicked();
    }
}
