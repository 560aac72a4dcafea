/*
 * Runs a full-screen rewarded video ad inside a RelativeLayout. init inflates the layout, creates
 * a JiliVideoPlayer for the hosting Activity and registers it with the reader session. setAdInfo
 * then starts playback and fills the bottom card (icon, title, rating, comment count, app info,
 * download button) from AdInfo2. For "check" ads, taps and upward swipes open the deeplink or URL
 * and report the click. Download ads get a button whose state changes are mapped to AdActionType
 * values. setCloseAdFlag either ends the ad (releasing the player, saving reward state per adType,
 * posting events, finishing the Activity) or shows a confirmation dialog that keeps the video
 * paused.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderManager;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.HotAreaClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.HotAreaAdClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.HotAreaTrackClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.IconClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.UsernameClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.HotAreaPlayerClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.HotAreaFallbackClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.DismissAndReportClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.NoOpClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.videoad.DownloadButtonClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.AppInfoBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.SpeakerRoleLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf2.TtsRewardCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.JiliVideoPlayer;
import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.AdStats;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;
import com.example.novelaarmerge.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.List;

import app.ad.model.AdInfo2;
import novelreader.core.sdk.module.tts.roles.model.TtsMultiRolesInfo;
import novelreader.core.sdk.module.tts.reward.EventPayload;
import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.AdScene;
import app.core.ad.ui.apk.action.state.ActionState;
import app.novel.ad.track.event.type.AdActionType;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;

public class NovelAdJiliVideoView extends RelativeLayout {
    /**
     * Becomes null after destroyPlayer or releasePlayer, so most methods check it before use; only
     * releasePlayer relies on the caller's check.
     */
    public JiliVideoPlayer player;
    public FrameLayout videoContainer;
    public NovelAdJiliVideoDownloadBtnView downloadButton;
    public NovelNetworkErrorView errorView;
    /**
     * Starts as a resource string in init and is replaced only by a non-empty setCloseTips value;
     * the close dialog shows it for adType 2000 and 3000.
     */
    public String closeTips;
    public Context adContext;
    /**
     * A new dialog is built on each showCloseTipsDialog; while it is showing, resumeAd does not
     * restart the video.
     */
    public Dialog closeDialog;
    public NovelContainerImageView videoBg;
    public LottieAnimationView guideView;
    public AdInfo2 adInfo;
    /**
     * Lets resumeAd log the show events on its first call only; init clears it.
     */
    public boolean impressionTracked;
    /**
     * Looked up in updateAdViews, so it stays null until ad data is set; resumeAd logs the card's
     * show event only when it is visible.
     */
    public ConstraintLayout bottomDialogView;
    /**
     * One of the two flags that let setCloseAdFlag act at all; with it set and closeConfirmed
     * false, a close shows the dialog instead of finishing.
     */
    public boolean finishOnClose;
    /**
     * Read by setCloseAdFlag: when true, a close ends the ad at once instead of asking first.
     */
    public boolean closeConfirmed = false;
    public String fromPage;
    public String rewardUrl;

    /**
     * Raw screen coordinates of the last ACTION_DOWN; dispatchTouchEvent compares them with the
     * ACTION_UP position to detect an upward swipe.
     */
    public int touchDownX;
    public int touchDownY;

    /**
     * Each constructor runs init and then updateAdViews. adInfo is still null at that point, so
     * updateAdViews returns at once, and the card is filled only once setAdInfo runs.
     */
    public NovelAdJiliVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        updateAdViews();
    }

    public NovelAdJiliVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        updateAdViews();
    }

    public NovelAdJiliVideoView(Context context) {
        super(context);
        init(context);
        updateAdViews();
    }

    /**
     * These static accessors return this view's fields as they are, with no copying or checks.
     */
    public static Dialog getCloseDialog(NovelAdJiliVideoView view) {
        return view.closeDialog;
    }

    public static AdInfo2 getAdInfo(NovelAdJiliVideoView view) {
        return view.adInfo;
    }

    public static String getFromPage(NovelAdJiliVideoView view) {
        return view.fromPage;
    }

    /**
     * downloadButton is assigned only by updateAdViews with ad data present, so before setAdInfo
     * this does nothing.
     */
    public static void clickDownloadButton(NovelAdJiliVideoView view) {
        NovelAdJiliVideoDownloadBtnView button = view.downloadButton;
        if (button != null) {
            button.performClick();
        }
    }

    public static Context getAdContext(NovelAdJiliVideoView view) {
        return view.adContext;
    }

    public static JiliVideoPlayer getPlayer(NovelAdJiliVideoView view) {
        return view.player;
    }

    public static String getRewardUrl(NovelAdJiliVideoView view) {
        return view.rewardUrl;
    }

    /**
     * The context is cast to Activity for the player here and later for finish(), so it must be an
     * Activity or construction throws ClassCastException.
     */
    public final void init(Context context) {
        adContext = context;
        RelativeLayout.inflate(context, R.layout.novel_ad_jili_video_layout, this);
        player = new JiliVideoPlayer((Activity) adContext);
        // The session releases it when the next reader opens (resetReaderState).
        com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession.getInstance().sessionPlayer = player;
        videoBg = (NovelContainerImageView) findViewById(R.id.video_bg);
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        errorView = (NovelNetworkErrorView) findViewById(R.id.no_data_error_view);
        // Stays hidden until showLoadError makes it visible.
        errorView.setVisibility(GONE);
        guideView = (LottieAnimationView) findViewById(R.id.novel_ad_jili_video_guide_view);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.video_seekbar);
        // The bar is display-only: it is neither clickable nor enabled, so the user cannot seek.
        // The player, which receives it below, drives its progress.
        progressBar.setClickable(false);
        progressBar.setEnabled(false);
        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.novel_bg_jili_video_progressbar));
        player.setProgressBar(progressBar);
        // This default tip holds until setCloseTips supplies a non-empty replacement.
        closeTips = context.getResources().getString(R.string.novel_no_ad_encourage_video_close_tips);
        impressionTracked = false;
    }

    /**
     * Sets the ad data, starts playback and fills the views.
     *
     * @param metaData
     */
    public void setAdInfo(AdInfo2 metaData) {
        // adInfo must be assigned before setStartPlayback, because that method checks the field,
        // not its argument, and returns early while the field is null.
        this.adInfo = metaData;
        this.setStartPlayback(metaData);
        // Runs after playback starts, so the video begins even if filling the card is slow.
        updateAdViews();
        // The player can already be null if the ad was released before new data arrived.
        if (player != null) {
            player.setAdInfo(adInfo);
            player.setStateListener(this);
            player.setStateListener(this);
        }
    }

    /** Handles a click on a "check" ad: opens its link and reports the click. */
    public void reportAdClick(InfoType interactionType) {
        // Only ads whose actionType is "check" react to clicks or swipes here. Nothing happens
        // before setAdInfo has been called.
        if (adInfo == null || !"check".equals(adInfo.operateType)) {
            return;
        }

        // Pauses first, so the video does not keep playing behind the page being opened.
        if (player != null && player.isAdPlaying()) {
            player.pause(true);
        }

        // A deeplink is preferred over operateUrl. If both are empty nothing opens, but the click
        // is still reported below.
        if (!TextUtils.isEmpty(adInfo.deeplink)) {
            ActivityStack.openLink(adContext, adInfo.deeplink);
        } else if (!TextUtils.isEmpty(adInfo.operateUrl)) {
            NovelUtility.openUrl(adContext, adInfo.operateUrl);
        }

        if (adInfo != null) {
            // interactionType tells a tap from a swipe; dispatchTouchEvent passes InfoType.SLIDE.
            AdStats.reportAction(adContext, AdScene.NAVIDEO, interactionType, adInfo.extraParams);
            EventLogger.logEvent(AdStats.getReadModeTag(true),
                    "click", "afd", AdStats.formatAdType(adInfo.adType), "addetailurl",
                    null, "encourage");
        }

        trackClicks();
    }

    public void setRewardUrl(String rewardUrl) {
        // Null or empty values are ignored and the previous URL stays. A valid value is also
        // forwarded to the player when one exists.
        if (!TextUtils.isEmpty(rewardUrl)) {
            this.rewardUrl = rewardUrl;
            if (player != null) player.setRewardUrl(rewardUrl);
        }
    }

    public void setFromPage(String fromPage) {
        // Same rule as setRewardUrl: empty input keeps the old value, and the player gets a copy
        // of any new one.
        if (!TextUtils.isEmpty(fromPage)) {
            this.fromPage = fromPage;
            if (player != null) player.setFromPage(fromPage);
        }
    }

    public void setCloseTips(String tips) {
        // Empty tips keep the current text, which is either the resource default from init or the
        // last non-empty value.
        if (!TextUtils.isEmpty(tips)) {
            this.closeTips = tips;
        }
    }

    public void trackImpressions() {
        // Without ad data there are no tracker lists to read.
        if (adInfo == null) {
            return;
        }
        List<String> impressionTrackers = adInfo.showUrls;
        if (impressionTrackers != null && impressionTrackers.size() > 0) {
            for (String url : adInfo.showUrls) {
            }
        }
    }

    public void trackClicks() {
        // Without ad data there are no tracker lists to read.
        if (adInfo == null) {
            return;
        }
        List<String> clickTrackers = adInfo.clickUrls;
        if (clickTrackers != null && clickTrackers.size() > 0) {
            for (String url : adInfo.clickUrls) {
            }
        }
    }

    public void pausePlayback() {
        // Pauses without checking isPlaying, unlike pauseAd, so it can be called in any player
        // state.
        if (player != null) {
            player.pause(true);
        }
    }

    /*** Resumes playback and reports the first show of the ad. */
    public void resumeAd() {
        // The video is not resumed while the close dialog is up. Returning to the screen with the
        // dialog open therefore keeps it paused until the user picks a button.
        if (player != null && !player.isPlaying() && (closeDialog == null || !closeDialog.isShowing())) {
            player.resume();
        }

        if (adInfo == null) {
            return;
        }

        // The flag is set before logging, so each show event is sent once per view, however often
        // the ad resumes.
        if (!impressionTracked) {
            impressionTracked = true;
            // Type 3000 logs its own show event; 1000 and 2000 log theirs in the switch; other
            // types log no type-specific show event here.
            if (adInfo.adType == 3000) {
                EventLogger.logEvent(AdStats.getReadModeTag(true), "show", "afd",
                        "1313", "addetailurl", null, "encourage");
            }
            switch (adInfo.adType) {
                case 1000: {
                    EventLogger.logEvent(AdStats.getReadModeTag(true), "show", "afd",
                            "913", null, null, "encourage");
                    break;
                }
                case 2000: {
                    EventLogger.logEvent(AdStats.getReadModeTag(true), "show", "afd",
                            "1086", null, null, "encourage");
                    break;
                }
            }

            // The card's show event is logged only if updateAdViews left the card visible at the
            // first resume.
            if (bottomDialogView != null && bottomDialogView.getVisibility() == VISIBLE) {
                EventLogger.logEvent(AdStats.getReadModeTag(true),
                        "show", "afd", AdStats.formatAdType(adInfo.adType),
                        null, null, "encourage");
            }
        }
        // This sits outside the impression guard, so the download tip is refreshed on every resume
        // of a download ad that has a URL.
        if ("download".equals(adInfo.operateType) && downloadButton != null && !TextUtils.isEmpty(adInfo.operateUrl)) {
            downloadButton.showDownloadTip(adInfo.operateUrl, adInfo.packageName);
        }
    }

    public void setFinishOnClose(boolean finishOnClose) {
        this.finishOnClose = finishOnClose;
    }

    public void setCloseAdFlag(boolean finishOnClose) {
        // Nothing happens unless the argument or the finishOnClose field is true. Passing true
        // forces a finishing close even when closeConfirmed is false.
        if (finishOnClose || this.finishOnClose) {
            // A null player means the ad was already released, so the only remaining step is to
            // finish the Activity.
            if (player == null) {
                if (adContext instanceof Activity) {
                    ((Activity) adContext).finish();
                }
                return;
            }
            // Example: the argument is false, finishOnClose is true and closeConfirmed is false;
            // the else branch then only pauses and asks.
            if (closeConfirmed || finishOnClose) {
                // releasePlayer does not check for null; the player was checked just above.
                releasePlayer();
                if (closeDialog != null) {
                    closeDialog.dismiss();
                    closeDialog = null;
                }
                // Type 2000 signals the earned reward through a RewardGrantEvent.
                if (adInfo!=null&&adInfo.adType == 2000) {
                    NovelUtils.postEvent(new RewardGrantEvent());
                }

                // Types 4000 and 6000 store an expiry time for the reward: now plus the payload's
                // duration. For example, a durationSeconds of 600 gives now + 600000 ms. 4000
                // looks up the payload by NovelUtility's current cid, and 6000 by the reader's
                // current chapter cid.
                if (adInfo != null && adInfo.adType == 4000) {
                    EventPayload eventPayload = TtsRewardCache.getPayload(NovelUtility.getCurrentCid());
                    if (eventPayload != null) {
                        long updateTime = System.currentTimeMillis();
                        long expireTime = eventPayload.durationSeconds * 1000L + updateTime;
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER")
                                .putLong("key_legal_tts_reward_play_expire_time", expireTime);
                    }
                }

                if (adInfo != null && adInfo.adType == 6000) {
                    EventPayload eventPayload = TtsRewardCache.getPayload(ReaderManager.getInstance().getCurrentChapterCid());
                    if (eventPayload != null) {
                        long updateTime = System.currentTimeMillis();
                        long expireTime = eventPayload.durationSeconds * 1000L + updateTime;
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER")
                                .putLong("key_legal_tts_reward_play_expire_time", expireTime);
                    }
                }

                // Types 5000 and 7000 store the role info's remaining total time instead of an
                // expiry time. They look up the cid the same way as 4000 and 6000.
                if (adInfo != null && adInfo.adType == 5000) {
                    TtsMultiRolesInfo multiRolesInfo = SpeakerRoleLoader.getRole(NovelUtility.getCurrentCid());
                    if (multiRolesInfo != null) {
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER")
                                .putLong("key_tts_multi_reward_total_left_time", multiRolesInfo.totalLeftTime);
                    }
                }

                if (adInfo != null && adInfo.adType == 7000) {
                    TtsMultiRolesInfo multiRolesInfo = SpeakerRoleLoader.getRole(ReaderManager.getInstance().getCurrentChapterCid());
                    if (multiRolesInfo != null) {
                        SharedPrefsProvider.getPrefs("NOVEL_SP_READER")
                                .putLong("key_tts_multi_reward_total_left_time", multiRolesInfo.totalLeftTime);
                    }
                }

                // Type 3000 posts the from page with autoOpen true; the close dialog's close
                // button posts the same event with false.
                if (adInfo!=null&&adInfo.adType == 3000) {
                    NovelUtils.postEvent(new UrlClickEvent(fromPage, true));
                }
                // The video ended complete: the screen it returns to hands the result on
                // (NovelUtility.checkVideoRewardState).
                NovelPrefs.saveEvaVideoState("complete");
                // The Activity is finished last, after every event has been posted and every
                // preference saved.
                if (adContext instanceof Activity) {
                    ((Activity) adContext).finish();
                }
            } else {
                // With no confirmation yet, the user is asked through the close dialog instead.
                showCloseTipsDialog();
            }
        }
    }

    public final void updateAdViews() {
        // Returns before any lookup when no ad is set; this is why the constructors' calls have no
        // effect.
        if (adInfo == null) {
            return;
        }

        // Night mode is read once per call, so the colors follow the mode at the time of the last
        // call.
        boolean isNight = NightModeHelper.isNightMode();
        // This and downloadButton below are stored in fields; resumeAd and clickDownloadButton
        // depend on these lookups.
        bottomDialogView = (ConstraintLayout) findViewById(R.id.ad_bottom_dialog_view);
        NovelContainerImageView adIcon = (NovelContainerImageView) findViewById(R.id.ad_icon);
        TextView adTitle = (TextView) findViewById(R.id.ad_title);
        TextView adContent = (TextView) findViewById(R.id.ad_content);
        TextView adRating = (TextView) findViewById(R.id.ad_rating);
        TextView commentNum = (TextView) findViewById(R.id.jili_ad_comment_num);
        NovelRatingStarView star = (NovelRatingStarView) findViewById(R.id.ad_rating_star);
        downloadButton = (NovelAdJiliVideoDownloadBtnView) findViewById(R.id.ad_go_download);


        adTitle.setTextColor(NovelAdUtils.getResColor(isNight ? R.color.novel_color_ffffffff: R.color.novel_color_000000_bookname));
        adContent.setTextColor(NovelAdUtils.getResColor(isNight ? R.color.novel_color_a6ffffff: R.color.novel_color_666666));
        adRating.setTextColor(NovelAdUtils.getResColor(isNight ? R.color.novel_color_a6ffffff: R.color.novel_color_969696));
        star.setStarDrawable(adContext.getResources().getDrawable(R.drawable.novel_jili_video_rate_star_color_d20));
        star.setGrayDrawable(adContext.getResources().getDrawable(R.drawable.novel_jili_video_rate_star_gray_d20));
        commentNum.setTextColor(NovelAdUtils.getResColor(isNight ? R.color.novel_color_a6ffffff: R.color.novel_color_969696));
        bottomDialogView.setBackground(adContext.getResources().getDrawable(isNight ? R.drawable.novel_ad_jili_download_view_night : R.drawable.novel_ad_jili_download_view_day));

        if (!TextUtils.isEmpty(adInfo.image)) {
            adIcon.setImageUrl(adInfo.image);
        }
        boolean isValidRating = true;
        // Ratings show only for download ads with a score in (0, 5]. The score is formatted to one
        // decimal with US symbols, so parseFloat always sees a dot separator. For example, 4.26
        // becomes "4.3", which is shown as text and as a 4.3-star rating.
        if (adInfo.score > 0 && adInfo.score <= 5 && "download".equals(adInfo.operateType)) {
            adRating.setVisibility(VISIBLE);
            star.setVisibility(VISIBLE);
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            String score = df.format(adInfo.score);
            adRating.setText(score);
            star.setRating(Float.parseFloat(score));
        } else {
            adRating.setVisibility(GONE);
            star.setVisibility(GONE);
            isValidRating = false;
        }

        // Comment count is only shown together with a valid rating
        boolean isValidComment = true;
        if (adInfo.commentCount > 0 && "download".equals(adInfo.operateType) && isValidRating) {
            commentNum.setVisibility(VISIBLE);
            commentNum.setText(formatCommentCount(adInfo.commentCount));
        } else {
            commentNum.setVisibility(GONE);
            isValidComment = false;
        }

        if (!TextUtils.isEmpty(adInfo.title)) {
            adTitle.setText(adInfo.title);
        }

        // Without button text, the button keeps its layout default label.
        if (!TextUtils.isEmpty(adInfo.buttonText)) {
            downloadButton.setDescText(adInfo.buttonText);
        }

        boolean showDescription = true;
        // Check ads get the NoOpClickListener instead of bindDownloadButton, so no download
        // callback is attached to them.
        if ("check".equals(adInfo.operateType)) {
            downloadButton.setOnClickListener(new NoOpClickListener(this));
        } else {
            if ("download".equals(adInfo.operateType)) {
                // Download ads never show the guide animation. The button is bound only when both
                // the URL and the package name are present.
                guideView.setVisibility(GONE);
                if (!TextUtils.isEmpty(adInfo.operateUrl) && !TextUtils.isEmpty(adInfo.packageName)) {
                    downloadButton.showDownloadTip(adInfo.operateUrl, adInfo.packageName);
                    bindDownloadButton(downloadButton, false);
                }
                // Hides the rating whenever no comment count is shown, even if the score was
                // valid.
                if (!isValidComment) {
                    adRating.setVisibility(GONE);
                    star.setVisibility(GONE);
                    commentNum.setVisibility(GONE);
                }
            }
            // For non-check ads, the description shows only when no comment count is shown. For
            // example, a download ad with score 4.5 and 1200 comments hides it. Check ads keep
            // showDescription true.
            showDescription = !isValidComment;
        }

        String description = adInfo.desc;
        // When the description is skipped, adContent keeps the visibility it already had; it is
        // not set to GONE here.
        if (showDescription && !TextUtils.isEmpty(description)) {
            adContent.setText(description);
            adContent.setVisibility(VISIBLE);
            adContent.setOnClickListener(new HotAreaPlayerClickListener(this));
        }

        //app 专属信息
        AppInfoBinder appInfoBinder = new AppInfoBinder(adInfo.appInfo,adInfo.extraParams);
        // App info overrides the earlier choices: the description, rating, stars and comment count
        // are hidden, and the app block is shown and filled.
        if(appInfoBinder.hasContent()){
            adContent.setVisibility(GONE);
            adRating.setVisibility(GONE);
            star.setVisibility(GONE);
            commentNum.setVisibility(GONE);
            commentNum.setVisibility(GONE);
            findViewById(R.id.rl_app_info).setVisibility(VISIBLE);
            bindAppInfo(appInfoBinder);
        }else{
            findViewById(R.id.rl_app_info).setVisibility(GONE);
        }

        // Each call attaches new listener instances, which replace any earlier ones on the same
        // views.
        adIcon.setOnClickListener(new IconClickListener(this));
        adTitle.setOnClickListener(new UsernameClickListener(this));
        adRating.setOnClickListener(new HotAreaAdClickListener(this));
        star.setOnClickListener(new HotAreaTrackClickListener(this));
        commentNum.setOnClickListener(new HotAreaFallbackClickListener(this));
        bottomDialogView.setOnClickListener(new HotAreaClickListener(this));
    }

    /*** Prepares the player and starts the ad video. */
    public final void setStartPlayback(AdInfo2 metaData) {
        // Reads the adInfo field, so setAdInfo must assign it first; metaData is used only for the
        // show event's extra parameters.
        if (adInfo != null && player != null) {
            if (videoContainer != null) {
                videoContainer.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_transparent_mask));
                // The container gets a mask background before the player attaches to it.
                player.attachToContainer(videoContainer);
            }
            // The show event is dispatched before the video URL is checked, so it fires even when
            // no video starts.
            AdEventDispatcher.dispatchShow(AdScene.NAVIDEO, null, metaData.extraParams);
            player.setStateListener(this);
            String coverUrl = adInfo.coverUrl;
            if (!TextUtils.isEmpty(coverUrl)) {
                // A bad cover URL is caught and printed, and playback setup continues without a
                // background.
                try {
                    Uri uri = Uri.parse(coverUrl);
                    ImageLoader.getInstance().loadImage(videoBg, uri, 5, 5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (adInfo.video != null && player != null) {
                // videoType 2 is the value getOrientation reports as "vertical".
                if (adInfo.video.videoType == 2) {
                    player.setVideoOrientation(1);
                }
                // Without a video URL the player is never started.
                if (!TextUtils.isEmpty(adInfo.video.url)) {
                    player.setVideoUrl(adInfo.video.url);
                    player.start();
                    if (adInfo != null && adInfo.video != null) {
                        AdScene adSource = AdScene.NAVIDEO;
                        AdActionType actionType = AdActionType.VIDEO_START;
                        String.valueOf(0);
                    }
                    trackClicks();
                }
            }
        }
    }

    /**
     * Maps videoType 1 to "horizontal" and 2 to "vertical"; any other type, or no video or model,
     * gives null.
     */
    public String getOrientation(AdInfo2 model) {
        String orientation = null;
        if (model != null && model.video != null) {
            int videoWidth = model.video.videoType;
            if (videoWidth == 1) {
                orientation = "horizontal";
            } else if (videoWidth == 2) {
                orientation = "vertical";

            }
        }
        return orientation;
    }

    public void destroyPlayer() {
        // The null check means a second call does nothing.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void releasePlayer() {
        // No null check: callers must make sure the player is set, as setCloseAdFlag does.
        player.stop();
        player.release();
        player = null;
    }

    @SuppressLint("PrivateResource")
    public void showLoadError() {
        // The loading indicator is hidden first, so it does not stay over the error.
        if (player != null) {
            player.hideLoading();
        }
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
            // The error uses white text on black with both the button and retry turned off, so the
            // user can only leave the screen.
            errorView.showError(adContext.getResources().getString(R.string.novel_ad_video_fail));
            int errorColor = NovelAdUtils.getResColor(R.color.novel_white);
            errorView.setTextColor(errorColor);
            errorView.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_black));
            errorView.setButtonVisibility(GONE);
            errorView.setRetryEnabled(false);
            errorView.getRetryButton().setVisibility(GONE);
        }
    }

    public void pauseAd() {
        // Pauses only a playing video, so calling it while paused or stopped has no effect.
        if (player != null && player.isPlaying()) {
            player.pause(true);
        }
    }

    public void showCloseTipsDialog() {
        // The video pauses and the current play position is dispatched before the dialog is built.
        if (player != null) {
            player.pause(true);
            if (adInfo != null) {
                AdEventDispatcher.dispatch(AdScene.NAVIDEO, null, adInfo.extraParams, player.getPlayPosition());
            }
        }
        // A new dialog replaces the field's previous reference on every call.
        closeDialog = new Dialog(adContext, R.style.AdCloseTipsDialog);
        View dialogView = View.inflate(adContext, R.layout.novel_close_ad_tips_dialog, null);
        TextView close = dialogView.findViewById(R.id.close_ad);
        TextView tips = dialogView.findViewById(R.id.tips_content);
        TextView continueAd = dialogView.findViewById(R.id.continue_ad);
        LinearLayout adTipsDialog = dialogView.findViewById(R.id.ad_tips_dialog);
        View divider = dialogView.findViewById(R.id.divider);
        View buttonDivider1 = dialogView.findViewById(R.id.buttonDivider1);
        adTipsDialog.setBackground(adContext.getResources().getDrawable(R.drawable.novel_private_bg_ad_close_tip_dialog));
        continueAd.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_EE6420_download));
        tips.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_9B9B9B));
        close.setTextColor(NovelAdUtils.getResColor(R.color.novel_color_9B9B9B));
        divider.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_DDDDDD_divider));
        buttonDivider1.setBackgroundColor(NovelAdUtils.getResColor(R.color.novel_color_DDDDDD_divider));

        // The tip depends on adType. 1000 uses a resource string, 2000 and 3000 use closeTips, and
        // 4000 through 7000 share one fixed text. Any other type keeps the layout's default tip.
        if (adInfo != null) {
            switch (adInfo.adType) {
                case 1000: {
                    String tipsTitle = adContext.getResources().getString(R.string.novel_ad_close_tips);
                    tips.setText(tipsTitle);
                    break;
                }
                case 2000: {
                    tips.setText(closeTips);
                    break;
                }
                case 4000: {
                    String tipsTitle = "现在退出无法朗读本章哦";
                    tips.setText(tipsTitle);
                    break;
                }
                case 6000: {
                    String tipsTitle = "现在退出无法朗读本章哦";
                    tips.setText(tipsTitle);
                    break;
                }
                case 5000: {
                    String tipsTitle = "现在退出无法朗读本章哦";
                    tips.setText(tipsTitle);
                    break;
                }
                case 7000: {
                    String tipsTitle = "现在退出无法朗读本章哦";
                    tips.setText(tipsTitle);
                    break;
                }
                case 3000: {
                    tips.setText(closeTips);
                    break;
                }
            }
        }

        closeDialog.setContentView(dialogView);
        Window dialogWindow = closeDialog.getWindow();
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.CENTER);
            // -2 is WRAP_CONTENT, so the dialog sizes to its content, centered.
            dialogWindow.setLayout(-2, -2);
        }
        // Back presses and outside touches cannot dismiss the dialog; the user must pick one of
        // the two buttons.
        closeDialog.setCancelable(false);
        try {
            // If show() throws, for example because the Activity is already finishing, the error
            // is logged and the buttons are still wired below.
            closeDialog.show();
        } catch (Exception e) {
            NovelLog.logStackTrace("#NovelLog");
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here gives up the reward. It finishes the Activity, posts a
                // RewardCancelEvent and a UrlClickEvent with autoOpen false, and stores the state
                // "reward_not_complete".
                closeDialog.dismiss();
                ((Activity) adContext).finish();
                NovelUtils.postEvent(new RewardCancelEvent());
                NovelUtils.postEvent(new UrlClickEvent(fromPage, false));

                NovelPrefs.saveEvaVideoState("reward_not_complete");
                if (adInfo == null) {
                    return;
                }
                // The back event is sent only when ad data exists; orientation can be null for
                // unknown video types.
                AdStats.sendBackEvent(adInfo.adType, getOrientation(adInfo), adInfo.templateName, rewardUrl);
                if (player != null) {
                    AdScene adSource = AdScene.NAVIDEO;
                    String currentTime = String.valueOf(player.getPlayPosition());
                    String videoDuration = String.valueOf(player.getDuration());
                    String extraData = adInfo.extraParams;
                    AdActionType actionType = AdActionType.VIDEO_COMPLETED;
                }
            }
        });
        // The continue button gets its own listener class, which receives this view.
        continueAd.setOnClickListener(new DismissAndReportClickListener(this));
    }

    /**
     * 1 to 999 shows the number plus a suffix. 1000 to 9999 is divided by 1000 and shown with one
     * decimal and the K suffix, so 1234 gives "1.2". 10000 to 99999 is divided by 10000 with the W
     * suffix, so 45600 gives "4.6". Anything else, including 0 and negatives, gets the fixed 10W
     * string.
     */
    public String formatCommentCount(int n) {
        String num;
        if (n > 0 && n <= 999) {
            num = n + getResources().getString(R.string.novel_ad_jili_comment_num);
        } else {
            // This format uses the default locale, unlike the rating's US format, so the decimal
            // separator follows the device settings.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            if (n >= 1000 && n <= 9999) {
                num = decimalFormat.format((float) n / 1000F) + getResources().getString(R.string.novel_ad_jili_comment_num_K);
            } else if (n >= 10000 && n <= 99999) {
                num = decimalFormat.format((float) n / 10000F) + getResources().getString(R.string.novel_ad_jili_comment_num_W);
            } else {
                num = getResources().getString(R.string.novel_ad_jili_comment_num_10W);
            }
        }
        return num;
    }

    public void bindDownloadButton(NovelAdJiliVideoDownloadBtnView downloadButton,
                                   boolean isRatingDownloadView) {
        // A null button is ignored, so nothing is bound.
        if (downloadButton == null) {
            return;
        }

        // The flag goes to the click listener; updateAdViews always passes false.
        downloadButton.setActionListener(new DownloadButtonClickListener(this, isRatingDownloadView));
        downloadButton.setDownloadCallback(createDownloadListener());
    }

    /**
     * 创建下载事件监听器
     */
    private NovelAdJiliVideoDownloadBtnView.DownloadCallback createDownloadListener() {
        // A new callback is created for each bind. It reads the view's current adInfo at every
        // state change, not the value it had when bound.
        return new NovelAdJiliVideoDownloadBtnView.DownloadCallback() {
            @Override
            public void onDownloadStateChanged(ActionState state, int progress) {
                if (adInfo == null) {
                    return;
                }
                AdActionType adCpi;

                // This switch uses the enum's declaration order, not its names. Reordering
                // ActionState changes which action each state maps to. Ordinal 0 and unknown
                // values are ignored.
                switch (state.ordinal()) {
                    case 1:
                        adCpi = AdActionType.DOWNLOAD_START;
                        break;
                    case 2:
                        adCpi = AdActionType.DOWNLOAD_PAUSE;
                        break;
                    case 3:
                        adCpi = AdActionType.DOWNLOAD_CONTINUE;
                        break;
                    case 4:
                        adCpi = AdActionType.DOWNLOAD_COMPLETE;
                        break;
                    case 5:
                        adCpi = AdActionType.DOWNLOAD_INSTALL;
                        break;
                    case 6:
                        adCpi = AdActionType.DOWNLOAD_RETRY;
                        break;
                    case 7:
                        adCpi = AdActionType.DOWNLOAD_FAILED;
                        break;
                    case 8:
                        adCpi = AdActionType.INSTALL_COMPLETE;
                        break;
                    case 9: {
                        String extraData = adInfo.extraParams;
                        String source = AdScene.NAVIDEO.name();
                        return;
                    }
                    default:
                        return;
                }

                String extraData = adInfo.extraParams;
                String source = AdScene.NAVIDEO.name();
            }
        };
    }

    /**
     * app专属下载页信息
     */
    public final void bindAppInfo(AppInfoBinder appInfoBinder){
        // Uses the same title view as updateAdViews, so the app name set here replaces the ad
        // title shown earlier.
        TextView titleView = findViewById(R.id.ad_title);
        TextView versionView = (TextView) findViewById(R.id.ad_jili_download_tv_version);
        TextView privacyView = (TextView) findViewById(R.id.ad_jili_download_tv_privacy);
        TextView permissionView = (TextView)findViewById(R.id.ad_jili_download_tv_permission);
        TextView developerNameView = (TextView)findViewById(R.id.ad_jili_download_tv_developer_name);

        // The four detail views are null-checked before coloring; the title view is not.
        if(versionView != null){
            versionView.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }
        if(privacyView != null){
            privacyView.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }
        if(permissionView != null){
            permissionView.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }
        if(developerNameView != null){
            developerNameView.setTextColor(NovelAdUtils.getResColor(R.color.NC51));
        }

        appInfoBinder.bindAppName(titleView);
        appInfoBinder.bindVersion(versionView);
        appInfoBinder.bindPrivacy(privacyView);
        appInfoBinder.bindPermission(permissionView);
        // The developer-name view is filled through bindDescription.
        appInfoBinder.bindDescription(developerNameView);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // x and y are relative to this view, while the raw values are screen coordinates and are
        // used for the swipe distances.
        int x = (int) event.getX();
        int y = (int) event.getY();

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = rawX;
                touchDownY = rawY;
                break;

            case MotionEvent.ACTION_UP:
                // An upward swipe counts when the finger lifts inside the view, moves up, and
                // travels further vertically than horizontally. Down at (500,1200) and up at
                // (520,900) gives dy 300 against dx 20, which counts. Up at (800,1100) gives dx
                // 300 against dy 100, which does not.
                if (getLeft() + x < getRight() && getTop() + y < getBottom() &&
                        //向上滑动
                        rawY < touchDownY &&
                        //手指滑动的偏移量
                        Math.abs(rawX - touchDownX) < touchDownY - rawY) {
                    // reportAdClick ignores ads that are not "check", so swipes on other ads do
                    // nothing.
                    reportAdClick(InfoType.SLIDE);
                }
                break;

            default:
                break;
        }

        // The event is always passed on, so child views still receive touches and the swipe never
        // consumes them.
        return super.dispatchTouchEvent(event);
    }

    /*** Posted when the reward video has played to its end (JiliVideoPlayer). */
    // Not abstract: the event bus delivers by an event's exact class, so this class itself is posted.
    public static class PlayerStateListener {

    }


    /*** Posted when the ad is closed after the reward was earned. */
    public static class RewardGrantEvent {
    }

    /*** Posted when the ad is closed from the close tips dialog. */
    public static class RewardCancelEvent {
    }

    /*** 点击激励url事件 */
    public static class UrlClickEvent {

        /**
         * The close paths fill this with fromPage.
         */
        public String url;

        /**
         * true when posted by setCloseAdFlag after a completed close, false when posted by the
         * close dialog's close button.
         */
        public boolean autoOpen;

        public UrlClickEvent(String url, boolean autoOpen) {
            this.url = url;
            this.autoOpen = autoOpen;
        }

        public String getUrl() {
            return url;
        }

        public boolean getAutoOpen() {
            return autoOpen;
        }
    }
}
