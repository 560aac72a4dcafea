/*
 * Large inner ad card made of a title, an image, a detail button and a sign view. The chained
 * setters pass content to these child views. Clicks, show and title exposure go to an
 * AdExposureTracker. startCountdown posts a DelayedTitleTask that later resets the detail button's
 * style. stopCountdown cancels that task, reports exposure and starts the button's intro
 * animation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdImageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.encourage.AdExposureTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class NovelAdInnerLargeView extends NovelAdInnerBaseView {

    public NovelAdInnerTitleView titleView;

    public NovelContainerImageView imageView;

    public NovelAdInnerDetailBtnView detailBtnView;

    public NovelAdInnerSignView signView;

    public AdExposureTracker listener;
    public String imageUrl;


    public NovelAdInnerLargeView(boolean mReaderDb) {
        super(AppHelper.getAppContext(), null, mReaderDb);
    }

    /**
     * Static accessor used by DelayedTitleTask; it returns null until findViews has found the
     * button.
     */
    public static NovelAdInnerDetailBtnView getDetailBtnView(NovelAdInnerLargeView view) {
        return view.detailBtnView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large;
    }

    @Override
    public boolean isValidAd() {
        // Always true, so shouldLoadContent depends only on shouldLoadImage and isInteractive,
        // which default to true.
        boolean res = true;
        return res;
    }


    @Override
    public void findViews() {
        titleView = findViewById(R.id.inner_ad_title);
        imageView = findViewById(R.id.inner_ad_image);
        detailBtnView = findViewById(R.id.inner_detail_btn_view);
        signView = findViewById(R.id.inner_ad_sign);
    }


    @Override
    public void reloadImage() {
        if (imageView != null) {
            AdImageHelper.loadImage(imageView, imageUrl, !mReaderDb);
        }
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void bindClickListeners() {
        // The card itself is registered as well, so a click outside the three child views reaches
        // the last branch of onClick and is reported as a hot-area click; clicks on the sign view
        // go through the callback set in setSignText.
        setOnClickListener(this);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        if (detailBtnView != null) {
            detailBtnView.setOnClickListener(this);
        }
    }


    @Override
    public void bindDetailListener() {
        if (detailBtnView != null) {
            detailBtnView.OKtjBĘOKtjBԃĘ(new NovelAdInnerDetailBtnView.a0BA9su101a0BA9su9a4u101() {
            });
        }
    }


    @Override
    public void startCountdown() {
        // Repeated calls while started post nothing new, but reportShow below still runs on every
        // call: two starts with no stop between them leave one pending task and make two show
        // reports.
        if (!started) {
            started = true;
            try {
                if (handler != null && delayRunnable != null) {
                    handler.removeCallbacks(delayRunnable);
                }
                delayRunnable = new DelayedTitleTask(this);

                // new Handler() binds to the calling thread's Looper and throws if that thread has
                // none; the catch then only logs, and started stays true until stopCountdown.
                handler = new Handler();
                // The delay is in milliseconds: 3000, or the listener's getRetryDelay value when a
                // listener is set.
                int duration = 3000;
                if (listener != null) {
                    duration = listener.getRetryDelay();
                }
                handler.postDelayed(delayRunnable, duration);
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
        // Clearing started lets the next startCountdown post a new task; the pending task is
        // cancelled before the handler is dropped.
        started = false;
        if (listener != null) {
            listener.reportTitleExposure();
        }
        if (handler != null && delayRunnable != null) {
            handler.removeCallbacks(delayRunnable);
        }

        handler = null;
        if (detailBtnView != null) {
            detailBtnView.startIntroAnimation();
        }
    }


    public NovelAdInnerLargeView setImageUrl(String value) {
        // The URL is stored first so reloadImage can use it later even when the image view is not
        // found yet; every setter returns this so calls can be chained.
        imageUrl = value;
        if (imageView != null) {
            AdImageHelper.loadImage(imageView, imageUrl, !mReaderDb);
        }
        return this;
    }

    public NovelAdInnerLargeView setTitle(String value) {
        if (titleView != null) {
            titleView.uRdAeēuRdAe႖ē(value);
        }
        return this;
    }

    public NovelAdInnerLargeView setSignText(String signText) {
        if (signView != null) {
            // Both callbacks read the listener field when they fire, so a listener set after
            // setSignText is still used.
            signView.ICtYCnĔICtYCnǜĔ(signText)
                    .uRdAeēuRdAe႖ē(new NovelAdInnerSignView.a0BA9su101a0BA9su9a4u101() {

                        @Override
                        public void a() {
                            if (listener != null) {
                                listener.onHotAreaClick();
                            }
                        }

                        @Override
                        public void b() {
                            if (listener != null) {
                                listener.onUserNameClick();
                            }
                        }
                    });
        }
        return this;
    }


    public NovelAdInnerLargeView setListener(AdExposureTracker value) {
        listener = value;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, and nothing is reported when no listener is set.
        if (view == titleView) {
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (view == imageView) {
            if (listener != null) {
                listener.onImageClick();
            }
        } else if (view == detailBtnView) {
            if (listener != null) {
                listener.onButtonClick();
            }
        } else {
            if (listener != null) {
                listener.onHotAreaClick();
            }
        }
    }

}
