/*
 * Bottom download button for the video ad. It shows a label, a pie progress bar and an icon for
 * each download state reported by a DownloadController. setClickCallback registers the button with
 * the controller, and the controller's updates reach updateState through onStateChanged. A click
 * refreshes the controller first and then notifies the optional DownloadClickListener. Two flags
 * decide what happens when the window becomes visible: pendingRetry gives the installed style, and
 * animationRunning keeps a running background fade from being reset. resetState gives the base
 * colours, applyInstalledStyle gives the highlighted ones, and resetInstallState fades from the
 * first pair to the second over 1000 ms.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.PieProgressBar;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.widgethelper.DownloadClickWrapper;
import com.example.novelaarmerge.R;

import app.core.ad.ui.apk.action.state.ActionState;

/**
 * 广告视频底部下载按钮视图
 */
public class NovelAdVvBottomDownloadBtnView extends BaseNovelCustomView implements DownloadCallback {

    /**
     * These child views are looked up in bindViews and stay null until then, which is why every
     * styling method null-checks them first.
     */
    public RelativeCardView rootLayout;
    public TextView descView;
    public PieProgressBar progressBar;
    public ImageView iconView;
    /**
     * Optional, and notified on click after the controller refresh.
     */
    public DownloadClickListener clickCallback;
    /**
     * The controller this button listens to. It is only set by setClickCallback.
     */
    public DownloadController stateCallback;
    /**
     * Set by markRetryPending and cleared by resetState. When true, onWindowVisible applies the
     * installed style instead of resetting.
     */
    public boolean pendingRetry = false;
    /**
     * While true, onWindowVisible leaves the background alone. resetState and resetInstallState
     * clear it, and setAnimationRunning writes it from outside.
     */
    public boolean animationRunning = false;

    public NovelAdVvBottomDownloadBtnView(Context p_context, AttributeSet p_attrs) {
        super(p_context, p_attrs);
    }

    // 供外部访问按钮状态的静态方法
    public static void applyInstalledStyleFor(NovelAdVvBottomDownloadBtnView view) {
        view.applyInstalledStyle();
    }

    /**
     * Returns the argument unchanged, so a caller can set and test the flag in one expression.
     */
    public static boolean setAnimationRunning(NovelAdVvBottomDownloadBtnView view, boolean p_running) {
        view.animationRunning = p_running;
        return p_running;
    }

    public static DownloadClickListener getClickCallback(NovelAdVvBottomDownloadBtnView view) {
        return view.clickCallback;
    }

    @Override
    public void onAttributesParsed(AttributeSet p_attrs) {}

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_bottom_download_btn;
    }

    @Override
    public void bindViews() {
        rootLayout = (RelativeCardView) findViewById(R.id.download_btn_root_layout);
        progressBar = (PieProgressBar) findViewById(R.id.download_btn_progress_bar);
        iconView = (ImageView) findViewById(R.id.download_btn_icon);
        descView = (TextView) findViewById(R.id.download_btn_desc);
    }

    /**
     * Clears animationRunning before the fade starts. The fade runs from the colours resetState
     * uses to those applyInstalledStyle uses, with DownloadClickWrapper as its listener. A failure
     * to start it is only logged.
     */
    public void resetInstallState() {
        final boolean isNight = isNightMode();
        animationRunning = false;
        try {
            NovelAdUtils.animateBackgroundColor(
                    rootLayout,
                    isNight ? 436207615 : 872415231,
                    isNight ? -8965612 : -43751,
                    1000,
                    new DownloadClickWrapper(this));
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    public void setRetryListener(DownloadClickListener l) {
        this.clickCallback = l;
    }

    @Override
    public void onViewAttached() {
        // Attaching always restores the base style and clears both flags.
        resetState();
    }

    public void setDownloadListener(DownloadStateListener l) {
    }

    /**
     * Restores the base background and text colours for the current day or night mode and clears
     * both flags. It also asks the controller, if one is set, to toggle the download.
     */
    public void resetState() {
        final boolean isNight = isNightMode();
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(isNight ? 436207615 : 872415231);
        }
        if (descView != null) {
            descView.setTextColor(isNight ? Integer.MAX_VALUE : -1);
        }
        pendingRetry = false;
        animationRunning = false;
        if (stateCallback != null) {
            stateCallback.toggleDownload();
        }
    }

    /**
     * With p_show false the bar is only hidden and p_progress is ignored. With true, the progress
     * and a text colour chosen by night mode are passed to the bar before it is shown.
     */
    public void showProgress(boolean p_show, int p_progress) {
        final boolean isNight = isNightMode();
        if (progressBar != null) {
            if (p_show) {
                progressBar.updateProgress(p_progress, 0, isNight ? Integer.MAX_VALUE : -1);
                progressBar.setVisibility(View.VISIBLE);
                return;
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same background colours that resetInstallState fades towards, so this gives the end
     * of that fade at once without animating.
     */
    public final void applyInstalledStyle() {
        final boolean isNight = isNightMode();
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(isNight ? -8965612 : -43751);
        }
        if (stateCallback != null) {
            stateCallback.toggleDownload();
        }
        if (descView != null) {
            descView.setTextColor(isNight ? Integer.MAX_VALUE : -1);
        }
    }

    /**
     * A nonzero p_icon_res is applied whether the icon is shown or hidden. A value of 0 keeps the
     * current image.
     */
    public final void setIconVisible(boolean p_visible, int p_icon_res) {
        if (iconView != null) {
            if (p_visible) {
                if (p_icon_res != 0) {
                    iconView.setImageResource(p_icon_res);
                }
                iconView.setVisibility(View.VISIBLE);
                return;
            }
            iconView.setVisibility(View.GONE);
            if (p_icon_res != 0) {
                iconView.setImageResource(p_icon_res);
            }
        }
    }

    /**
     * A null controller only clears the field. A non-null one gets this view as a listener and a
     * click handler that uses that controller.
     */
    public void setClickCallback(DownloadController stateCb) {
        this.stateCallback = stateCb;
        if (stateCb != null) {
            stateCb.addListener(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View p_v) {
                    // The controller is refreshed before the optional listener runs, so the
                    // listener sees the refreshed status.
                    stateCb.refreshStatus();
                    if (clickCallback != null) {
                        clickCallback.onActionClick();
                    }
                }
            });
        }
    }

    public void markRetryPending() {
        // Takes effect at the next onWindowVisible, which then applies the installed style.
        pendingRetry = true;
    }

    @Override
    public void onStateChanged(ActionState state, int progress) {
        // Forwards every controller update straight to updateState with the same progress.
        updateState(state, progress);
    }

    @Override
    public void updateState(ActionState p_status, final int p_progress) {
        // 按状态枚举的序号切换文案、进度和图标
        int ordinal = (p_status == null ? ActionState.STATE_NONE : p_status).ordinal();
        switch (ordinal) {
            case 0:
                if (descView != null) {
                    descView.setText("立即下载");
                }
                showProgress(false, 0);
                setIconVisible(true, getNoneIconRes());
                return;
            case 1:
            // Ordinals 1 and 10 share the downloading look. For example, a progress of 45 shows
            // the bar with 45 and hides the icon.
            case 10:
                if (descView != null) {
                    descView.setText("正在下载");
                }
                showProgress(true, p_progress);
                setIconVisible(false, 0);
                return;
            case 2:
                if (descView != null) {
                    descView.setText("继续下载");
                }
                // The progress passed here is not drawn, because showProgress with false only
                // hides the bar.
                showProgress(false, p_progress);
                setIconVisible(true, getNoneIconRes());
                return;
            case 7:
                // Both branches show the same bar and icon. descView only decides whether the
                // label is written.
                if (descView != null) {
                    descView.setText("重新下载");
                    showProgress(false, 0);
                    setIconVisible(true, getNoneIconRes());
                    return;
                }
                showProgress(false, 0);
                setIconVisible(true, getNoneIconRes());
                return;
            case 4:
                if (descView != null) {
                    descView.setText("立即安装");
                }
                // As in the next case, 100 is ignored because the bar is hidden.
                showProgress(false, 100);
                setIconVisible(true, getInstallIconRes());
                return;
            case 8:
            case 9:
                if (descView != null) {
                    descView.setText("立即打开");
                }
                showProgress(false, 100);
                setIconVisible(true, getOpenIconRes());
                return;
            default:
                // Any other ordinal leaves the label, bar and icon as they were.
                return;
        }
    }

    @Override
    public void onWindowVisible() {
        // A pending retry wins over everything else. Without one, the base style is restored
        // unless a fade is running, which is then left to finish.
        if (pendingRetry) {
            applyInstalledStyle();
        } else if (!animationRunning) {
            resetState();
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean shouldHandleClick() {
        return true;
    }

    private int getNoneIconRes() {
        // Resources are chosen by night mode at call time, so each updateState picks up a mode
        // change.
        return isNightMode() ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_night : R.drawable.novel_ic_ad_inner_download_btn_icon_none_day;
    }

    private int getOpenIconRes() {
        return isNightMode() ? R.drawable.novel_ic_ad_inner_download_btn_icon_open_night : R.drawable.novel_ic_ad_inner_download_btn_icon_open_day;
    }

    private int getInstallIconRes() {
        return isNightMode() ? R.drawable.novel_ic_ad_inner_download_btn_icon_install_night : R.drawable.novel_ic_ad_inner_download_btn_icon_install_day;
    }

    @Override
    public boolean isAutoDownloadEnabled() {
        return false;
    }

    public interface DownloadClickListener {
        void onActionClick();
    }

    public interface DownloadStateListener {
    }
}
