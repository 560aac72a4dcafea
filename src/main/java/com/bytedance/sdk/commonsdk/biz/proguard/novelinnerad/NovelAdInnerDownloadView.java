/*
 * Extends the three-image ad view with a download button. It uses its own layout, finds the button
 * after the parent's views, and gives the button a download listener and controller. Its countdown
 * drives the button's show and hide callbacks. On the first start it posts a delayed runnable on a
 * new Handler, which stopCountdown cancels and drops. Button exposures and clicks are passed to
 * the shared adListener, which is read when each event fires, so the listener may be set before or
 * after bindController.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdImageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.example.novelaarmerge.R;

/**
 * 下载3图样式
 */
@SuppressLint("ViewConstructor")
public class NovelAdInnerDownloadView extends NovelAdInnerThreeView {
    public NovelAdInnerDownloadBtnView downloadBtnView;

    public NovelAdInnerDownloadView(boolean readerDb) {
        super(readerDb);
    }

    /**
     * Static accessor for the button field; returns null if findViews did not find the button, and
     * throws NullPointerException when view is null.
     */
    public static NovelAdInnerDownloadBtnView getDownloadBtnView(NovelAdInnerDownloadView view) {
        return view.downloadBtnView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_three_download;
    }

    @Override
    public void findViews() {
        // The parent finds the title, images and sign first; this override only adds the button
        // lookup.
        super.findViews();
        downloadBtnView = findViewById(R.id.inner_download_btn_view);
    }

    @Override
    public void bindClickListeners() {
        setOnClickListener(this);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        if (image1 != null) {
            image1.setOnClickListener(this);
        }
        if (image2 != null) {
            image2.setOnClickListener(this);
        }
        if (image3 != null) {
            image3.setOnClickListener(this);
        }
    }

    /**
     * When the layout has no button, the listener is silently dropped.
     */
    public void setDownloadInfo(AdDownloadListenerWrapper downloadListener) {
        if (downloadBtnView != null) {
            downloadBtnView.setDownloadListener(downloadListener);
        }
    }

    @Override
    public void refreshImages() {
        if (image1 != null) {
            AdImageHelper.loadImage(image1, imageUrl1, !mReaderDb);
        }
        if (image2 != null) {
            AdImageHelper.loadImage(image2, imageUrl2, !mReaderDb);
        }
        if (image3 != null) {
            AdImageHelper.loadImage(image3, imageUrl3, !mReaderDb);
        }
    }

    @Override
    public void startCountdown() {
        if (downloadBtnView != null) {
            // The button is notified on every call, even when the countdown is already running.
            downloadBtnView.onShow();
        }
        if (!started) {
            started = true;
            // Any earlier runnable is removed before a new one replaces it, so this view keeps at
            // most one delayed task queued. new Handler() binds to the calling thread's Looper; if
            // that throws, the error is only logged and started stays true, so later calls skip
            // this block until stopCountdown.
            try {
                if (handler != null && delayRunnable != null) {
                    handler.removeCallbacks(delayRunnable);
                }
                delayRunnable = new AdNetworkNames(this);
                handler = new Handler();
                // Delay in milliseconds: the listener's value, or 3000 when no listener is set.
                int delay = adListener != null ? adListener.getRetryDelay() : 3000;
                handler.postDelayed(delayRunnable, delay);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }
        // Reported on every call, not only on the first start.
        if (adListener != null) {
            adListener.reportShow();
        }
    }

    @Override
    public void resetCallback() {
        if (downloadBtnView != null) {
            // Replaces any previous button callback with an empty one that overrides no methods.
            downloadBtnView.setCallback(new NovelAdInnerDownloadBtnView.Callback() {});
        }
    }

    @Override
    public void stopCountdown() {
        // Clearing started lets the next startCountdown post a fresh runnable.
        started = false;
        if (adListener != null) {
            adListener.reportTitleExposure();
        }
        if (handler != null && delayRunnable != null) {
            handler.removeCallbacks(delayRunnable);
        }
        // Because the handler is nulled after the removal, a repeated stop skips the removal.
        handler = null;
        if (downloadBtnView != null) {
            downloadBtnView.onHide();
        }
    }

    public NovelAdInnerDownloadView bindController(DownloadController controller) {
        if (downloadBtnView != null && controller != null) {
            downloadBtnView.setDownloadController(controller);
            // The controller is attached to the button before toggleDownload is called on it; when
            // either the button or the controller is null, nothing is bound.
            controller.toggleDownload();
            downloadBtnView.setButtonEventListener(new NovelAdInnerDownloadBtnView.ButtonEventListener() {
                @Override
                public void onButtonExposure() {
                    if (adListener != null) {
                        adListener.reportButtonExposure();
                    }
                }

                @Override
                public void onButtonClick() {
                    if (adListener != null) {
                        adListener.onSubTitleClick();
                    }
                }
            });
        }
        return this;
    }
}
