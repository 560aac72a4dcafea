/*
 * Hosts a full-screen short-video feed from one of three content SDKs, picked by the dynamic
 * config's video type, and lays a reward-task panel, timed interstitials, feed ads and guide hints
 * over it. The page callbacks of every player feed the same counters: one decides when to start
 * the interstitial page, another when to load a feed ad into adContainer. A one-second timer
 * counts watched seconds and, once the configured total is reached, asks the presenter for the
 * task list; the isOver and timing pair stays frozen until the resulting dialog is dismissed or no
 * dialog follows. Presenter results come back through the TaskView callbacks, which switch the
 * panel between progress, open-task and accumulate layouts. Reward videos started from the panel
 * buttons or the first-run guide lead to a progress dialog whose dismissal restarts the counter
 * and starts the cooldown countdowns.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ActionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.taskview.TaskView;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RecommendNodesHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.innerad.TimerPageAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task4.TaskListPresenter;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.hz.lib.xui.widget.guidview.GuideView;
import com.hz.lib.xui.widget.guidview.FocusShape;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.display.BarUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.FloatButton;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.NetworkType;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.ActivateOpenDialog;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.ProgressTaskDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.ui.dialog.OpenNewTaskDialog;
import com.hz.wzsdk.ui.ui.dialog.ProgressUpDialog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Implements TaskView so the injected presenter can deliver task-list and progress results here,
 * and NetStateChangeObserver so a restored connection rebuilds the player; the observer is
 * registered in initView and removed in onDestroy.
 */
public class VideoFragment extends BaseCoreFragment implements TaskView, NetworkChangeReceiver.NetStateChangeObserver {

    //百度内容频道id
    private static final int CHANNEL_ID = 1094;
    /**
     * The int passed to loadTaskProcessDetail follows the type codes documented on
     * onTaskProcessDetail: 1 after a reward dialog closes, 2 from the progress timer, 3 each time
     * the page becomes visible.
     */
    @InjectPresenter
    TaskListPresenter presenter;
    /**
     * ivProgressCursor is declared but never bound in initView, so it stays null for the life of
     * the page.
     */
    private ImageView ivBacktoIndex, ivProgressCursor;
    /**
     * lavAnim and lavAnim1 play while the task is still in progress; lavAnim2 is the intro that
     * covers the open-task area the first time a completed task is shown.
     */
    private LottieAnimationView lavAnim, lavAnim1, lavAnim2;
    /**
     * Timer handles kept in fields so onDestroy can cancel each one; the two cooldown countdowns
     * use their own RxTimerUtils.get() calls instead.
     */
    private RxTimerUtils taskCountTimer, progressCountTimer, guideTimer;
    private RelativeLayout rlQuickStart, llOpenTask, rlVideoTop;
    private MultipleTextView mtvCount, mtvCountDown;
    /**
     * Last progress result, read by showprogressAnimation and the two-minute guide tip; while it
     * is null both skip every part that depends on the task state.
     */
    private TaskProcessDetailBean taskProcessDetailBean;
    private ProgressBar pbStartTaskProgress;
    private TextView tvOpenTask, tvProgress;
    /**
     * commonBtnDialog holds the new-task dialog, and one that is showing blocks a second from
     * being queued; errorTipsDialog is closed by any player callback showing that content has
     * arrived.
     */
    private CommonOneBtnDialog commonBtnDialog, commonDialog, errorTipsDialog;
    private ImageView tvContinue, tvCustomService, iv_video_logo, ivBack, ivIcSpeed, ivAccProfits;
    private ProgressUpDialog progressUpDialog;
    private OpenNewTaskDialog openNewTaskDialog;
    private TextView tvQuickStart;
    private ShapeTextView stvTips;
    private LottieAnimationView lavGuideClick;
    //CPU内容视图
    private CpuAdView mCpuView;
    private FloatButton floatButton;
    //激活弹窗是否还可以弹出
    private boolean isActivate = true;
    private FrameLayout video_layout, flAdBannerContainer;
    // 信息流广告容器
    private FrameLayout adContainer;
    private CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    // 是否启动详情页深色模式
    private boolean isDarkMode = false;
    /**
     * Time of the last page enter or content impression (on the DPSdk player, of the last page
     * change); the next counted event must come at least 1000 later to count as a watched video.
     */
    private long lastTimeMillis;
    /**
     * Watched videos since the last feed ad; it is reset to zero only inside the delayed load
     * task, not when the load is scheduled.
     */
    private int watchVideoNum = 0;
    /**
     * Launch argument; the values toRewardVideo and strengthenProfit suppress the first-time intro
     * animation and the new-task dialog in onTaskProcessDetail, while a missing value lets both
     * run.
     */
    private String params;
    /**
     * Random number of watched videos between feed ads, rolled in getShortVideoDym from the
     * config's min and max; while it is 0 no feed ad is ever scheduled.
     */
    private int videoNum;
    /**
     * Interstitial thresholds from config, a video count here and a span since the interstitial
     * page last closed below; a value of 0 or less turns that condition off.
     */
    private int tvintestinalnumber;
    private long tvintestinaltime;
    private GuideView guideCaseView;
    /**
     * Videos counted toward the interstitial since it was last started; compared with
     * tvintestinalnumber and reset to 0 when the interstitial page is started.
     */
    private int watchVideoNumIntestinal = 0;
    /**
     * Delay passed to postDelayed between reaching videoNum and loading the feed ad.
     */
    private int videotime;

    //定时器时间，由动态配置接口获取
    private int taskprogresstime;
    /**
     * Watched-second total before the task list is requested; getShortVideoDym divides the
     * configured value by 1000, so 30000 becomes 30 ticks of the one-second taskCountTimer.
     */
    private int poptaskvaluetime;
    /**
     * Set when the user leaves through back or the back-to-index button; while true, no player
     * callback starts the interstitial page.
     */
    private boolean isPop = false;
    /**
     * Ticks counted by taskCountTimer while isOver holds; every end of a claim flow puts it back
     * to 0.
     */
    private int timing = 0;
    /**
     * Gate for the seconds counter: false while a claim or reward flow is in progress, set back to
     * true when its dialog is dismissed, the claim brings no dialog or the claim fails.
     */
    private boolean isOver = true;
    /**
     * Minimum gap in milliseconds between recommendation pops after reward dialogs, compared with
     * lastAdCloseTime; 0 disables the pop.
     */
    private int recommendtime;

    //弹窗是否弹出一次
    private boolean isFirst = true;
    /**
     * Cleared only when the lavAnim2 intro ends, so every completed-task result plays the intro
     * again until one run has finished.
     */
    private boolean isAniFirst = true;

    /**
     * Static so a cooldown still running when this page is destroyed can resume in the next
     * instance: initView restarts both countdowns with the remaining value. Both countdown
     * callbacks write it on each tick and put it back to 0 on completion.
     */
    private static int recoverTime;
    /**
     * Static time of the last reward-dialog dismissal; it starts at 0, so the first dismissal
     * always passes the recommendtime gap whenever recommendtime is positive.
     */
    private static long lastAdCloseTime;


    /**
     * Floor added to the shown progress, from 3000 to 5000 on the 0 to 10000 scale; kept in
     * SPUtils under the same key so it stays stable across page instances until a task completes.
     */
    private int taskprogressRandom = 0;

    /**
     * 短视频：0：快手，1：百度，2：穿山甲
     */
    private int videoType = 0;
    /**
     * DPSdk draw widget; when set, visibility changes of this page are passed on to its fragment
     * to pause or resume playback.
     */
    private IDPWidget mDpWidget;
    /**
     * Builds the DPSdk draw player after a 150 delay and swaps its fragment into video_layout; if
     * the SDK has not started successfully it falls back to the Kuaishou page through showVideo.
     * Its page-change listener drives the interstitial and feed-ad counters the same way the other
     * two players do.
     */
    private void showCsjVideo() {
        LogUtil.debug4("穿山甲", "initCsjVideo====" + DPSdk.isStartSuccess());
        //延迟初始化
        postDelayed(new Runnable() {
            @Override
            public void run() {
                //初始化穿山甲播放器
                if (DPSdk.isStartSuccess()) {
                    // These params go to createDraw; the listener attached here is the only place
                    // this player touches the shared counters.
                    DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                            // 广告偏移
                            .adOffset(0)
                            // 视频列表类型
                            .drawContentType(1)
                            // 频道类型
                            .drawChannelType(1)
                            // 隐藏关注
                            .hideFollow(true)
                            // 隐藏频道名
                            .hideChannelName(true)
                            // 隐藏关闭按钮
                            .hideClose(true, null)
                            .listener(new IDPDrawListener() {
                                @Override
                                public void onDPPageChange(int position, Map<String, Object> params) {
                                    //视频切换回调
                                    if (params == null) {
                                        return;
                                    }
                                    LogUtil.debug5("onDPPageChange: " + position + ", map = " + params.toString());

                                    // On this player every page change counts toward the
                                    // interstitial, while the other two players count on page
                                    // enter or content impression.
                                    watchVideoNumIntestinal++;
                                    // Either threshold is enough, and both are gated by the risk
                                    // limit, the ad ban and isPop. Example: tvintestinalnumber 5
                                    // starts the interstitial on the sixth change since the last
                                    // reset, because the test is strictly greater;
                                    // tvintestinaltime 60000 starts it once 60000 ms have passed
                                    // since the interstitial page last closed.
                                    if (((tvintestinaltime > 0 && System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime >= tvintestinaltime)
                                            || (tvintestinalnumber > 0 && watchVideoNumIntestinal > tvintestinalnumber))
                                            && !RiskManager.getInstance().isInterstitialLimitAll()
                                            && !BlackUserManager.getInstance().isBanAd()
                                            && !isPop) {
                                        //创建或激活插屏页
                                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL", ContentConfig.mBaseFinalBean.getHzAdLocation().getValuetimerad());
                                        watchVideoNumIntestinal = 0;
                                    }
                                    // Any feed ad is hidden on every page change, so it stays
                                    // visible only for the video it appeared on.
                                    adContainer.setVisibility(View.GONE);
                                    // Only a change at least 1000 after the previous one counts as
                                    // a watched video; a quick swipe still updates lastTimeMillis
                                    // below, so it restarts the measurement.
                                    if ((System.currentTimeMillis() - lastTimeMillis) >= 1000) {
                                        watchVideoNum++;
                                        // Example: with videoNum 4 the fourth counted video
                                        // schedules loadAd after videotime; the count is cleared
                                        // inside the task, so it stays at or above 4 until the
                                        // delay runs out.
                                        if (videoNum > 0 && watchVideoNum >= videoNum) {
                                            //延迟加载信息流广告
                                            postDelayed(new Task() {
                                                @Override
                                                public void work(Object... objects) {
                                                    Log.e(TAG, "加载信息流广告");
                                                    watchVideoNum = 0;
                                                    loadAd();
                                                }
                                            }, videotime);
                                        }
                                    }
                                    lastTimeMillis = System.currentTimeMillis();

                                }

                                @Override
                                public void onDPVideoPlay(Map<String, Object> params) {
                                    // 视频播放回调
                                    LogUtil.debug5("onDPVideoPlay map = " + params.toString());
                                    //视频播放弹窗先消失
                                    if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                                        errorTipsDialog.dismiss();
                                    }
                                    if (!isSupportVisible() && mDpWidget != null) {
                                        //父页面隐藏，视频页面需手动pause视频播放
                                        mDpWidget.getFragment().setUserVisibleHint(false);
                                    }
                                }
                            });
                    // Kept in mDpWidget so onSupportInvisible, onSupportVisible and the play
                    // callback can pause or resume its fragment.
                    mDpWidget = DPSdk.factory().createDraw(params);
                    Fragment fragment = mDpWidget.getFragment();
                    // The widget's fragment replaces any player fragment in video_layout, with tag
                    // "csjVideoFragment"; state loss is allowed because this runs from a delayed
                    // callback that may fire after state is saved.
                    getChildFragmentManager().beginTransaction().replace(R.id.video_layout, fragment, "csjVideoFragment").commitAllowingStateLoss();
                } else {
                    showVideo();
                }
            }
        }, 150);
    }

    /**
     * Maps server progress (0 to 100) onto the bar above the random floor: v = floor + process *
     * (10000 - floor) / 100. With floor 4000 and process 50, v is 4000 + 50 * 6000 * 0.01 = 7000,
     * the bar gets 7000 and the text reads 70.00%; process 0 shows the floor alone, 40.00%, and
     * process 100 gives 10000, 100.00%.
     */
    private void showProgress(double process, int taskprogressRandom) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        double v = taskprogressRandom + process * (10000 - taskprogressRandom) * 0.01;
        pbStartTaskProgress.setProgress((int) (v));
        tvProgress.setText(df.format(v / 100) + "%");
        showprogressAnimation();
    }

    /**
     * Copies the dynamic config into fields: the player type, the seconds-to-task and
     * progress-poll intervals, the feed-ad spacing, the recommendation gap and the interstitial
     * thresholds. Each group is read only when its config branch is non-null, so a missing branch
     * leaves the earlier values, initially 0. It runs from initView before any timer starts, and
     * again after every feed ad, which rolls a fresh videoNum.
     */
    private void getShortVideoDym() {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null) {
            if (config.getAppIn().getShortvideo() != null) {
                videoType = config.getAppIn().getShortvideo().getVideoType();
            }
            if (config.getAppIn().getTaskvalue() != null) {
                poptaskvaluetime = config.getAppIn().getTaskvalue().getPoptaskvaluetime();
                taskprogresstime = config.getAppIn().getTaskvalue().getTaskprogresstime();
                if (poptaskvaluetime > 0) {
                    // The configured value is read fresh on every call before this division, so
                    // repeated calls never divide it twice.
                    poptaskvaluetime = poptaskvaluetime / 1000;
                }
            }
        }

        if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getShortvideoinfoad() != null) {
            int videomaxnum = config.getAdcontrol().getShortvideoinfoad().getVideomaxnum();
            int videominnum = config.getAdcontrol().getShortvideoinfoad().getVideominnum();
            videotime = config.getAdcontrol().getShortvideoinfoad().getVideotime();
            // Spacing is rolled only when both bounds are positive; otherwise videoNum keeps its
            // previous value.
            if (videomaxnum > 0 && videominnum > 0) {
                if (videomaxnum > videominnum) {
                    // Uniform integer between the two bounds, both included: with min 3 and max 6,
                    // 3 + random * 4 truncates to 3, 4, 5 or 6. The else branch does the same with
                    // the bounds swapped, so reversed config values still work.
                    videoNum = (int) (videominnum + Math.random() * (videomaxnum - videominnum + 1));
                } else if (videomaxnum == videominnum) {
                    videoNum = videominnum;
                } else {
                    videoNum = (int) (videomaxnum + Math.random() * (videominnum - videomaxnum + 1));
                }
                Log.e(TAG, "视频流随机间隔个数: " + videoNum);
            }
        }

        if (config != null && config.getPopapp() != null && config.getPopapp().getPopUpWindow() != null) {
            if (config.getPopapp().getPopUpWindow().getIntervaltime() > 0) {
                recommendtime = config.getPopapp().getPopUpWindow().getIntervaltime();
            }
        }

        if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getTvintestinal() != null) {

            tvintestinalnumber = config.getAdcontrol().getTvintestinal().getTvintestinalnumber();
            tvintestinaltime = config.getAdcontrol().getTvintestinal().getTvintestinaltime();
        }

    }

    /**
     * Builds the Baidu CpuAdView content page for CHANNEL_ID, adds it to video_layout and requests
     * data, then stops and removes the Kuaishou fragment if one was created so it no longer plays.
     * Ad clicks and impressions are reported as drawvideo stats with an adInfo whose id comes from
     * the video config and whose network placement comes from the novel config's app sid.
     */
    private void showBdVideo() {
        //设置用户id
        String customUserId = HzParameter.getUid();
        // Example: the uid abcdefghijklmnopqrst becomes abcdefghijklmnop, while a 10-character uid
        // is kept whole.
        if (!TextUtils.isEmpty(customUserId)) {
            // The custom user id is cut to at most its first 16 characters; without one, a
            // dash-free random UUID (32 hex characters) is cut to 16.
            customUserId = customUserId.substring(0, Math.min(16, customUserId.length()));
        } else {
            //没有用户id时使用随机id
            customUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        CPUWebAdRequestParam adRequestParam = new CPUWebAdRequestParam.Builder()
                // 设置详情页字体大小
                .setLpFontSize(mDefaultCpuLpFontSize)
                // 设置详情页是否为深色模式
                .setLpDarkMode(isDarkMode)
                .setCustomUserId(customUserId)
                .addExtra("locknews", "1")
                .build();
        WzAdInfo adInfo = new WzAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), 7);
        adInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
        adInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getNovel().getAppSid()));
        adInfo.setNetworkType(NetworkType.BAIDU);
        mCpuView = new CpuAdView(mContext, ContentConfig.mTTConfigBean.getNovel().getAppSid(), CHANNEL_ID, adRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdClick() {
                //广告点击回调
                Log.i(TAG, "onAdClick: ");
                QuickManager.INSTANCE.reportAdStat("drawvideo", adInfo, "HZ_AD_STAT_NODE_CLICK");
            }

            @Override
            public void onAdImpression(String title) {
                //广告展现成功回调
                Log.i(TAG, "onAdImpression: " + title);
                QuickManager.INSTANCE.reportAdStat("drawvideo", adInfo, "HZ_AD_STAT_NODE_SHOW");

            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                // 内容页状态回调
                Log.i(TAG, "onLpContentStatus: ");
                // Any content status means content has arrived, so the error dialog and the
                // refresh spinner started by showErrorTipsDialog are both closed.
                if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                    errorTipsDialog.dismiss();
                    errorTipsDialog = null;
                }
                CustomProgressDialog.disMissYetDialog();
                String type = null;
                String contentId = null;
                // Only String and Integer values are logged; type and contentId are also kept for
                // the check below.
                if (map != null) {
                    Object typeObject = map.get("type");
                    Object contentIdObject = map.get("contentId");
                    Object actObject = map.get("act");
                    Object vdurationObject = map.get("vduration");
                    Object vprogressObject = map.get("vprogress");
                    Object webContentHObject = map.get("webContentH");
                    Object webScroolYObject = map.get("webScroolY");

                    StringBuilder valueBuilder = new StringBuilder();

                    if (typeObject instanceof String) {
                        type = (String) typeObject;
                        valueBuilder.append("type = ").append(typeObject);
                    }
                    if (contentIdObject instanceof String) {
                        contentId = (String) contentIdObject;
                        valueBuilder.append(",contentId = ").append(contentIdObject);
                    }
                    if (actObject instanceof String) {
                        valueBuilder.append(",act =  ").append(actObject);
                    }
                    if (vdurationObject instanceof Integer) {
                        valueBuilder.append(",vduration =  ").append(vdurationObject);
                    }
                    if (vprogressObject instanceof Integer) {
                        valueBuilder.append(",vprogress = ").append(vprogressObject);
                    }
                    if (webContentHObject instanceof Integer) {
                        valueBuilder.append(", webContentH = ").append(webContentHObject);
                    }
                    if (webScroolYObject instanceof Integer) {
                        valueBuilder.append(",webScroolY = ").append(webScroolYObject);
                    }
                    Log.d(TAG, "onLpCustomEventCallBack: " + valueBuilder.toString());
                }
                // A callback with neither type nor contentId is not a video page and changes no
                // counter.
                if (TextUtils.isEmpty(type) && TextUtils.isEmpty(contentId)) {
                    Log.e(TAG, "未找到type和contentId，非正常短视频内容回调");
                    return;
                }
                Log.d(TAG, "tvintestinaltime：" + tvintestinaltime + "===tvintestinalnumber：" + tvintestinalnumber + "===间隔个数：" + watchVideoNumIntestinal + "===间隔时间：" + (System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime));
                if (((tvintestinaltime > 0 && System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime >= tvintestinaltime)
                        || (tvintestinalnumber > 0 && watchVideoNumIntestinal > tvintestinalnumber))
                        && !RiskManager.getInstance().isInterstitialLimitAll()
                        && !BlackUserManager.getInstance().isBanAd()
                        && !isPop) {
                    //创建或激活插屏页
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL", ContentConfig.mBaseFinalBean.getHzAdLocation().getValuetimerad());
                    watchVideoNumIntestinal = 0;
                }
                adContainer.setVisibility(View.GONE);
                // Measured from the last content impression, so a video counts only if this status
                // comes at least 1000 after it.
                if ((System.currentTimeMillis() - lastTimeMillis) >= 1000) {
                    watchVideoNum++;
                    if (videoNum > 0 && watchVideoNum >= videoNum) {
                        //延迟加载信息流广告
                        postDelayed(new Task() {
                            @Override
                            public void work(Object... objects) {
                                Log.e(TAG, "加载信息流广告");
                                watchVideoNum = 0;
                                loadAd();
                            }
                        }, videotime);
                    }
                }
            }

            @Override
            public void loadDataError(final String s) {
                //loadData失败回调
                Log.i(TAG, "loadDataError: " + s);
            }

            @Override
            public void onContentClick() {
                //打开内容页的时候回调
                Log.i(TAG, "onContentClick: ");
            }

            @Override
            public void onExitLp() {
                //退出内容页的时候回调
                Log.d(TAG, "onExitLp: 退出sdk详情页");
            }

            @Override
            public void onContentImpression(String title) {
                //内容cover显示时回调
                Log.i(TAG, "onContentImpression: " + title);
                lastTimeMillis = System.currentTimeMillis();
                // Impressions count toward the interstitial threshold that onLpContentStatus
                // checks.
                watchVideoNumIntestinal++;
            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Added at full size as a direct child of video_layout; onConnect removes it again before
        // rebuilding.
        video_layout.addView(mCpuView, lp);

        //loadData 发起请求
        mCpuView.requestData();
        // The Kuaishou fragment is paused and stopped before it is removed by the tag showVideo
        // gave it; any throwable is printed and ignored so the Baidu view stays in place.
        if (null != mKsContentPage) {
            try {
                mKsContentPage.getFragment().onPause();
                mKsContentPage.getFragment().onStop();
                Fragment ksFragment = getChildFragmentManager().findFragmentByTag("ksVideoFragment");
                if (ksFragment != null) {
                    getChildFragmentManager().beginTransaction().remove(ksFragment).commitNowAllowingStateLoss();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Shows a feed ad in adContainer, then rereads the config so the next spacing is a freshly
     * rolled videoNum.
     */
    private void loadAd() {
        //短视频信息流广告位
        AdManager.getInstance().showInfoFlow(_mActivity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getShortvideoad());
        getShortVideoDym();
    }

    /**
     * Runs a cooldown on the continue button: it is hidden while mtvCount shows the remaining
     * seconds, then shown and enabled on completion. A value of 0 or less takes the configured
     * tvCountdown, and nothing happens unless that config value is positive. With 60000 the label
     * starts at 60 and follows number / 1000 on each tick.
     */
    private void setOpentaskCount(int mteamEndTime) {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getPractice() != null && config.getAppIn().getPractice().getTvCountdown() > 0) {
            if (mteamEndTime <= 0) {
                mteamEndTime = config.getAppIn().getPractice().getTvCountdown();
            }
            tvContinue.setVisibility(View.GONE);
            mtvCount.setVisibility(View.VISIBLE);
            mtvCount.setContentText(mteamEndTime / 1000 + "");
            RxTimerUtils.get().countdown(mteamEndTime, new RxTimerUtils.OnRxCountdown() {

                @Override
                public void doNext(long number) {
                    tvContinue.setEnabled(false);
                    // The remaining value is stored in the static recoverTime so a later instance
                    // of this page can resume the countdown.
                    recoverTime = (int) number;
                    mtvCount.setContentText((number / 1000) + "");
                }

                @Override
                public void onComplete() {
                    tvContinue.setVisibility(View.VISIBLE);
                    recoverTime = 0;
                    mtvCount.setVisibility(View.GONE);
                    tvContinue.setEnabled(true);
                }
            });
        }
    }

    /**
     * Polls task progress every taskprogresstime with type 2 so the panel follows server progress;
     * no timer starts when the config gives 0 or less.
     */
    private void setProgressCountTimer() {
        if (taskprogresstime > 0) {
            progressCountTimer.interval(taskprogresstime, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    Log.d(TAG, "计时器定时读取任务进度");
                    presenter.loadTaskProcessDetail(2);
                }

                @Override
                public void onComplete() {
                }
            });
        }

    }

    /**
     * Same cooldown as setOpentaskCount, shown on the quick-start button itself: it shows the
     * remaining seconds on the countdown background and is disabled, then returns to the open-task
     * label and background. Both methods are always started together and both write recoverTime.
     */
    private void setQuickStartCount(int mteamEndTime) {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getPractice() != null && config.getAppIn().getPractice().getTvCountdown() > 0) {
            if (mteamEndTime <= 0) {
                mteamEndTime = config.getAppIn().getPractice().getTvCountdown();
            }
            tvQuickStart.setText(String.valueOf(mteamEndTime / 1000) + "秒");
            tvQuickStart.setBackgroundResource(R.drawable.shape_common_button_oval_bg_7a7a_b68f);
            RxTimerUtils.get().countdown(mteamEndTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    tvQuickStart.setEnabled(false);
                    recoverTime = (int) number;
                    tvQuickStart.setText(String.valueOf(number / 1000) + "秒");
                }

                @Override
                public void onComplete() {
                    recoverTime = 0;
                    tvQuickStart.setText("开启\n任务");
                    tvQuickStart.setBackgroundResource(R.drawable.shape_common_button_oval_bg_3b3b_8645);
                    tvQuickStart.setEnabled(true);
                }
            });
        }
    }

    /**
     * Adds one per 1000 tick while isOver is true; at poptaskvaluetime it freezes the count by
     * clearing isOver and requests the task list with 0. Counting resumes only after
     * onTaskListResult, onTaskListResultFail or a dialog dismissal sets isOver back. Example: with
     * poptaskvaluetime 30 the request goes out on the 30th counted tick.
     */
    private void setTaskCountTimer() {
        //读秒变金币
        if (poptaskvaluetime > 0) {
            taskCountTimer.interval(1000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    if (isOver) {
                        timing = timing + 1;
                        if (timing >= poptaskvaluetime) {
                            isOver = false;
                            //随机弹出计时转换为金币的弹框
                            presenter.loadTaskList(0);
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 观看激励视频dialog 是否关闭过
     */
    private boolean isClosedAd = false;
    /**
     * Plays a reward video at the value-task placement and, once it closes, queues a
     * ProgressTaskDialog; isClosedAd makes sure only the first close of each video queues one.
     * Closing also clears isOver, so the seconds counter stays frozen until that dialog is
     * dismissed.
     */
    private void showRewardAdVideo() {
        isClosedAd = false;
        AdManager.getInstance().showRewardVideo(_mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getValuetaskad(), new AdManager.AdCloseListener() {
            @Override
            public void onReward() {

            }

            @Override
            public void onClosed() {
                isOver = false;
                //随机弹出计时转换为金币的弹框
                if (!isClosedAd) {
                    isClosedAd = true;
                    BaseDialog progressTaskDialog = new ProgressTaskDialog(_mActivity);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, progressTaskDialog);
                    progressTaskDialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                            if (commonBtnDialog != null) {
                                commonBtnDialog.dismiss();
                            }
                            // Dismissal ends the claim flow: the counter restarts from zero,
                            // progress reloads with type 1 so a failure shows the playback-failed
                            // dialog, and both cooldowns start with the configured length.
                            timing = 0;
                            isOver = true;
                            presenter.loadTaskProcessDetail(1);
                            showprogressAnimation();
                            setQuickStartCount(0);
                            setOpentaskCount(0);
                            // The recommendation shows only when recommendtime is positive and at
                            // least that many milliseconds have passed since the previous
                            // dismissal; lastAdCloseTime moves to now either way. Example:
                            // recommendtime 60000 with a previous dismissal 45000 ago skips it and
                            // still resets the reference.
                            if ((System.currentTimeMillis() - lastAdCloseTime >= recommendtime) && recommendtime > 0) {
                                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key, DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc, true);
                                RecommendNodesHelper.getInstance().tryShowRecommend(_mActivity, null, 0, null);
                            }
                            lastAdCloseTime = System.currentTimeMillis();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onResume() {

                        }
                    });
                }
            }

            @Override
            public void onAdFailed(int code) {
                // Code 5 requests the reward video again at once, code 1 queues a failure dialog,
                // and any other code does nothing.
                if (code == 5) {
                    showRewardAdVideo();
                } else if (code == 1) {
                    CommonDialog commonDialog = new CommonDialog(_mActivity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_video_load_fail);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, commonDialog);
                }
            }

            @Override
            public void onAdShown(WzAdInfo adInfo) {
                // Any shown reward video marks the first-run guide as done, so showFirstGuide will
                // not show it again.
                SPUtils.putBoolean("videoFirstGuide", true);
            }
        });

    }


    /**
     * Plays lavAnim and lavAnim1 while the task is still running, not limited and below 100, and
     * hides lavAnim otherwise; when lavAnim ends, the listener hides both. With no progress result
     * yet, only the listener is attached.
     */
    private void showprogressAnimation() {
        if (taskProcessDetailBean != null) {
            double v = taskProcessDetailBean.getCurrentProgress();
            if (taskProcessDetailBean.getTaskStatus() == 1 || v >= 100 || taskProcessDetailBean.getTaskLimitStatus() == 0) {
                lavAnim.setVisibility(View.GONE);
                lavAnim.cancelAnimation();
            } else {
                lavAnim.setVisibility(View.VISIBLE);
                lavAnim.playAnimation();
                lavAnim1.setVisibility(View.VISIBLE);
                lavAnim1.playAnimation();
            }
        }
        lavAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                lavAnim.setVisibility(View.GONE);
                lavAnim.cancelAnimation();
                lavAnim1.setVisibility(View.GONE);
                lavAnim1.cancelAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Quick start, continue and accumulated profit all start the same reward video and differ
        // only in the stat key they send; fast repeated taps are dropped by ClickUtils.
        tvQuickStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.hasten_start_task_click_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.hasten_start_task_click_in_value_page.loc, true);
                showRewardAdVideo();
            }
        });

        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.sithdrawal_value_click_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.sithdrawal_value_click_in_value_page.loc, true);
                showRewardAdVideo();
            }
        });

        // The open-task button goes straight to JW_HOME without playing a video.
        tvOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.loc, true);
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
            }
        });
        ivAccProfits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.cumulative_value_click_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.cumulative_value_click_in_value_page.loc, true);
                showRewardAdVideo();
            }
        });

        ivBacktoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // isPop is set before pop() so a page leave fired during the exit does not start
                // the interstitial page.
                isPop = true;
                pop();
            }
        });
        tvCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactServiceManager.getInstance().openCustomerService();
            }
        });

    }

    /**
     * Binds views before choosing a player, because the player callbacks use video_layout and
     * adContainer. getShortVideoDym must run before the player choice and before the task and
     * progress timers, since those read videoType, poptaskvaluetime and taskprogresstime and start
     * nothing while they are 0.
     */
    @Override
    protected void initView() {
        // Expects the arguments bundle to be set; a missing params value only makes the string
        // comparisons in onTaskProcessDetail fail.
        params = getSupportArguments().getString("params");
        NetworkUtils.addNetworkChangeObserver(this);
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.key, DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.loc, true);
        taskCountTimer = RxTimerUtils.get();
        progressCountTimer = RxTimerUtils.get();
        guideTimer = RxTimerUtils.get();
        ivBack = findViewById(R.id.iv_back);
        video_layout = findViewById(R.id.video_layout);
        ivBacktoIndex = findViewById(R.id.iv_backto_index);
        lavAnim = findViewById(R.id.lav_anim);
        lavAnim1 = findViewById(R.id.lav_anim1);
        lavAnim2 = findViewById(R.id.lav_anim2);
        ivIcSpeed = findViewById(R.id.iv_ic_speed);
        tvCustomService = findViewById(R.id.tv_custom_service);
        pbStartTaskProgress = findViewById(R.id.pb_start_task_progress);
        tvQuickStart = findViewById(R.id.tv_quick_start);
        rlQuickStart = findViewById(R.id.rl_quick_start);
        tvOpenTask = findViewById(R.id.tv_open_task);
        mtvCount = findViewById(R.id.mtv_count);

        AnimationUtils.startBreathAnimation(tvOpenTask, new float[]{1f, 1.1f, 1.2f, 1.1f, 1f});

        tvContinue = findViewById(R.id.tv_continue);
        llOpenTask = findViewById(R.id.ll_open_task);
        adContainer = findViewById(R.id.ad_container);
        tvProgress = findViewById(R.id.tv_progress);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        lavGuideClick = findViewById(R.id.lav_guide_click);
        stvTips = findViewById(R.id.stv_tips);
        rlVideoTop = findViewById(R.id.rl_video_top);
        ivAccProfits = findViewById(R.id.iv_acc_profits);

        getShortVideoDym();
        // The player is picked once per page instance; a videoType changed later by
        // getShortVideoDym takes effect only on the next reconnect.
        if (videoType == 0) {
            showVideo();
        } else if (videoType == 1) {
            showBdVideo();
        } else if (videoType == 2) {
            showCsjVideo();
        } else {
            showVideo();
        }
        setTaskCountTimer();
        //停止首页定时器广告
        TimerPageAdManager.getInstance().stopTimerAd();
        setProgressCountTimer();
        setGuideTimer();
        // The banner goes into its own container, separate from the feed ads in adContainer.
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getVideobanner());

        // A cooldown left running by an earlier instance of this page resumes with its remaining
        // time.
        if (recoverTime > 0) {
            setOpentaskCount(recoverTime);
            setQuickStartCount(recoverTime);
        }
        showFirstGuide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData() {

    }
    /** 快手内容页 */
    protected KsContentPage mKsContentPage;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back sets isPop before leaving so the interstitial checks stop, and closes the guide
        // overlay if one was built.
        isPop = true;
        if (guideCaseView != null) {
            guideCaseView.dismiss();
        }

        return super.onBackPressedSupport();
    }

    @Override
    public void onConnect(boolean currentConnect) {
        // On reconnect, rebuild the player for the configured source; unknown types fall back to
        // Kuaishou. The old player gives way: a Baidu view is destroyed and removed here, a player
        // fragment is replaced by the new one.
        if (mCpuView != null) {
            // The Baidu view is destroyed before removal so it does not keep playing after a new
            // player is built.
            mCpuView.onDestroy();
            video_layout.removeView(mCpuView);
            mCpuView = null;
        }
        if (videoType == 0) {
            showVideo();
        } else if (videoType == 1) {
            showBdVideo();
        } else if (videoType == 2) {
            showCsjVideo();
        } else {
            showVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the timer ad back to the first page, which initView stopped, and drops the two
        // video reward events.
        TimerPageAdManager.getInstance().onFirstPageEnter(_mActivity);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
        // Each of the three timer fields is cancelled and nulled; the cooldown countdowns are not
        // among them and keep recoverTime current.
        if (taskCountTimer != null) {
            taskCountTimer.cancel();
            taskCountTimer = null;
        }
        if (progressCountTimer != null) {
            progressCountTimer.cancel();
            progressCountTimer = null;
        }
        if (guideTimer != null) {
            guideTimer.cancel();
            guideTimer = null;
        }
        // Reconnects no longer reach this page.
        NetworkUtils.removeNetworkChangeObserver(this);

        if (guideCaseView != null) {
            guideCaseView.dismiss();
        }
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses whichever of the Baidu view and the DPSdk widget exists.
        if (mCpuView != null) {
            mCpuView.onPause();
        }
        if (mDpWidget != null) {
            //父页面隐藏，视频页面需手动pause视频播放
            mDpWidget.getFragment().setUserVisibleHint(false);
        }
    }

    @Override
    public void onSupportVisible(boolean isFirstOnResume) {
        // Each time the page becomes visible, playback resumes, progress reloads with type 3 and
        // the navigation bar is hidden.
        super.onSupportVisible(isFirstOnResume);
        if (mCpuView != null) {
            mCpuView.onResume();
        }
        if (mDpWidget != null) {
            //父页面可见，恢复视频播放
            mDpWidget.getFragment().setUserVisibleHint(true);
        }
        presenter.loadTaskProcessDetail(3);
        BarUtils.setNavBarVisibility(_mActivity, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 任务列表推送
     *
     * @param taskMainBean
     */
    @Override
    public void onTaskListResult(TaskMainBean taskMainBean) {
        // Answer to the request made when the seconds counter reaches poptaskvaluetime, or with 1
        // from the activation dialog. Behavior type 1 queues the new-task dialog unless videos are
        // risk-limited; any other result, and the risk-limited case, restart the counter at once.
        if (taskMainBean != null && taskMainBean.getBehaviorType() == 1) {

            if (RiskManager.getInstance().isVideoLimitAll()) {
                DataApi.getInstance().reportVideoFailReason();
                // No dialog follows, so the seconds counter starts again from zero.
                isOver = true;
                timing = 0;
                return;
            } else {
                // A new-task dialog already showing is kept, and this result adds nothing to it,
                // not even the dismiss listeners below.
                if (commonBtnDialog != null && commonBtnDialog.isShowing()) {
                    return;
                }
                commonBtnDialog = new CommonOneBtnDialog(_mActivity, "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0, "去做任务", R.drawable.ic_video_new_task);
                commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        commonBtnDialog.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
                DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
                Log.d(TAG, "============动态配置触发开启任务弹窗==========");
            }
        } else {
            // No new-task dialog follows, so the seconds counter starts again from zero.
            isOver = true;
            timing = 0;
        }
        if (commonDialog != null) {
            commonDialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    isOver = true;
                    timing = 0;
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });
        }

        // The listener is attached after the dialog is queued; dismissing it restarts the counter
        // from zero.
        if (commonBtnDialog != null) {
            commonBtnDialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    isOver = true;
                    timing = 0;
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });
        }
    }


    @Override
    public void onTaskListResultFail(String msg) {
        // A failed task-list request restarts the counter, so the next request comes after another
        // full poptaskvaluetime.
        isOver = true;
        timing = 0;
        ToastUtils.toast(msg);
    }

    /**
     * 1：用户主动调用，2：计时器调用，3：恢复页面被动调用
     *
     * @param taskProcessDetailBean
     */
    @Override
    public void onTaskProcessDetail(TaskProcessDetailBean taskProcessDetailBean, int type) {
        // Stored even when null, which makes the guide tip and the progress animation skip their
        // state-dependent parts.
        this.taskProcessDetailBean = taskProcessDetailBean;
        if (taskProcessDetailBean != null) {
            try {
                double v = taskProcessDetailBean.getCurrentProgress();
                // Three layouts: completed (status 1 or progress of at least 100) shows the
                // open-task area, limited shows only the accumulated-profit button, and anything
                // else shows the progress panel with quick start.
                if (taskProcessDetailBean.getTaskStatus() == 1 || v >= 100) {
                    Log.d(TAG, "现在有任务嘛");
                    // Completion clears the stored floor so the next task rolls a new one.
                    SPUtils.putInt("taskprogressRandom", 0);
                    lavAnim.setVisibility(View.GONE);
                    lavAnim.cancelAnimation();
                    rlQuickStart.setVisibility(View.GONE);
                    ivIcSpeed.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    tvContinue.setVisibility(View.VISIBLE);
                    ivAccProfits.setVisibility(View.GONE);
                    lavAnim1.setVisibility(View.GONE);
                    lavAnim1.cancelAnimation();
                    // The intro covers the open-task area until it ends; it is skipped when the
                    // page was opened with toRewardVideo or strengthenProfit.
                    if (isAniFirst && !"toRewardVideo".equals(params) && !"strengthenProfit".equals(params)) {
                        lavAnim2.setVisibility(View.VISIBLE);
                        lavAnim2.playAnimation();
                        llOpenTask.setVisibility(View.GONE);
                        lavAnim2.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                lavAnim2.setVisibility(View.GONE);
                                lavAnim2.cancelAnimation();
                                isAniFirst = false;
                                llOpenTask.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                    // The new-task dialog shows at most once per page instance, and only when none
                    // is showing and videos are not risk-limited; when limited, the failure reason
                    // is reported and isFirst stays true, so a later result can try again.
                    if ((commonBtnDialog == null || !commonBtnDialog.isShowing()) && isFirst && !"toRewardVideo".equals(params) && !"strengthenProfit".equals(params)) {
                        if (RiskManager.getInstance().isVideoLimitAll()) {
                            DataApi.getInstance().reportVideoFailReason();
                        } else {
                            commonBtnDialog = new CommonOneBtnDialog(_mActivity, "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0, "去做任务", R.drawable.ic_video_new_task);
                            commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    commonBtnDialog.dismiss();
                                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                                }
                            });
                            DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);
                            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
                            Log.d(TAG, "============主动触发开启任务弹窗==========");
                            isFirst = false;
                        }

                    }
                } else {
                    // A risk limit or a task limit status of 0 hides the progress panel and the
                    // start and continue buttons, leaving accumulated profit as the only action.
                    if (RiskManager.getInstance().isVideoLimitAll() || taskProcessDetailBean.getTaskLimitStatus() == 0) {
                        lavAnim.setVisibility(View.GONE);
                        lavAnim.cancelAnimation();
                        lavAnim1.setVisibility(View.GONE);
                        lavAnim1.cancelAnimation();
                        rlQuickStart.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.VISIBLE);
                        tvOpenTask.setVisibility(View.GONE);
                        tvContinue.setVisibility(View.GONE);
                        ivAccProfits.setVisibility(View.VISIBLE);
                        if (RiskManager.getInstance().isVideoLimitAll()) {
                            DataApi.getInstance().reportVideoFailReason();
                        }
                    } else {
                        // The stored floor wins, with the current field value as the fallback. A
                        // floor of 0 rolls a new one from 3000 to 5000 in steps of 100: nextInt
                        // returning 12 gives (30 + 12) * 100 = 4200, shown as 42.00% at zero
                        // progress.
                        int random = SPUtils.getInt("taskprogressRandom", taskprogressRandom);
                        taskprogressRandom = random;
                        if (random > 0) {
                            showProgress(v, taskprogressRandom);
                        } else {
                            taskprogressRandom = (30 + new Random().nextInt(21)) * 100;
                            SPUtils.putInt("taskprogressRandom", taskprogressRandom);
                            showProgress(v, taskprogressRandom);
                        }
                        rlQuickStart.setVisibility(View.VISIBLE);
                        llOpenTask.setVisibility(View.GONE);
                        ivIcSpeed.setVisibility(View.VISIBLE);
                        tvContinue.setVisibility(View.VISIBLE);
                        ivAccProfits.setVisibility(View.GONE);
                        // The activation dialog appears once per page instance when the server
                        // marks this as the first activation; confirming requests the task list
                        // with 1 and opens JW_HOME.
                        if (taskProcessDetailBean != null && taskProcessDetailBean.getIsActivateFirst() == 1 && isActivate) {
                            isActivate = false;
                            ActivateOpenDialog activateDialog = new ActivateOpenDialog(_mActivity, taskProcessDetailBean.getBasePrice());
                            activateDialog.setTwoButtonCallback(new ActivateOpenDialog.TwoButtonCallback() {
                                @Override
                                public void onConfirm() {
                                    presenter.loadTaskList(1);
                                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                                    activateDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    activateDialog.dismiss();
                                }
                            });
                            // Shown directly, not through DialogQueueManager like the other
                            // dialogs on this page.
                            activateDialog.show();
                            DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_first_to_open_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.pop_first_to_open_in_value_page.loc, true);
                        }
                    }
                }
            } catch (Exception exception) {
                // Any exception while updating the panel is printed and swallowed, leaving the
                // views as they were set so far.
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onTaskProcessDetailFail(String msg, int type) {
        // Type 1 is the reload after a reward dialog, so only that failure shows the
        // playback-failed dialog; every failure is toasted.
        if (type == 1) {
            CommonDialog commonDialog = new CommonDialog(_mActivity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_video_load_fail);
            DialogQueueManager.INSTANCE.addTask(_mActivity, commonDialog);
        }
        ToastUtils.toast(msg);
    }

    /**
     * Every 120000 shows a tip bubble and plays the click animation, hiding both when the
     * animation ends. The tip follows the same three states as onTaskProcessDetail: completed,
     * limited and in progress. Before any progress result the animation is played but neither view
     * is made visible.
     */
    private void setGuideTimer() {
        guideTimer.interval(120000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                if (taskProcessDetailBean != null) {
                    double v = taskProcessDetailBean.getCurrentProgress();
                    stvTips.setVisibility(View.VISIBLE);
                    lavGuideClick.setVisibility(View.VISIBLE);
                    if (taskProcessDetailBean.getTaskStatus() == 1 || v >= 100) {
                        stvTips.setText("点击提升奖励金额");
                    } else {
                        if (RiskManager.getInstance().isVideoLimitAll() || taskProcessDetailBean.getTaskLimitStatus() == 0) {
                            if (RiskManager.getInstance().isVideoLimitAll()) {
                                DataApi.getInstance().reportVideoFailReason();
                            }
                            stvTips.setText("点击积累奖励金额");
                        } else {
                            stvTips.setText("点击加速开启任务");
                        }
                    }

                }

                lavGuideClick.playAnimation();
                lavGuideClick.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        lavGuideClick.cancelAnimation();
                        lavGuideClick.setVisibility(View.GONE);
                        stvTips.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * After 400, and only if no reward video has been shown yet and the page is visible, overlays
     * a guide focused on a rounded rectangle near the right edge. Tapping the focus starts the
     * reward video, and the end of the fade-out dismisses the overlay.
     */
    private void showFirstGuide() {
        postDelayed(new Task() {
            @Override
            public void work(Object... objects) {
                String videoFirstGuide = "videoFirstGuide";
                boolean videoFirstGuide1 = SPUtils.getBoolean(videoFirstGuide, false);
                if (videoFirstGuide1) {
                    return;
                }

                if (!isSupportVisible()) {
                    return;
                }
                int[] viewLocation = new int[2];
                //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y的值
                rlQuickStart.getLocationOnScreen(viewLocation);
                // Posting to rlQuickStart runs the build after the current layout pass.
                rlQuickStart.post(new Runnable() {
                    @Override
                    public void run() {
                        int wHeight = (int) ResUtils.getResources().getDimension(R.dimen.dp_60);
                        int wWidth = (int) ResUtils.getResources().getDimension(R.dimen.dp_155);

                        //偏移
                        int offsetX = (int) ResUtils.getResources().getDimension(R.dimen.dp_56) + wHeight;
                        int offsetY = (int) ResUtils.getResources().getDimension(R.dimen.dp_10) + wWidth;

                        int screenWidth = ScreenUtils.getScreenWidth(_mActivity);
                        // Focus rectangle: left is dp_85 in from the screen's right edge, top is
                        // dp_23 plus the dp_60 height, and it spans dp_155 by dp_60; offsetX adds
                        // that height to dp_56 and offsetY adds that width to dp_10.
                        int left = (int) (screenWidth - ResUtils.getResources().getDimension(R.dimen.dp_85));
                        int dp_23 = (int) ResUtils.getResources().getDimension(R.dimen.dp_23) + wHeight;

                        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                        fadeOut.setDuration(200);
                        // Kept in guideCaseView so back and onDestroy can dismiss it.
                        guideCaseView = new GuideView.Builder(getActivity())
                                .setFocusRect(left, dp_23, wWidth, wHeight, new ActionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        showRewardAdVideo();
                                    }
                                })
                                .setTipImage(R.drawable.ic_video_first_guide)
                                .setGravity(Gravity.START)
                                .setOffsetX(offsetX)
                                .setOffsetY(offsetY)
                                .setRadius(1.5)
                                .setFocusShape(FocusShape.ROUNDED_RECTANGLE) // 焦点形状 ROUNDED_RECTANGLE：圆角矩形
                                .setDismissOnTouch()
                                .setOverlayEnabled()
                                .setFadeOutAnimation(fadeOut)
                                .build();
                        guideCaseView.show();
                        //添加监听器
                        fadeOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                guideCaseView.dismiss();

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });
            }
        }, 400);

    }

    /**
     * Loads the Kuaishou content page after a 150 delay and puts its fragment in video_layout
     * under the tag ksVideoFragment, which showBdVideo uses to remove it. A null page or a load
     * error shows the refresh dialog, and a finished load dismisses it.
     */
    private void showVideo() {
        video_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The scene uses the video config's content id, which is also the network
                // placement id in the stats below.
                KsScene scene = new KsScene.Builder(ContentConfig.mTTConfigBean.getVideo().getContentId()).build();
                mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);
                if (mKsContentPage == null) {
                    ToastUtils.toast("短视频初始化失败！");
                    showErrorTipsDialog();
                    return;
                }
                WzAdInfo adInfo = new WzAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), 7);
                adInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
                adInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()));
                adInfo.setNetworkType(NetworkType.KS);
                mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                    @Override
                    public void onLoadError(KsContentPage ksContentPage, String msg) {
                        Log.d("ContentPage", "onLoadError:" + msg);
                        showErrorTipsDialog();
                    }

                    @Override
                    public void onLoadFinish(KsContentPage ksContentPage, int count) {
                        Log.d("ContentPage", "onLoadFinish:" + count);
                        if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                            errorTipsDialog.dismiss();
                        }
                    }

                    @Override
                    public void onLoadStart(KsContentPage ksContentPage, int count) {
                        Log.d("ContentPage", "onLoadStart:" + count);
                    }
                });
                mKsContentPage.setPageListener(new KsContentPage.PageListener() {
                    @Override
                    public void onPageEnter(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "页面Enter:" + item);
                        // Entering a page starts the watch measurement and counts toward the
                        // interstitial; the threshold checks run when the page is left.
                        lastTimeMillis = System.currentTimeMillis();
                        watchVideoNumIntestinal++;
                    }

                    @Override
                    public void onPageLeave(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "页面Leave: " + item);
                        Log.d("ContentPage", "tvintestinaltime：" + tvintestinaltime + "===tvintestinalnumber：" + tvintestinalnumber + "===间隔个数：" + watchVideoNumIntestinal + "===间隔时间：" + (System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime));
                        if (((tvintestinaltime > 0 && System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime >= tvintestinaltime)
                                || (tvintestinalnumber > 0 && watchVideoNumIntestinal > tvintestinalnumber))
                                && !RiskManager.getInstance().isInterstitialLimitAll()
                                && !BlackUserManager.getInstance().isBanAd()
                                && !isPop) {
                            //创建或激活插屏页
                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL", ContentConfig.mBaseFinalBean.getHzAdLocation().getValuetimerad());
                            watchVideoNumIntestinal = 0;
                        }
                        adContainer.setVisibility(View.GONE);
                        // A page left at least 1000 after it was entered counts as a watched
                        // video.
                        if ((System.currentTimeMillis() - lastTimeMillis) >= 1000) {
                            watchVideoNum++;
                            if (videoNum > 0 && watchVideoNum >= videoNum) {
                                //延迟加载信息流广告
                                postDelayed(new Task() {
                                    @Override
                                    public void work(Object... objects) {
                                        Log.e(TAG, "加载信息流广告");
                                        watchVideoNum = 0;
                                        loadAd();
                                    }
                                }, videotime);
                            }
                        }

                    }

                    @Override
                    public void onPageResume(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "页面Resume:" + item);
                    }

                    @Override
                    public void onPagePause(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "页面Pause" + item);
                    }
                });

                mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {

                    @Override
                    public void onVideoPlayStart(KsContentPage.ContentItem item) {
                    }


                    @Override
                    public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
                        Log.d("ContentPage", "视频PlayError: " + item);
                        // Only items with materialType 2 are reported as drawvideo play errors and
                        // play ends; errors carry the SDK's what and extra codes.
                        if (item.materialType == 2) {
                            QuickManager.INSTANCE.reportAdError("drawvideo", adInfo.getNetworkPlacementId(), "ks", adInfo.getHzPlaceId(), new WZAdError(String.valueOf(what), String.valueOf(extra)));
                        }
                    }

                    @Override
                    public void onVideoPlayPaused(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "视频PlayPaused: " + item);
                    }

                    @Override
                    public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "视频PlayCompleted: " + item);
                        if (item.materialType == 2) {
                            QuickManager.INSTANCE.reportAdStat("drawvideo", adInfo, "HZ_AD_STAT_NODE_PLAY_END");
                        }
                    }

                    @Override
                    public void onVideoPlayResume(KsContentPage.ContentItem item) {
                        Log.d("ContentPage", "视频PlayResume: " + item);
                    }
                });
                // Replacing the container's fragment also drops a DPSdk fragment placed there
                // earlier, since both use R.id.video_layout.
                Fragment fragment = mKsContentPage.getFragment();
                //将contentPage的内容视图添加到布局里
                getChildFragmentManager().beginTransaction().replace(R.id.video_layout, fragment, "ksVideoFragment").commitAllowingStateLoss();
            }
        }, 150);
    }

    /**
     * Queues a dialog whose refresh button shows a spinner and rebuilds with showBdVideo whatever
     * videoType is; the Baidu view's content-status callback closes both. Each call replaces the
     * errorTipsDialog field.
     */
    private void showErrorTipsDialog() {
        errorTipsDialog = new CommonOneBtnDialog(_mActivity, "", "遇到了点小问题，刷新下试试吧~", 0, "刷新", R.drawable.ic_video_load_fail);
        errorTipsDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                // The spinner stays until the Baidu view reports a content status.
                CustomProgressDialog.show(_mActivity, "刷新中");
                showBdVideo();
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, errorTipsDialog);
    }
}
