package com.baidu.searchbox.novel.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ConfigActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.AdVideoEventCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.listeners2.JiliVideoEventCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;
import com.example.novelaarmerge.R;

import novelreader.core.sdk.module.player.state.PlayState;
import app.novel.core.media.stats.entrance.AdEntrance;
import app.ad.model.AdInfo2;
import app.ad.model.AdResponse;

public class NovelAdJiliVideoActivity extends ConfigActivity {

    public String callback;
    public int reward;
    public int chapterPrice;
    public int sourceInvokeEncourageVideo;
    public String bookId;
    public String chapterId;
    public String signAdReward;
    public String ubcValue;
    public AdResponse adResponse;
    public AdInfo2 noAdEncourageInfo;

    public NovelAdJiliVideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a ready app context the screen ends before any field is read or the layout is
        // set, so videoView stays null and onDestroy skips its teardown.
        if (!checkAppReady()) {
            finish();
            return;
        }

        //阅读页正在播放或处于暂停播放状态时，先停止播放
        if (ReaderManager.getInstance().getIsPlaying() ||
                ReaderManager.getInstance().playState ==
                        PlayState.PAUSE_PLAYING) {
            // Stopped here, before the video view exists, so reader audio never overlaps the ad
            // playback.
            ReaderVoiceController.getInstance().stop();

        }

        Intent intent = getIntent();
        if (intent != null) {
            callback = intent.getStringExtra("callback");
            bookId = intent.getStringExtra("bookid");
            chapterId = intent.getStringExtra("chapterID");
            signAdReward = intent.getStringExtra("sign_ad_reward");
            // Int extras default to 0 when absent, which matches no source branch below: nothing
            // is set on the view, but the entrance is still reported.
            reward = intent.getIntExtra("reward", 0);
            sourceInvokeEncourageVideo = intent.getIntExtra("source_invoke_encourage_video", 0);
            chapterPrice = intent.getIntExtra("chapter_price", 0);
            ubcValue = intent.getStringExtra("ubcValue");
            adResponse = (AdResponse) intent
                    .getSerializableExtra("novel_ad_video_info");
            noAdEncourageInfo = (AdInfo2) intent
                    .getSerializableExtra("no_ad_invoke_encourage_video_data_info");
        }

        setContentView(R.layout.activity_jili_video_player);
        videoView = (NovelAdJiliVideoView) findViewById(R.id.novel_ad_jili_video_view);

        // 按调用来源处理
        if (sourceInvokeEncourageVideo == 1000) {
            if (adResponse != null) {
                // Posted to the main thread rather than applied inline, because the runnable
                // touches videoView.
                NovelUtils.runOnMainThread(
                        new VideoInfoRunnable(adResponse));
                NovelUtils.putWithSink(this, NovelAdJiliVideoView.PlayerStateListener.class
                        , new JiliVideoEventCallback(this));
            } else {
                // 没有广告信息时请求激励视频
                RewardManager.getInstance().requestReward(new AdVideoEventCallback(this),
                        chapterPrice,
                        null,
                        null,
                        false);
                NovelUtils.putWithSink(this, NovelAdJiliVideoView.PlayerStateListener.class
                        , new JiliVideoEventCallback(this));
            }
        } else if (sourceInvokeEncourageVideo == 2000) {
            if (noAdEncourageInfo != null
                    && videoView != null) {
                videoView.setAdInfo(noAdEncourageInfo);
            }
        } else if (sourceInvokeEncourageVideo == 4000
                || sourceInvokeEncourageVideo == 6000) {
            if (noAdEncourageInfo != null
                    && videoView != null) {
                videoView.setAdInfo(noAdEncourageInfo);
            }
        } else if (sourceInvokeEncourageVideo == 5000
                || sourceInvokeEncourageVideo == 7000) {
            if (noAdEncourageInfo != null
                    && videoView != null) {
                videoView.setAdInfo(noAdEncourageInfo);
            }
        } else if (sourceInvokeEncourageVideo == 3000) {
            // Close tips, reward URL, source page and the click event all depend on the ad info
            // being present; with no info nothing is set or reported.
            if (noAdEncourageInfo != null
                    && videoView != null) {
                videoView.setAdInfo(noAdEncourageInfo);
                videoView.setCloseTips(signAdReward);
                videoView.setRewardUrl(callback);
                videoView.setFromPage(ubcValue);
                // UBC上报
                EventLogger.logEvent(AdUtils.getReadModeTag(true),
                        "click", "afd",
                        "1313", null, null, "encourage");
            }
        }

        // Reported for every source, including ones where no ad info was applied.
        AdEventDispatcher.reportEntrance(AdEntrance.ENTRANCE);
    }

    public static String getBookId(NovelAdJiliVideoActivity activity) {
        return activity.bookId;
    }

    /**
     * Whether the answer's video was set on the view.
     */
    public static boolean tryApplyVideoInfo(NovelAdJiliVideoActivity activity, AdResponse adResponse) {
        return activity.applyVideoInfo(adResponse);
    }

    public static int getReward(NovelAdJiliVideoActivity activity) {
        return activity.reward;
    }

    public static String getChapterId(NovelAdJiliVideoActivity activity) {
        return activity.chapterId;
    }

    public static NovelAdJiliVideoView getVideoView(NovelAdJiliVideoActivity activity) {
        return activity.videoView;
    }

    public class RefreshViewRunnable implements Runnable {

        public RefreshViewRunnable(AdVideoEventCallback adVideoEventCallback) {

        }

        @Override
        public void run() {
            if (null != videoView) {
                videoView.showLoadError();
            }
        }
    }

    public class VideoInfoRunnable implements Runnable {
        public AdResponse adResponse;

        public VideoInfoRunnable(AdResponse adResponse) {
            this.adResponse = adResponse;
        }

        @Override
        public void run() {
            //刷新广告视图
            if (!tryApplyVideoInfo(NovelAdJiliVideoActivity.this, adResponse) && null != videoView) {
                videoView.showLoadError();
            }
        }
    }

    public final boolean applyVideoInfo(AdResponse adResponse) {
        if (adResponse.ad != null) {
            // The view plays the answer's video; its end earns the reward (JiliVideoPlayer).
            if (videoView != null) {
                videoView.setAdInfo(adResponse.ad);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (videoView != null) {
            videoView.setCloseAdFlag(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the check in onCreate, so a screen that finished early does not unregister or
        // destroy a player it never set up.
        if (checkAppReady()) {
            if (videoView != null) {
                videoView.destroyPlayer();
            }
            CacheFactory.getInstance().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resumeAd();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.pauseAd();
        }
    }
}
