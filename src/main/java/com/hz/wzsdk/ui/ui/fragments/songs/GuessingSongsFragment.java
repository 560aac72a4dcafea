/*
 * Runs a song-guessing quiz on top of a DPSdk draw-video widget, with a task entry button, a
 * bottom banner, and interstitial and rewarded-video ads around the quiz. The widget's listener
 * drives everything: page changes count videos toward an interstitial and restart a touch-guide
 * timer, and quiz binds fill the two option buttons and record each page's correct answer in
 * answerMap. Option clicks update the correct-answer streak and either move to the next page or
 * start a fail, revive and rewarded-ad dialog chain, which then resumes or advances the widget.
 * The fields mPos, pageCount, continuousNum and isAgainFail are shared by all of these callbacks.
 * A separate countdown polls the task list, and a result tagged 2 can open a new-task dialog.
 */
package com.hz.wzsdk.ui.ui.fragments.songs;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.TaskListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.presenter2.TaskListPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.innerad.TimerPageAdManager;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPQuizHandler;
import com.bytedance.sdk.dp.IDPWidget;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.window.ShortVideoFloatBallView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.ui.fragments.video.VideoInterstitialFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that hosts the quiz widget and also receives task-list results from the injected
 * presenter through TaskListener.
 */
public class GuessingSongsFragment extends BaseCoreFragment implements TaskListener {
    private FrameLayout videoLayout;
    private Fragment mDrawFragment;
    private IDPWidget mIDPWidget;
    private TextView tvVideoOpenTask;
    private ShortVideoFloatBallView mShortVideoFloat;
    @InjectPresenter
    TaskListPresenter presenter;
    private FrameLayout flAdBannerContainer;
    private LottieAnimationView lavGuide1;
    private LottieAnimationView lavGuide2;
    /**
     * Countdown that fires a delayed task-list request. It is started in setTaskCountTimer and
     * cancelled when the page becomes invisible.
     */
    private RxTimerUtils taskCountTimer;
    /**
     * Idle countdown. When it completes, the guide animation is shown over the correct option.
     * Page changes, touch events and option clicks restart or cancel it.
     */
    private RxTimerUtils touchTimer;
    private CommonOneBtnDialog commonBtnDialog;
    private boolean isShowTaskDialog = false;
    /**
     * Delay for the task-list poll, read from dynamic config. If it stays 0 or below,
     * setTaskCountTimer starts no countdown.
     */
    private int poptaskvaluetime;
    /**
     * Number of page changes allowed before an interstitial. It is redrawn at random in
     * getShortVideoDym, and 0 turns off the count trigger.
     */
    private int videoNumMath;
    /**
     * Milliseconds allowed since the last interstitial closed before another is forced. 0 or below
     * turns off this trigger.
     */
    private int cgintervaltime;
    private int videoCount = 0;
    /**
     * Length of the current run of correct answers. updateNum shows it only from 3 upward.
     */
    private int continuousNum = 0;
    /**
     * True after a wrong answer on the current quiz. A second wrong answer then skips the revive
     * offer. A correct answer clears it.
     */
    private boolean isAgainFail = false;
    /**
     * Count of pages the user has moved forward past. It starts at -1, so that on the first page
     * pageCount + 1 == mPos (0) holds in onQuizBindData.
     */
    private int pageCount = -1;
    /**
     * Position of the page currently shown. It is advanced by hand together with pageCount
     * whenever the code calls setCurrentPage.
     */
    private int mPos;
    /**
     * Highest position reached by swiping. It stops a swipe back and forward again from counting
     * the same page twice.
     */
    private int mUserPos;
    private int mPosFast;
    /**
     * Correct option index per page position, stored under the position's decimal string.
     * touchTimer reads it, and 999 marks a page as already answered.
     */
    private Map<String, Integer> answerMap = new HashMap<>();

    private LinearLayout llContinuous;

    //计算猜歌插屏随机个数
    private void getShortVideoDym() {
        // Reads both the task-poll delay and the interstitial settings from the current dynamic
        // config. Each part is skipped if its branch of the config is missing, so earlier values
        // stay.
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config != null && config.getAppIn() != null && config.getAppIn().getTaskvalue() != null) {
            poptaskvaluetime = config.getAppIn().getTaskvalue().getPoptaskvaluetime();
        }

        if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getCgmotivatevideo() != null) {
            int postValue = config.getAdcontrol().getCgmotivatevideo().getCgpostvalue();
            int preValue = config.getAdcontrol().getCgmotivatevideo().getCgprevalue();
            cgintervaltime = config.getAdcontrol().getCgmotivatevideo().getCgintervaltime();
            // Draws an integer uniformly between the two bounds, whichever is larger. For example,
            // pre 3 and post 6 give 3 + floor(random·4), which is 3 to 6. If either bound is 0 or
            // below, videoNumMath keeps its old value.
            if (postValue > 0 && preValue > 0) {
                if (postValue > preValue) {
                    videoNumMath = (int) (preValue + Math.random() * (postValue - preValue + 1));
                } else if (postValue == preValue) {
                    videoNumMath = preValue;
                } else {
                    videoNumMath = (int) (postValue + Math.random() * (preValue - postValue + 1));
                }
                Log.e(TAG, "猜歌插屏随机间隔个数: " + videoNumMath);
            }

        }
    }

    @Override
    protected void initData() {
        // Requests the task list with source 1 before building the widget. The result only toggles
        // the entry button, because the dialog in onTaskListResult needs source 2.
        getData();
        initDrawWidget();
    }


    @Override
    protected void initListener() {
        super.initListener();
        tvVideoOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps before opening the task home and logging the click.
                if (ClickUtils.isFastDoubleClick(view)) return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                //激励视频-开始任务点击
                DelayPutStatHelper.getInstance().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.loc, true);
            }
        });
    }

    /**
     * Set once the revive ad's close callback has run. It keeps showReviveDialog from opening
     * twice for one ad.
     */
    private boolean isClosedAd = false;

    @Override
    protected void initView() {
        videoLayout = (FrameLayout) findViewById(R.id.video_layout);
        tvVideoOpenTask = (TextView) findViewById(R.id.tv_video_open_task);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        llContinuous = (LinearLayout) findViewById(R.id.ll_continuous);
        stvContinuousNum = (ShapeTextView) findViewById(R.id.stv_continuous_num);

        //猜歌页面入口展示
        DelayPutStatHelper.getInstance().putStat(
                DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.key,
                DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.loc, true);

        lavGuide1 = (LottieAnimationView) findViewById(R.id.lav_guide_song1);
        lavGuide2 = (LottieAnimationView) findViewById(R.id.lav_guide_song2);

        //猜歌页面隐藏视频详情页插屏广告
        TimerPageAdManager.getInstance().stopTimerAd();

        //初始化任务悬浮球
        if (mShortVideoFloat == null) {
            // Builds the task float ball only once. Its visibility is then switched through the
            // show and hide events posted to ConfigStore.
            mShortVideoFloat = (ShortVideoFloatBallView) UiApi.getInstance().buildShortVideoFloat(_mActivity);
        }

        //底部横幅广告
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getTvpagebottomad());
        //聚合插屏-分步播放随机间隔
        getShortVideoDym();
        //任务倒计时
        taskCountTimer = RxTimerUtils.get();
        //触摸引导倒计时
        touchTimer = RxTimerUtils.get();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the float ball and releases the widget. onDestroyView does the same when the view
        // goes away.
        ConfigStore.getInstance().postEvent("hide_short_video_float");
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    private void initDrawWidget() {
        // Creates the draw widget in quiz mode with refresh, follow and channel name hidden. Its
        // close button pops this fragment. All quiz behaviour comes from the listener below.
        mIDPWidget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain()
                .quizMode(1)
                .titleTopMargin(46)
                .hideClose(false, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pop();
                    }
                })
                //隐藏频道名
                .hideChannelName(true)
                //关闭下滑刷新
                .enableRefresh(false)
                //隐藏关注
                .hideFollow(true)
                .listener(new IDPDrawListener() {

                    @Override
                    public View onCreateQuizView(ViewGroup parent) {
                        // Inflates the custom quiz layout. onQuizBindData later looks up its
                        // quiz_option0 and quiz_option1 views.
                        View quizView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_layout_quiz, parent, false);
                        LogUtil.debug5("onCreateQuizView");
                        return quizView;
                    }

                    @Override
                    public void onDPPageChange(int position, Map<String, Object> extraMap) {
                        // Page changes without extras are ignored entirely, so they neither count
                        // toward an interstitial nor restart the guide timer.
                        if (extraMap == null) {
                            return;
                        }
                        // Counts a page only when it is beyond both the last swipe maximum and the
                        // current page. For example, 0→1→0→1 raises pageCount once, because the
                        // second 1 is not above mUserPos.
                        if (position > mUserPos && position > mPos) {
                            mUserPos = position;
                            pageCount++;
                        }
                        mPos = position;
                        LogUtil.debug5("onDPPageChange: " + position + ", map = " + extraMap);

                        lavGuide1.setVisibility(View.GONE);
                        lavGuide2.setVisibility(View.GONE);

                        // Restarts the 7-second guide countdown for the new page, after any guide
                        // from the previous page has been hidden.
                        touchTimer();

                        videoCount++;
                        // Opens the interstitial when either trigger fires. For example, with
                        // videoNumMath 4 it opens on the fifth page change. It also opens once
                        // more than cgintervaltime ms have passed since VideoInterstitialFragment
                        // last recorded a close. The count then resets and a new random interval
                        // is drawn.
                        if ((videoNumMath > 0 && videoCount > videoNumMath) || (cgintervaltime > 0 && System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime > cgintervaltime)) {
                            videoCount = 0;
                            getShortVideoDym();
                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL",
                                    ContentConfig.mBaseFinalBean.getHzAdLocation().getCgtableplaque());
                        }
                    }

                    @Override
                    public void onDPVideoPlay(Map<String, Object> playParams) {
                        LogUtil.debug5("onDPVideoPlay map = " + playParams.toString());
                        // Playback that starts while this fragment is hidden is paused again by
                        // clearing the widget fragment's visibility hint.
                        if (!isSupportVisible() && mIDPWidget != null) {
                            mIDPWidget.getFragment().setUserVisibleHint(false);
                        }

                        // Hides the guide animations when the playing item's params have no is_cap
                        // entry.
                        if (playParams.get("is_cap") == null) {
                            lavGuide1.setVisibility(View.GONE);
                            lavGuide2.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> playParams) {
                        LogUtil.debug5("onDPVideoOver map = " + playParams.toString());
                    }

                    @Override
                    public void onQuizBindData(View quizView, List<String> options, int answer, int lastAnswer, IDPQuizHandler quizHandler, Map<String, Object> params) {
                        super.onQuizBindData(quizView, options, answer, lastAnswer, quizHandler, params);
                        LogUtil.debug5("onQuizBindData: options:" + GsonUtils.toJson(options) + ", " +
                                "answer = " + answer + ", last answer = " + lastAnswer + ", isCap = " + params.get("is_cap"));

                        // Records answers only while the page bookkeeping is in step (pageCount
                        // one behind mPos). On the first page, successive binds store answers
                        // under keys 0 and 1 through the index counter. Later binds store the
                        // bound answer under the next position's key, and keys that already exist
                        // are not overwritten.
                        if (pageCount + 1 == mPos) {
                            if (mPos == 0) {//第一次进入时记录两个
                                mPosFast = mPos + 2;
                                if (!answerMap.containsKey("" + index) && index < mPosFast) {
                                    answerMap.put(String.valueOf(index), answer);
                                    index += 1;
                                }
                            } else {
                                mPosFast = mPos + 1;
                                if (!answerMap.containsKey("" + mPosFast)) {
                                    answerMap.put(String.valueOf(mPosFast), answer);
                                }
                            }
                        }


                        TextView option0 = quizView.findViewById(R.id.quiz_option0);
                        TextView option1 = quizView.findViewById(R.id.quiz_option1);
                        List<TextView> optionViewList = new ArrayList<>();
                        optionViewList.add(option0);
                        optionViewList.add(option1);
                        // Binds exactly two option views, matching options 0 and 1 of the quiz
                        // layout. Each gets the neutral background, plus a captured flag saying
                        // whether it is the correct answer.
                        for (int i = 0; i < optionViewList.size(); i++) {
                            final boolean correct = i == answer;
                            final int bgResId = correct ? R.drawable.ic_guess_songs_success_bg : R.drawable.ic_guess_songs_fail_bg;
                            TextView optionView = optionViewList.get(i);
                            optionView.setText(options.get(i));
                            optionView.setBackgroundResource(R.drawable.ic_guess_songs_btn_bg);
                            final int option = i;
                            optionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Marks this page as answered. touchTimer then finds a value
                                    // that is neither 0 nor 1 and shows no guide here.
                                    answerMap.put(String.valueOf(mPos), 999);//置空数据
                                    lavGuide1.setVisibility(View.GONE);
                                    lavGuide2.setVisibility(View.GONE);
                                    if (touchTimer != null) {
                                        touchTimer.cancel();
                                    }
                                    // A correct answer extends the streak and moves straight to
                                    // the next page. mPos and pageCount are both increased so that
                                    // pageCount + 1 == mPos still holds.
                                    if (correct) {
                                        isAgainFail = false;
                                        continuousNum++;
                                        if (mIDPWidget != null) {
                                            mPos++;
                                            pageCount++;
                                            mIDPWidget.setCurrentPage(mPos);
                                            mIDPWidget.getFragment().setUserVisibleHint(true);
                                        }
                                    } else {
                                        // The first wrong answer on a quiz offers a revive through
                                        // a rewarded ad. A second wrong answer, after reviving,
                                        // shows the final dialog, whose confirm or dismiss resets
                                        // the streak and advances.
                                        if (!isAgainFail) {//第一次猜错
                                            guessFail();
                                        } else {//再次猜错
                                            CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(
                                                    _mActivity,
                                                    "又猜错了",
                                                    "很遗憾，连对中断", 0,
                                                    "继续猜歌",
                                                    R.drawable.ic_guess_songs_error);
                                            commonOneBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    commonOneBtnDialog.dismiss();
                                                    continuousNum = 0;
                                                    updateNum();
                                                    if (mIDPWidget != null) {
                                                        mPos++;
                                                        pageCount++;
                                                        mIDPWidget.setCurrentPage(mPos);
                                                        mIDPWidget.getFragment().setUserVisibleHint(true);
                                                    }
                                                }
                                            });
                                            DialogQueueManager.INSTANCE.addTask(_mActivity, commonOneBtnDialog);
                                            dismissDialog(commonOneBtnDialog);
                                        }
                                        // Set after either wrong branch, so that after a revive
                                        // the user is on the same quiz with the second-failure
                                        // path armed.
                                        isAgainFail = true;
                                    }
                                    // Resets both buttons, then highlights only the tapped one as
                                    // right or wrong. After that it reports the choice to the
                                    // widget and refreshes the streak badge.
                                    for (TextView optionView : optionViewList) {
                                        optionView.setBackgroundResource(R.drawable.ic_guess_songs_btn_bg);
                                    }
                                    optionView.setBackgroundResource(bgResId);
                                    quizHandler.reportResult(option);
                                    updateNum();
                                }
                            });
                            // When the widget passes a previous answer for this quiz, that option
                            // is drawn already highlighted.
                            if (lastAnswer == i) {
                                optionView.setBackgroundResource(bgResId);
                            }
                        }
                    }
                }));
        if (mIDPWidget != null) {
            mDrawFragment = mIDPWidget.getFragment();
            // Puts the widget's fragment into video_layout. commitAllowingStateLoss avoids the
            // exception a normal commit throws after the activity has saved its state.
            _mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.video_layout, mDrawFragment).commitAllowingStateLoss();
        }

    }

    /**
     * Next key for the answers recorded on the first page. It stops once it reaches mPosFast (2).
     */
    private int index = 0;

    /**
     * Adds to a fail dialog the handler that runs when it is dismissed: it ends the streak and
     * moves to the next quiz. Both fail dialogs use it.
     */
    private void dismissDialog(CommonOneBtnDialog commonOneBtnDialog) {
        commonOneBtnDialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
            @Override
            public void onDismiss() {
                continuousNum = 0;
                updateNum();
                if (mIDPWidget != null) {
                    mPos++;
                    pageCount++;
                    mIDPWidget.setCurrentPage(mPos);
                    mIDPWidget.getFragment().setUserVisibleHint(true);
                }
            }
        });
    }

    private void guessFail() {
        if (mIDPWidget != null) {
            // Pauses the video behind the fail dialog. The revive dialog or the page-advance code
            // turns it back on.
            mIDPWidget.getFragment().setUserVisibleHint(false);
        }

        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(
                _mActivity,
                "猜错了哦",
                "连对中断了，点击复活再猜一次", 0,
                "点击复活",
                R.drawable.ic_guess_songs_error);
        // Confirm closes the dialog and starts the rewarded ad. Whatever the dismiss callback
        // added by dismissDialog does still applies.
        commonOneBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                commonOneBtnDialog.dismiss();
                //观看广告复活
                reviveAd();
            }
        });

        DialogQueueManager.INSTANCE.addTask(_mActivity, commonOneBtnDialog);

        dismissDialog(commonOneBtnDialog);
    }

    /**
     * Shows the revive rewarded ad. Closing the ad leads to the revive dialog, and the failure
     * codes below lead to a fallback dialog, a retry or a plain advance. isClosedAd is cleared on
     * every call, so each ad can show its own revive dialog.
     */
    private void reviveAd() {
        //页面复活插屏-广告请求
        DelayPutStatHelper.getInstance().putStat(
                DelayPutStatHelper.DelayPutStatMnum.guessing_songs_lay.key,
                DelayPutStatHelper.DelayPutStatMnum.guessing_songs_lay.loc, true);
        isClosedAd = false;
        AdManager.getInstance().showRewardVideo(_mActivity,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getCgadinvideo(), new AdManager.AdCloseListener() {
                    @Override
                    public void onClosed() {
                        if (!isClosedAd) {
                            isClosedAd = true;
                            showReviveDialog();
                        }
                    }

                    @Override
                    public void onAdShown(WzAdInfo adInfo) {

                    }

                    @Override
                    public void onAdFailed(int code) {
                        //1 表示广告错误
                        if (code == 1) {
                            CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(
                                    _mActivity,
                                    "复活失败",
                                    "连对中断了哦！继续努力", 0,
                                    "继续猜歌",
                                    "点击复活",
                                    R.drawable.ic_guess_songs_revive_fail);
                            DialogQueueManager.INSTANCE.addTask(_mActivity, commonTwoBtnDialog);
                            commonTwoBtnDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
                                @Override
                                public void onCancel() {
                                    continuousNum = 0;
                                    updateNum();
                                    if (mIDPWidget != null) {
                                        mPos++;
                                        pageCount++;
                                        mIDPWidget.setCurrentPage(mPos);
                                        mIDPWidget.getFragment().setUserVisibleHint(true);
                                    }
                                }

                                @Override
                                public void onConfirm() {
                                    reviveAd();
                                }
                            });
                            commonTwoBtnDialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
                                @Override
                                public void onConfirm() {
                                    continuousNum = 0;
                                    updateNum();
                                    if (mIDPWidget != null) {
                                        mPos++;
                                        pageCount++;
                                        mIDPWidget.setCurrentPage(mPos);
                                        mIDPWidget.getFragment().setUserVisibleHint(true);
                                    }
                                }
                            });
                        } else if (code == 5) {
                            //页面复活激励-广告失败
                            DelayPutStatHelper.getInstance().putStat(
                                    DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key,
                                    DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc, true);
                            reviveAd();
                        } else if (code == 2) {
                            if (mIDPWidget != null) {
                                mPos++;
                                pageCount++;
                                mIDPWidget.setCurrentPage(mPos);
                                mIDPWidget.getFragment().setUserVisibleHint(true);
                            }
                        }
                    }

                    @Override
                    public void onReward() {

                    }
                });
    }

    /**
     * 展示复活成功弹窗
     */
    private void showReviveDialog() {
        // Confirm and dismiss both only resume the paused widget. The page is not advanced, so the
        // user answers the same quiz again, with the streak kept.
        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(
                _mActivity,
                "复活成功",
                "复活成功，继续猜歌吧！", 0,
                "继续猜歌",
                R.drawable.ic_guess_songs_revive);
        commonOneBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                commonOneBtnDialog.dismiss();
                if (mIDPWidget != null) {
                    mIDPWidget.getFragment().setUserVisibleHint(true);
                }
            }
        });
        commonOneBtnDialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
            @Override
            public void onDismiss() {
                if (mIDPWidget != null) {
                    mIDPWidget.getFragment().setUserVisibleHint(true);
                }
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, commonOneBtnDialog);
    }

    private ShapeTextView stvContinuousNum;

    /**
     * The badge appears only at a streak of 3 or more. For example, 2 hides it and 3 shows "3".
     */
    private void updateNum() {
        if (continuousNum >= 3) {
            llContinuous.setVisibility(View.VISIBLE);
            stvContinuousNum.setText(String.valueOf(continuousNum));
        } else {
            llContinuous.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guessing_songs;
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            String sentEventName = (String) event;
            // A new-task event opens the task dialog unless one is already showing, and logs the
            // popup. This path does not restart the task-poll timer.
            if (TextUtils.equals(sentEventName, "newTaskWindow")) {
                if (commonBtnDialog != null && commonBtnDialog.isShowing()) return;
                isShowTaskDialog = true;
                commonBtnDialog = new CommonOneBtnDialog(_mActivity, "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0,
                        "去做任务", R.drawable.ic_video_new_task);
                commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        commonBtnDialog.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
                DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);
                //激励视频-开始任务弹窗
                DelayPutStatHelper.getInstance().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
            } else if (TextUtils.equals(sentEventName, "activity_touch_window")) {//重置倒计时
                Log.d(TAG, "onEvent: 触摸事件发生了");
                lavGuide1.setVisibility(View.GONE);
                lavGuide2.setVisibility(View.GONE);
                if (touchTimer != null) {
                    touchTimer.cancel();
                }

                touchTimer();

            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the float ball, stops the pending task poll and pauses the widget while the page
        // is hidden.
        ConfigStore.getInstance().postEvent("hide_short_video_float");
        taskCountTimer.cancel();

        if (mIDPWidget != null) {
            mIDPWidget.getFragment().setUserVisibleHint(false);
        }
    }

    @Override
    public void onSupportVisible(boolean isFirstLazyLoad) {
        super.onSupportVisible(isFirstLazyLoad);
        // Shows the float ball again and starts a fresh task-poll countdown. It resumes the widget
        // and sets the guide margins for the current banner state.
        ConfigStore.getInstance().postEvent("show_short_video_float");
        setTaskCountTimer();

        if (mIDPWidget != null) {
            mIDPWidget.getFragment().setUserVisibleHint(true);
        }
        isBannerShow();
    }

    private void setTaskCountTimer() {
        // Starts a countdown of poptaskvaluetime. Its completion requests the task list with
        // source 2, the only source for which onTaskListResult may open the new-task dialog.
        if (poptaskvaluetime > 0) {
            taskCountTimer.countdown(poptaskvaluetime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                }

                @Override
                public void onComplete() {
                    presenter.requestTaskList(0, 2);
                }
            });
        }
    }

    private void touchTimer() {
        // Waits 7000 before showing the guide. The stored answer for the current page picks the
        // animation: 0 shows guide 1, 1 shows guide 2, and any other value or no entry hides both.
        touchTimer.countdown(7000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
                Log.d(TAG, "doNext: 倒计时" + number);
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete: 展示引导动画");
                // Re-applies the margins first, so the guide lines up with the buttons whether or
                // not the banner is showing.
                isBannerShow();
                if (answerMap != null && answerMap.containsKey("" + mPos)) {
                    if (answerMap.get("" + mPos) == 0) {
                        lavGuide1.setVisibility(View.VISIBLE);
                        lavGuide2.setVisibility(View.GONE);
                    } else if (answerMap.get("" + mPos) == 1) {
                        lavGuide1.setVisibility(View.GONE);
                        lavGuide2.setVisibility(View.VISIBLE);
                    } else {
                        lavGuide1.setVisibility(View.GONE);
                        lavGuide2.setVisibility(View.GONE);
                    }
                } else {
                    lavGuide1.setVisibility(View.GONE);
                    lavGuide2.setVisibility(View.GONE);
                }
            }
        });
    }

    private void isBannerShow() {
        try {
            // Raises both guides when the banner is visible (140 and 84 dp bottom margins) and
            // lowers them otherwise (70 and 14 dp). Any exception, for example layout params that
            // are not RelativeLayout params, is printed and ignored.
            if (flAdBannerContainer.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams flParams1 = (RelativeLayout.LayoutParams) lavGuide1.getLayoutParams();
                RelativeLayout.LayoutParams flParams2 = (RelativeLayout.LayoutParams) lavGuide2.getLayoutParams();
                flParams1.bottomMargin = (int) ResUtils.getResources().getDimension(R.dimen.dp_140);
                flParams2.bottomMargin = (int) ResUtils.getResources().getDimension(R.dimen.dp_84);
                lavGuide1.setLayoutParams(flParams1);
                lavGuide2.setLayoutParams(flParams2);
            } else {
                RelativeLayout.LayoutParams flParams1 = (RelativeLayout.LayoutParams) lavGuide1.getLayoutParams();
                RelativeLayout.LayoutParams flParams2 = (RelativeLayout.LayoutParams) lavGuide2.getLayoutParams();
                flParams1.bottomMargin = (int) ResUtils.getResources().getDimension(R.dimen.dp_70);
                flParams2.bottomMargin = (int) ResUtils.getResources().getDimension(R.dimen.dp_14);
                lavGuide1.setLayoutParams(flParams1);
                lavGuide2.setLayoutParams(flParams2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        presenter.requestTaskList(0, 1);
    }

    @Override
    public void onTaskListResult(TaskMainBean data, int from) {
        // The entry button and float ball show only for behaviour type 1. Any other or null result
        // hides the button.
        if (data != null && data.getBehaviorType() == 1) {
            tvVideoOpenTask.setVisibility(View.VISIBLE);
            ConfigStore.getInstance().postEvent("show_short_video_float");

            // Under the risk limit, the failure reason is reported and no new-task dialog is
            // shown.
            if (RiskManager.getInstance().isVideoLimitAll()) {
                DataApi.getInstance().reportVideoFailReason();
                return;
            }

            // Only source-2 results, from the timed poll, may open the dialog, and only if none is
            // already showing.
            if (from == 2) {
                if (commonBtnDialog != null && commonBtnDialog.isShowing()) return;
                commonBtnDialog = new CommonOneBtnDialog(_mActivity, "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0,
                        "去做任务", R.drawable.ic_video_new_task);
                commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        commonBtnDialog.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
                commonBtnDialog.setEventListener(new BaseDialog.DialogEventListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onDismiss() {
                        // When the dialog is dismissed, the poll countdown starts again, so the
                        // next task check is scheduled only after the user has closed this one.
                        setTaskCountTimer();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);
                //激励视频-开始任务弹窗
                DelayPutStatHelper.getInstance().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
            }
        } else {
            tvVideoOpenTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskListResultFail(String msg) {
        // A failed task-list request only shows the message. The button keeps its last visibility
        // and no poll is rescheduled.
        ToastUtils.toast(msg);
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Restarts the timed page ad that initView stopped, and cancels the guide countdown so it
        // cannot touch the released views.
        TimerPageAdManager.getInstance().onFirstPageEnter(_mActivity);

        if (touchTimer != null) {
            touchTimer.cancel();
        }

        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }

        ConfigStore.getInstance().postEvent("hide_short_video_float");
    }
}
