/*
 * A compact inner ad view with title, image and sign children, built on the application context
 * with no XML attributes. Taps on the root, title and image all reach onClick, which maps each to
 * an AdExposureTracker event. It runs no timer: start and stop only flip started and report
 * events.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import android.annotation.SuppressLint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.encourage.AdExposureTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdImageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class AdInnerSmallView extends NovelAdInnerBaseView {

    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView;
    public NovelAdInnerSignView signView;

    public String tagText;
    /**
     * Receives every click and exposure event; each use null-checks it, so a view without a
     * listener stays silent.
     */
    public AdExposureTracker listener;

    public AdInnerSmallView(boolean readerDb) {
        super(AppHelper.getAppContext(), null, readerDb);
    }

    public static AdExposureTracker getListener(AdInnerSmallView smallView) {
        return smallView.listener;
    }

    @Override
    public void bindClickListeners() {
        setOnClickListener(this);

        if (this.titleView != null)
            this.titleView.setOnClickListener(this);

        if (imageView != null)
            imageView.setOnClickListener(this);
    }

    @Override
    public void bindDetailListener() {
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_small;
    }

    @Override
    public void onClick(View v) {
        // Identity comparison against the found children; any other view, including the root
        // itself, counts as a hot-area click.
        if (v == titleView) {
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (v == imageView) {
            if (listener != null) {
                listener.onImageClick();
            }
        } else {
            if (listener != null) {
                listener.onHotAreaClick();
            }
        }
    }

    @Override
    public boolean shouldLoadImage() {
        return true;
    }

    @Override
    public void reloadImage() {
        // Night mode is refreshed before the load, and tagText is passed as the image source with
        // the inverse of mReaderDb.
        NightModeHelper.refreshNightMode();
        if (imageView != null) {
            AdImageHelper.loadImage(imageView, tagText, !mReaderDb);
        }
    }

    @Override
    public void findViews() {
        // A missing id leaves a field null, which the null checks elsewhere tolerate.
        titleView = findViewById(R.id.inner_ad_title);
        imageView = findViewById(R.id.inner_ad_image);
        signView = findViewById(R.id.inner_ad_sign);
    }

    @Override
    public void startCountdown() {
        // reportShow below fires on every call, not just the first.
        if (!started) {
            started = true;
        }

        if (listener != null) {
            listener.reportShow();
        }
    }

    @Override
    public void stopCountdown() {
        this.started = false;
        if (listener != null) {
            listener.reportTitleExposure();
        }
    }
}
