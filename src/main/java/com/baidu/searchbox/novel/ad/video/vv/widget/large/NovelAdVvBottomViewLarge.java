/*
 * Bottom bar of a video ad that shows an icon, a name, a title, and either a download button or a
 * detail button, and forwards taps to a ButtonDetail. bindData is the entry point. It stores the
 * icon mode flag and icon URL, fills in the texts, and picks a button by whether a
 * DownloadController is given. It then stores the click target and applies colours through
 * onWindowVisible. Later, onWindowVisible reloads the icon from the stored fields, and onClick
 * sends each tap to a callback chosen by which view was tapped.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.AdImageHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.ButtonDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.SimpleDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.adview4.BottomButtonListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adview4.BottomClickListener;
import com.example.novelaarmerge.R;

public class NovelAdVvBottomViewLarge extends BaseNovelCustomView implements View.OnClickListener {

    /**
     * Bitmap icon, used only when lastUpdateTime is true.
     */
    public ImageView mReaderDb;
    /**
     * Icon URL kept by bindData so onWindowVisible can load it again.
     */
    public String mPayManager;
    public NovelContainerImageView mReceiver;
    /**
     * Picks the icon view: true means mReaderDb through AdImageHelper, false means mReceiver
     * through setImageUrl.
     */
    public boolean lastUpdateTime;
    public TextView mCurrentBook;
    public NovelNoPaddingTextView mChapterInfo;
    /**
     * Target of every click callback; it is null until bindData, so any tap before then does
     * nothing.
     */
    public ButtonDetail mPayPreviewManager;
    public NovelAdVvBottomDetailBtnView mReadState;
    public NovelAdVvBottomDownloadBtnView mDownloadBtnView;

    public NovelAdVvBottomViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttributesParsed(AttributeSet attrs) {
    }

    @Override
    public boolean shouldHandleClick() {
        return true;
    }

    @Override
    public void onAnimationEnd() {
    }

    /**
     * Only visible buttons are touched, so the button that bindData did not choose is left as it
     * is.
     */
    public void resetButtonStates() {
        if (mReadState != null && mReadState.getVisibility() == View.VISIBLE) {
            mReadState.playIntroAnimation();
        }
        if (mDownloadBtnView != null && mDownloadBtnView.getVisibility() == View.VISIBLE) {
            mDownloadBtnView.resetInstallState();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_ad_vv_bottom_large;
    }

    @Override
    public void onWindowVisible() {
        boolean isNightMode = NightModeHelper.isNightMode();
        // The bitmap branch loads even an empty URL, while the container branch skips an empty one
        // and leaves that view's state as it was.
        if (lastUpdateTime) {
            if (mReaderDb != null) {
                AdImageHelper.loadImageSimple(mReaderDb, mPayManager);
                mReaderDb.setVisibility(View.VISIBLE);
            }
        } else {
            if (mReceiver != null && !TextUtils.isEmpty(mPayManager)) {
                mReceiver.setImageUrl(mPayManager);
                mReceiver.setVisibility(View.VISIBLE);
            }
        }
        if (mCurrentBook != null) {
            mCurrentBook.setTextColor(isNightMode ? 0xFF999999 : 0xFFFFFFFF);
        }
        if (mChapterInfo != null) {
            mChapterInfo.setTextColor(isNightMode ? 0x7fffffff : 0xFFFFFFFF);
        }
    }

    @Override
    public void bindViews() {
        mReaderDb = findViewById(R.id.iv_icon_bitmap);
        mReceiver = findViewById(R.id.sdv_icon);
        mCurrentBook = findViewById(R.id.tv_name);
        mChapterInfo = findViewById(R.id.tv_title);
        mReadState = findViewById(R.id.bottom_detail_btn_view);
        mDownloadBtnView = findViewById(R.id.bottom_download_btn_view);
    }

    @Override
    public void onClick(View v) {
        // The view is matched by identity. The icon, name and title each have their own callback.
        // Any other view, such as the whole bar registered in onViewAttached, counts as the hot
        // area.
        if (v == null) {
            return;
        }
        if (v == mReceiver) {
            if (mPayPreviewManager != null) {
                mPayPreviewManager.clickIcon();
            }
        } else if (v == mCurrentBook) {
            if (mPayPreviewManager != null) {
                mPayPreviewManager.clickUserName();
            }
        } else if (v == mChapterInfo) {
            if (mPayPreviewManager != null) {
                mPayPreviewManager.clickTitle();
            }
        } else {
            if (mPayPreviewManager != null) {
                mPayPreviewManager.clickHotArea();
            }
        }
    }

    @Override
    public void onViewAttached() {
        // The three children are used without null checks, so bindViews must already have found
        // them in the layout.
        this.setOnClickListener(this);
        mReceiver.setOnClickListener(this);
        mCurrentBook.setOnClickListener(this);
        mChapterInfo.setOnClickListener(this);
    }

    /**
     * Example: with a non-null controller, the download button gets the controller, retry and
     * state listeners, and is shown. The detail button is not touched and keeps whatever
     * visibility it already had.
     */
    public void bindData(boolean lastUpdateTime, String imgUrl, String title, String chapterTitle,
                         DownloadController controller, SimpleDetail detail,
                         ButtonDetail payManger,
                         NovelAdInnerDetailBtnView.DetailListener detailListener,
                         NovelAdVvBottomDownloadBtnView.DownloadStateListener mDownloadListener) {
        this.lastUpdateTime = lastUpdateTime;
        this.mPayManager = imgUrl;

        // The same icon choice runs again in the onWindowVisible call at the end, so each bind
        // loads the icon twice.
        if (lastUpdateTime) {
            if (mReaderDb != null) {
                AdImageHelper.loadImageSimple(mReaderDb, imgUrl);
                mReaderDb.setVisibility(View.VISIBLE);
            }
        } else {
            if (mReceiver != null && !TextUtils.isEmpty(imgUrl)) {
                mReceiver.setImageUrl(imgUrl);
                mReceiver.setVisibility(View.VISIBLE);
            }
        }

        if (mCurrentBook != null) {
            mCurrentBook.setText(title);
        }
        if (mChapterInfo != null) {
            mChapterInfo.setTextNoPadding(chapterTitle);
        }

        if (controller != null) {
            if (mDownloadBtnView != null) {
                mDownloadBtnView.setClickCallback(controller);
                // toggleDownload is called on every bind that has a controller, right after the
                // controller becomes the button's click callback.
                controller.toggleDownload();
                mDownloadBtnView.setRetryListener(new BottomButtonListener(this, detail));
                mDownloadBtnView.setDownloadListener(mDownloadListener);
                mDownloadBtnView.setVisibility(View.VISIBLE);
            }
        } else {
            // With no controller, the detail button gets a click listener built from this view and
            // detail, plus the given DetailListener.
            if (mReadState != null) {
                this.mReadState.setOnClickListener(new BottomClickListener(this, detail));
                mReadState.setDetailListener(detailListener);
                mReadState.setVisibility(View.VISIBLE);
            }
        }

        // The click target is replaced only after the buttons are wired; from here on, onClick
        // forwards to the new ButtonDetail.
        mPayPreviewManager = payManger;
        // Colours and the icon are applied before the bar itself is made visible.
        onWindowVisible();
        setVisibility(View.VISIBLE);
    }
}
