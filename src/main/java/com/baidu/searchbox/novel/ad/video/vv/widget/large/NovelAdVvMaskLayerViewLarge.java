/*
 * A mask layer drawn over a video ad. Tapping its voice control unmutes the player, and tapping
 * anywhere else opens the ad's landing or detail URL and reports the click through mReadState.
 * scheduleCardShow arms two delayed tasks: one at 3 s runs a MaskLayerRunnable, and one at 7.5 s
 * shows the bottom card and fades the bottom bar out. onRelease cancels whichever task is still
 * pending. The public fields mReadState, lastUpdateTime, mPayManager and buttonDetail are never
 * assigned in this class, so they must be set from outside before clicks or the delayed tasks need
 * them.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvRemainTimeView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvVoiceView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.cardanim.CardShowController;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.ButtonDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.SimpleDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.adview4.MaskLayerRunnable;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelvideoad.NovelAdVvController;
import com.bytedance.sdk.commonsdk.biz.proguard.voicestat.VoiceStatHelper;
import com.example.novelaarmerge.R;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageSource;

public class NovelAdVvMaskLayerViewLarge extends BaseNovelCustomView implements View.OnClickListener {

    /**
     * Handler and runnable for the 7.5 s card-show task, kept so that a new schedule or onRelease
     * can cancel it.
     */
    public Handler mNovelId;
    public Runnable mNovelDataManager;
    /**
     * Ad detail whose URLs and report methods drive onClick. While it is null, non-voice clicks do
     * nothing and the voice click skips reporting.
     */
    public SimpleDetail mReadState;

    /**
     * Handler and runnable for the 3 s MaskLayerRunnable task, cancelled the same way as the card
     * task.
     */
    public Runnable mCurrentRecord;
    public Handler mPayPreviewManager;
    public ButtonDetail buttonDetail;
    /**
     * Drives the card animation when the 7.5 s task runs. If it is null, that task does nothing.
     */
    public CardShowController mPayManager;
    /**
     * Player whose position and duration decide which URL a click opens. If it is null, both count
     * as 0.
     */
    public NovelBaseVideoPlayer lastUpdateTime;

    public NovelAdVvVoiceView mReceiver;
    public ImageView mReaderDb;
    public NovelAdVvBottomViewLarge mCurrentBook;
    public NovelAdVvCardViewLarge mChapterInfo;
    public NovelAdVvMaskLayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        mReaderDb = findViewById(R.id.iv_play_icon);
        mReceiver = findViewById(R.id.voice_view);
        NovelAdVvRemainTimeView mTime = findViewById(R.id.video_remain_time_view);
        mCurrentBook = findViewById(R.id.mask_bottom_view);
        mChapterInfo = findViewById(R.id.mask_bottom_card);

        // The 750 ms transition animates children of the card layout as they appear or disappear.
        // It matches the 750 ms alpha fades used in scheduleCardShow.
        RelativeLayout mSwitchEvent = findViewById(R.id.mask_bottom_card_layout);
        if (mSwitchEvent != null) {
            LayoutTransition switchEvent = new LayoutTransition();
            switchEvent.setDuration(750);
            mSwitchEvent.setLayoutTransition(switchEvent);
        }
    }

    @Override
    public void parseAttributes(AttributeSet attributeSet) {
    }

    @Override
    public void onPreInflate() {

    }

    @Override
    public boolean isNightModeSupported() {
        return true;
    }

    @Override
    public void onRelease() {
        // Cancels both delayed tasks so that neither runs after the view is released.
        if (mPayPreviewManager != null && mCurrentRecord != null) {
            mPayPreviewManager.removeCallbacks(mCurrentRecord);
        }
        if (mNovelId != null && mNovelDataManager != null) {
            mNovelId.removeCallbacks(mNovelDataManager);
        }
        setOnClickListener(this);
        if (mReceiver != null) {
            mReceiver.setOnClickListener(this);
        }
    }

    @Override
    public void updateTheme() {
        boolean night = isNightMode();
        if (mReaderDb != null) {
            mReaderDb.setImageResource(night ? R.drawable.novel_ic_video_play_icon_night : R.drawable.novel_ic_video_play_icon_day);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_mask_layer_large;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Voice branch: resets the shared voice state, clears the static mute flag and pushes the
        // change into the attached player.
        if (v == mReceiver) {
            if (lastUpdateTime != null) {
                NovelBaseVideoPlayer.resetVoiceState();
                // the voice opens: this player plays with sound
                NovelBaseVideoPlayer.muted = false;
                lastUpdateTime.syncPlayerState();
            }
            // Runs even without a player, so the voice control is always released after a tap.
            releaseVoiceView();
            if (mReadState != null) {
                VoiceStatHelper.onVoiceOpened(lastUpdateTime);
                mReadState.reportClick("openvoice");
            }
        } else {
            if (mReadState != null) {
                // With no player both values stay 0, and 0 * 2 > 0 is false, so a live ad with no
                // userName falls to the pageUrl branch.
                int position = 0;
                int duration = 0;
                if (lastUpdateTime != null) {
                    position = lastUpdateTime.getPlayPosition();
                    duration = lastUpdateTime.getDuration();
                }
                VideoAdInfo adInfo = mReadState.adInfo;
                NovelAdVvController.setControlsVisible(false);
                NovelAdVvController.reportPlayEvent(InfoType.BUTTON);
                // For live ads, a non-empty userName always wins. Otherwise playback progress
                // chooses between the title URL and pageUrl.
                if (mReadState.detailConfig != null && mReadState.detailConfig.isAdLive) {
                    if (TextUtils.isEmpty(mReadState.userName)) {
                        // past half of the video the detail page is opened instead of the ad page
                        if (position * 2 > duration) {
                            if (!TextUtils.isEmpty(mReadState.title)) {

                                NovelAdUtils.openExternalUrl(mReadState.title);
                            }
                            // Reported even when title is empty and nothing was opened.
                            mReadState.reportClick("addetailurl");
                        } else {
                            // Returning here skips reportDetailClick, so a click with no URL to
                            // open sends no detail report.
                            if (TextUtils.isEmpty(mReadState.pageUrl)) {
                                return;
                            }
                            NovelAdUtils.openExternalUrl(mReadState.pageUrl);
                            mReadState.reportClick("adurl");
                        }
                    } else {
                        NovelAdUtils.openExternalUrl(mReadState.userName);
                        mReadState.reportClick("addetailurl");
                    }
                } else {
                    if (TextUtils.isEmpty(mReadState.userName)) {
                        // Non-live ads ignore playback progress: userName first, then pageUrl,
                        // otherwise nothing.
                        if (TextUtils.isEmpty(mReadState.pageUrl)) {
                            return;
                        }
                        NovelAdUtils.openExternalUrl(mReadState.pageUrl);
                        mReadState.reportClick("adurl");
                    } else {
                        NovelAdUtils.openExternalUrl(mReadState.userName);
                        mReadState.reportClick("addetailurl");
                    }
                }
                // Reached only when a branch did not return early.
                mReadState.reportDetailClick(PageSource.NOVELDETAIL, InfoType.VIDEO);
            }
        }
    }

    public void releaseVoiceView() {
        if (mReceiver != null) {
            mReceiver.release();
        }
    }

    /**
     * Restarts both timers from zero each time it is called. Any earlier pending tasks are
     * cancelled first, so at most one of each is waiting.
     */
    public void scheduleCardShow(final DownloadController controller) {
        try {
            if (mPayPreviewManager != null && mCurrentRecord != null) {
                mPayPreviewManager.removeCallbacks(mCurrentRecord);
            }
            mCurrentRecord = new MaskLayerRunnable(this);
            // new Handler() binds to the calling thread's Looper and throws on a thread without
            // one. That exception is logged by the catch below.
            mPayPreviewManager = new Handler();
            mPayPreviewManager.postDelayed(mCurrentRecord, 3000L);
            if (mNovelId != null && mNovelDataManager != null) {
                mNovelId.removeCallbacks(mNovelDataManager);
            }
            // The controller argument is captured here and used only when the task fires, 7.5 s
            // later.
            mNovelDataManager = new Runnable() {
                @Override
                public void run() {
                    // show bottom card
                    if (mPayManager != null && mChapterInfo != null) {
                        final NovelAdVvCardViewLarge cardView = mChapterInfo;
                        // Prepares, runs and shows the card animation before the card view is
                        // bound with the controller and buttonDetail.
                        mPayManager.prepare();
                        mPayManager.clickButton();
                        mPayManager.show();

                        cardView.bindCard(null, null, null, controller, buttonDetail,
                                new NovelAdInnerDetailBtnView.OnDetailBtnClickListener() {},
                                new NovelAdVvBottomDownloadBtnView.DownloadStateListener() {},
                                new NovelAdVvCardViewLarge.NovelAdVvCardListener() {
                                    @Override
                                    public void onCardClose() {
                                        // The card hid itself: the bottom bar fades back in.
                                        NovelAdUtils.animateAlpha(mCurrentBook, 0, 1, 750);
                                    }
                                });
                        // The bottom bar fades from opaque to transparent over 750 ms while the
                        // card appears. onCardClose reverses it from 0 to 1.
                        NovelAdUtils.animateAlpha(mCurrentBook, 1, 0, 750);
                    }
                }
            };
            mNovelId = new Handler();
            mNovelId.postDelayed(mNovelDataManager, 7500L);
        } catch (Exception ex) {
            NovelLog.logErrorMessage(ex.toString());
        }
    }
}
