/*
 * Runs the recommend tab: it embeds the DJX draw-feed fragment, counts feed page changes to launch
 * an interstitial, and polls the task list to show a task entry button and a one-button dialog. Ad
 * thresholds and the countdown length are read from the dynamic config in initView. taskCountTimer
 * starts in onSupportVisible and is cancelled in onSupportInvisible. When the countdown completes
 * it requests the task list with 2, and only that value builds the dialog. Dismissing the dialog
 * starts the countdown again, so polling repeats while the task stays active. Show and hide events
 * for the float ball are posted through ConfigStore.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.presenter2.TaskMainPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.TaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.ui.fragments.video.VideoInterstitialFragment;

import java.util.Map;

public class ShortVideoRecommendFragment extends BaseCoreFragment implements TaskCallback {

    @InjectPresenter
    TaskMainPresenter presenter;

    private TextView tvVideoOpenTask;

    private Fragment mDrawFragment;
    private IDJXWidget dramaHome;

    private int freeSet = 2;
    /**
     * Feed page changes since the last interstitial launch; it is reset to 0 only when one is
     * launched.
     */
    private int insideAdCount = 0;
    /**
     * Countdown length passed to RxTimerUtils.countdown; it stays 0 when the config is missing,
     * and 0 turns the countdown off.
     */
    private int poptaskvaluetime;
    private RxTimerUtils taskCountTimer;
    private CommonOneBtnDialog commonBtnDialog;
    /**
     * Page-change threshold for the interstitial; 0 (config missing) turns this trigger off.
     */
    private int tvinformationnumber;
    /**
     * Milliseconds since the last interstitial close, compared against System.currentTimeMillis; 0
     * turns the time trigger off.
     */
    private int tvintervaltime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_recommend;
    }

    @Override
    protected void initView() {
        tvVideoOpenTask = findViewById(R.id.tv_video_open_task);
        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        // If any level of the config is null, both ad thresholds keep their default 0 and neither
        // interstitial trigger can fire.
        if (newDynamicConfig != null && newDynamicConfig.getAdcontrol() != null
                && newDynamicConfig.getAdcontrol().getTvdrawInformation() != null) {
            tvinformationnumber = newDynamicConfig.getAdcontrol().getTvdrawInformation().getTvinformationnumber();
            tvintervaltime = newDynamicConfig.getAdcontrol().getTvdrawInformation().getTvintervaltime();
        }

        // Must be assigned before onSupportVisible runs, because setTaskCountTimer uses it without
        // a null check.
        taskCountTimer = RxTimerUtils.get();
        getShortVideoDym();
        initDrawWidget();
    }

    @Override
    protected void initData() {
        // The countdown in setTaskCountTimer passes 2 here instead of 1, and onTaskListResult
        // builds the dialog only when isRealData is 2.
        presenter.requestTaskList(0, 1);
    }

    @Override
    protected void initListener() {
        super.initListener();

        tvVideoOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the JW_HOME route first, then records the click stat.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");

                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.loc,true);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The draw fragment was added to the activity's fragment manager, not the child manager,
        // so it has to be removed explicitly or it would outlive this fragment. The commit allows
        // state loss because this may run after the activity has saved its state.
        if (mDrawFragment != null && _mActivity != null) {
            _mActivity.getSupportFragmentManager().beginTransaction().remove(mDrawFragment).commitAllowingStateLoss();
        }
        super.onDestroy();
        ConfigStore.getInstance().post("hide_short_video_float");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Cancelling stops a request from firing while the tab is hidden; onSupportVisible starts
        // a fresh full-length countdown.
        if (taskCountTimer != null) {
            taskCountTimer.cancel();
        }
        if (dramaHome != null) {
            // Tells the embedded feed it is hidden; onDJXVideoPlay sends this again if playback
            // starts while the tab is invisible.
            dramaHome.getFragment().setUserVisibleHint(false);
        }
    }

    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
        setTaskCountTimer();
        // The float ball is shown one second after the tab becomes visible; the interstitial path
        // and onDestroy post the matching hide event.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ConfigStore.getInstance().post("show_short_video_float");
            }
        }, 1000);
        if (dramaHome != null) {
            dramaHome.getFragment().setUserVisibleHint(true);
        }
    }

    @Override
    public void onTaskListResult(TaskMainBean taskMainBean, int isRealData) {
        // The entry button shows only for behavior type 1; any other type, or a null bean, hides
        // it.
        if (taskMainBean != null && taskMainBean.getBehaviorType() == 1) {
            tvVideoOpenTask.setVisibility(View.VISIBLE);
            // Under a full video limit the failure is reported and the dialog is skipped, but the
            // button stays visible. The countdown is not restarted here, so polling waits for the
            // next visibility change.
            if (RiskManager.getInstance().isVideoLimitAll()) {
                DataApi.getInstance().reportVideoFailReason();
                return;
            }
            if (isRealData == 2) {
                // Keeps a second dialog from stacking on top of one already showing.
                if (commonBtnDialog != null && commonBtnDialog.isShowing()) {
                    return;
                }
                commonBtnDialog = new CommonOneBtnDialog(_mActivity,"新的任务","恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~",
                        0,"去做任务",R.drawable.ic_video_new_task);
                commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        commonBtnDialog.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
                commonBtnDialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                        // Restarting on dismiss closes the polling loop: countdown, request with
                        // 2, dialog, dismiss, countdown.
                        setTaskCountTimer();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResume() {
                    }
                });
                // The dialog is queued rather than shown directly, and the pop stat is recorded
                // when it is queued, not when it appears.
                DialogQueueManager.INSTANCE.addTask(_mActivity,commonBtnDialog);
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc,true);
            }
        } else {
            tvVideoOpenTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskListResultFail(String error) {
        ToastUtils.toast(error);
    }

    private void getShortVideoDym() {
        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getTaskvalue() != null) {
            poptaskvaluetime = newDynamicConfig.getAppIn().getTaskvalue().getPoptaskvaluetime();
        }
    }

    private void setTaskCountTimer() {
        // A zero or negative config value leaves polling to the initial request made with 1.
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

    private void initDrawWidget() {
        // The unlock callbacks are left empty, so this class adds no behavior at unlock start,
        // unlock end or custom-ad time.
        DJXDramaDetailConfig drawDetailConfig = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON,
                freeSet, new IDJXDramaUnlockListener() {
                    @Override
                    public void unlockFlowStart(@NonNull DJXDrama djxDrama, @NonNull UnlockCallback unlockCallback, @Nullable Map<String, ?> map) {

                    }

                    @Override
                    public void unlockFlowEnd(@NonNull DJXDrama djxDrama, @Nullable UnlockErrorStatus unlockErrorStatus, @Nullable Map<String, ?> map) {

                    }

                    @Override
                    public void showCustomAd(@NonNull DJXDrama djxDrama, @NonNull CustomAdCallback customAdCallback) {
                    }
                });

        DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(1)
                .hideChannelName(true)
                .hideClose(true, null)
                .hideLikeButton(true)
                .hideFavorButton(true)
                .detailConfig(drawDetailConfig)
                .setEnterDelegate(new IDJXDramaDetailDelegate() {
                    @Override
                    public void onEnter(Context context, DJXDrama djxDrama, int position) {
                        // The extra argument joins id, index and total with dashes. For example,
                        // id 1001, episode 3 of 80 gives "1001-3-80".
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_PLAY",
                                djxDrama.id + "-" + djxDrama.index + "-" + djxDrama.total);
                    }
                })
                .listener(new IDJXDrawListener() {
                    @Override
                    public void onDJXPageChange(int position, Map<String, Object> extraInfo) {
                        super.onDJXPageChange(position, extraInfo);
                        // The counter is incremented before the check. With tvinformationnumber 5,
                        // the 6th page change since the last reset is the first where 6 > 5
                        // passes.
                        insideAdCount++;
                        // Either trigger is enough, the time gap since the last interstitial close
                        // or the page count, but only when neither the risk interstitial limit nor
                        // the ad ban is set. When blocked, the counter is not reset and keeps
                        // growing.
                        if (((tvintervaltime > 0 && (System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime) > tvintervaltime)
                                || (tvinformationnumber > 0 && insideAdCount > tvinformationnumber))
                                && !RiskManager.getInstance().isInterstitialLimitAll()
                                && !BlackUserManager.getInstance().isBanAd()) {
                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL",
                                    ContentConfig.mBaseFinalBean.getHzAdLocation().getDjtimerad());
                            // Hides the float ball while the interstitial route is opening.
                            ConfigStore.getInstance().post("hide_short_video_float");
                            insideAdCount = 0;
                        }
                    }

                    @Override
                    public void onDJXVideoPlay(Map<String, Object> extraInfo) {
                        super.onDJXVideoPlay(extraInfo);
                        // If playback starts while this tab is not visible, the hidden hint is
                        // sent again to the feed fragment.
                        if (!isSupportVisible() && dramaHome != null) {
                            dramaHome.getFragment().setUserVisibleHint(false);
                        }
                    }
                });
        dramaHome = DJXSdk.factory().createDraw(params);
        // When the factory returns null, no fragment is attached. mDrawFragment and dramaHome stay
        // null, so onDestroy and the visibility handlers skip the feed.
        if (dramaHome == null) {
            return;
        }
        mDrawFragment = dramaHome.getFragment();
        // The feed replaces whatever is in R.id.video_layout, using the activity's fragment
        // manager, which is why onDestroy removes it there.
        _mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.video_layout, mDrawFragment).commitAllowingStateLoss();
    }


}
