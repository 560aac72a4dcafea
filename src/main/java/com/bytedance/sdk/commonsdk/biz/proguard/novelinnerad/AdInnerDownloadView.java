/*
 * An inner ad view that adds a download button to the large ad layout. It inflates its own layout,
 * routes taps on the root, title, image and detail button back to itself, and forwards
 * download-button callbacks to the inherited listener. startCountdown and stopCountdown work as a
 * pair around the inherited started flag, handler and delayRunnable: a start schedules one delayed
 * ComposeRefreshTask, and a stop cancels it and drops the handler. bindDownloadTask only has an
 * effect after findViews has found the button.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdImageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class AdInnerDownloadView extends NovelAdInnerLargeView {

    public NovelAdInnerDownloadBtnView downloadBtnView;

    public AdInnerDownloadView(boolean readerDb) {
        super(readerDb);
    }

    /**
     * Static accessor for the button field; it dereferences its argument, so a null view throws
     * NullPointerException.
     */
    public static NovelAdInnerDownloadBtnView getDownloadBtnView(AdInnerDownloadView downloadView) {
        return downloadView.downloadBtnView;
    }

    @Override
    public void bindClickListeners() {
        setOnClickListener(this);

        if (this.titleView != null)
            this.titleView.setOnClickListener(this);

        if (imageView != null)
            imageView.setOnClickListener(this);

        if (detailBtnView != null)
            detailBtnView.setOnClickListener(this);
    }

    @Override
    public void bindDetailListener() {
        if (detailBtnView != null) {
            // Detail-button events go to a listener that holds this view, while the download
            // button gets an anonymous callback that overrides nothing.
            detailBtnView.OKtjBĘOKtjBԃĘ(new NovelAdInnerLargeViewDetailListener(this));
        }
        if (downloadBtnView != null) {
            downloadBtnView.RkyixĦRkyixའĦ(new NovelAdInnerDownloadBtnView.a0BA9su101a0BA9su9a4u101() {});
        }
    }

    @Override
    public void reloadImage() {
        if (imageView != null) {
            AdImageHelper.loadImage(imageView, imageUrl, !mReaderDb);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large_download;
    }

    @Override
    public void findViews() {
        super.findViews();
        // The parent's lookups run first; if the layout lacks this id the field stays null and
        // every download-button call in this class is skipped.
        downloadBtnView = findViewById(R.id.inner_download_btn_view);
    }

    public void setDownloadListener(InnerDownloadListener listener) {
        if (downloadBtnView != null) {
            downloadBtnView.qMPweĩqMPweށĩ(listener);
        }
    }

    /**
     * Returns this so calls can be chained; a null task or a missing button leaves the view
     * unchanged but still returns it.
     */
    public AdInnerDownloadView bindDownloadTask(DownloadController task) {
        if (this.downloadBtnView != null && task != null) {
            downloadBtnView.UfdQ2ħUfdQ2Վħ(task);
            downloadBtnView.xfng6Ĩxfng6अĨ(new NovelAdInnerDownloadBtnView.pv4ItZu102pv4ItZu792u102() {
                @Override
                public void a() {
                    // listener is read when the callback fires, not when it is bound, so a
                    // listener set later is still reached.
                    if (listener != null) {
                        listener.reportButtonExposure();
                    }
                }

                @Override
                public void b() {
                    if (listener != null) {
                        listener.onSubTitleClick();
                    }
                }
            });
        }
        return this;
    }

    @Override
    public void startCountdown() {
        if (downloadBtnView != null) {
            downloadBtnView.sdE0CđsdE0Cමđ();
        }

        // Only the first start after a stop schedules a refresh; repeated starts just report
        // another show.
        if (!started) {
            started = true;
            try {
                if (this.handler != null && this.delayRunnable != null) {
                    // Cancels a refresh still pending on the previous handler before replacing
                    // both, so the old one does not also fire.
                    this.handler.removeCallbacks(this.delayRunnable);
                }

                delayRunnable = new ComposeRefreshTask(this);
                // new Handler() binds to the calling thread's Looper and throws if that thread has
                // none; the catch logs it, and started stays true.
                this.handler = new Handler();
                // Delay in milliseconds: with a listener returning 5000 the refresh runs 5 s after
                // this call, and without one after 3 s.
                int warp = 3000; //默认是3s

                if (listener != null)
                    warp = listener.getRetryDelay();

                handler.postDelayed(delayRunnable, warp);
            } catch (Exception e) {
                NovelLog.logErrorMessage(e.toString());
            }
        }

        if (listener != null) {
            listener.reportShow();
        }
    }

    @Override
    public void stopCountdown() {
        // Clearing the flag lets the next startCountdown schedule a refresh again.
        this.started = false;
        if (listener != null) {
            listener.reportTitleExposure();
        }

        if (handler != null && delayRunnable != null) {
            handler.removeCallbacks(delayRunnable);
        }
        handler = null;

        if (this.downloadBtnView != null) {
            this.downloadBtnView.HAPd9dĞHAPd9dഺĞ();
        }
    }
}
