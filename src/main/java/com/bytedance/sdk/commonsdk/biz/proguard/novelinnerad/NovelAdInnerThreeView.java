/*
 * Builds a three-image ad card with a title, three images and a sign line, and passes user actions
 * and exposure events to one AdExposureTracker. Chained setters fill the views that findViews
 * found. When a view is missing, text is dropped, but image URLs are still kept so refreshImages
 * can reload them later. onClick maps the tapped view to a tracker callback, and startCountdown
 * and stopCountdown flip the shared started flag that the subclass also uses. The tracker is read
 * when each event fires, so setAdListener may be called in any order relative to the other
 * setters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

import android.annotation.SuppressLint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdImageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.encourage.AdExposureTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.example.novelaarmerge.R;

/**
 * 3图样式基础实现──兼容普通和下载
 */
@SuppressLint("ViewConstructor")
public class NovelAdInnerThreeView extends NovelAdInnerBaseView {
    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView image1;
    public NovelContainerImageView image2;
    public NovelContainerImageView image3;
    public NovelAdInnerSignView signView;

    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;

    public AdExposureTracker adListener;

    public NovelAdInnerThreeView(boolean readerDb) {
        // Passes the application context and a null attribute set to the base view.
        super(AppHelper.getAppContext(), null, readerDb);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_three;
    }

    @Override
    public void findViews() {
        // Each lookup may return null if the layout lacks that id; every later use of these fields
        // in this class checks for null or compares by identity.
        titleView = findViewById(R.id.inner_ad_title);
        image1 = findViewById(R.id.inner_ad_image_1);
        image2 = findViewById(R.id.inner_ad_image_2);
        image3 = findViewById(R.id.inner_ad_image_3);
        signView = findViewById(R.id.inner_ad_sign);
    }

    @Override
    public void bindClickListeners() {
        // The card itself is registered too; its taps fall through onClick to onHotAreaClick.
        setOnClickListener(this);
        if (titleView != null)
            titleView.setOnClickListener(this);
        if (image1 != null)
            image1.setOnClickListener(this);
        if (image2 != null)
            image2.setOnClickListener(this);
        if (image3 != null)
            image3.setOnClickListener(this);
    }

    public NovelAdInnerThreeView setTitle(String title) {
        if (titleView != null) {
            titleView.setTitle(title);
        }
        return this;
    }

    public NovelAdInnerThreeView setImageUrl1(String url) {
        // The URL is stored before the null check so refreshImages can reuse it. For example, if
        // image1 is missing, the url is still kept, nothing is loaded, and this is returned.
        this.imageUrl1 = url;
        if (image1 != null) {
            AdImageHelper.loadImage(image1, url, !mReaderDb);
        }
        return this;
    }

    public NovelAdInnerThreeView setImageUrl2(String url) {
        this.imageUrl2 = url;
        if (image2 != null) {
            AdImageHelper.loadImage(image2, url, !mReaderDb);
        }
        return this;
    }

    public NovelAdInnerThreeView setImageUrl3(String url) {
        this.imageUrl3 = url;
        if (image3 != null) {
            AdImageHelper.loadImage(image3, url, !mReaderDb);
        }
        return this;
    }

    public NovelAdInnerThreeView setAdListener(AdExposureTracker listener) {
        this.adListener = listener;
        return this;
    }

    public NovelAdInnerThreeView setSignText(String text) {
        if (signView != null) {
            // The anonymous listener reads adListener at click time, not when it is set, so a
            // tracker installed later still gets sign clicks; with no tracker the clicks are
            // ignored.
            signView.setText(text).setOnSignClickListener(new NovelAdInnerSignView.OnSignClickListener() {
                @Override
                public void onHotAreaClick() {
                    if (adListener != null) {
                        adListener.onHotAreaClick();
                    }
                }
                @Override
                public void onUserNameClick() {
                    if (adListener != null) {
                        adListener.onUserNameClick();
                    }
                }
            });
        }
        return this;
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
        // Only the first start flips the flag, but the show is reported on every call.
        if (!started) {
            started = true;
        }
        if (adListener != null)
            adListener.reportShow();
    }

    @Override
    public void resetCallback() {

    }

    @Override
    public void stopCountdown() {
        // Each stop reports a title exposure, even when no start came before it.
        started = false;
        if (adListener != null) {
            adListener.reportTitleExposure();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == titleView) {
            if (adListener != null) {
                adListener.onTitleClick();
            }
        } else if (view == image1) {
            if (adListener != null) {
                adListener.onImageClick();
            }
        } else if (view == image2) {
            if (adListener != null) {
                adListener.onImageClick();
            }
        } else if (view == image3) {
            if (adListener != null) {
                adListener.onImageClick();
            }
        } else {
            if (adListener != null) {
                adListener.onHotAreaClick();
            }
        }
    }

    @Override
    public boolean isInteractive() {
        return true;
    }
}
