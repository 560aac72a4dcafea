/*
 * Shows a list of achievement tasks with a month-end countdown, a bottom banner ad and total and
 * highest reward figures, and lets the user claim finished tasks. initData shows a loading view
 * and asks the injected presenter for tasks. The presenter answers through the AchieveTaskCallback
 * methods, which stop the refresh spinner, hide loading and switch between the data layout and the
 * no-data layout. Tapping the status view of a task with status 2 requests that task's reward. A
 * successful claim queues a reward dialog, and dismissing it reloads the list. The countdown timer
 * created in initView is cancelled in onDestroy.
 */
package com.hz.wzsdk.ui.ui.fragments.achieve;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.achieve.AchieveTaskCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.achieve.AchieveTaskPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.RewardFailedDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskRewardBean;
import com.hz.wzsdk.ui.ui.adapter.achieve.AchieveTaskAdapter;
import com.hz.wzsdk.ui.ui.dialog.TaskRewardDialog;

/**
 * initListener dereferences the views and the adapter that initView assigns, so it relies on
 * initView having run first; otherwise those fields are still null.
 */
public class AchieveTaskFragment extends BaseCoreFragment implements AchieveTaskCallback {

    /**
     * Never assigned in this class itself; getData and the reward click call it, and its answers
     * arrive through the callback methods implemented below.
     */
    @InjectPresenter
    AchieveTaskPresenter mPresenter;

    private SwipeRefreshLayout swipeRefresh;
    private CustomToolBar toolBar;
    private TextView tvCountDown;
    private RecyclerView rvAchieveTask;
    private MultipleTextView mtvTotalReward;
    private MultipleTextView mtvHighestReward;
    private AchieveTaskAdapter achieveTaskAdapter;
    /**
     * Drives the once-a-minute countdown refresh; created in initView, then cancelled and set to
     * null in onDestroy.
     */
    private RxTimerUtils rxTimerUtils;
    private FrameLayout flAdBannerContainer;
    private RelativeLayout rlNoData;
    private RelativeLayout rlData;
    private TextView tvGoHome;
    private LinearLayout llBack;

    /**
     * Sets the text once right away so the view is not blank while waiting for the first timer
     * tick, then rewrites it every 60,000 ms (1 * 60 * 1000), so the shown time can lag by up to a
     * minute.
     */
    private void setCountDown() {
        tvCountDown.setText(DateUtils.endMonthDiff());
        rxTimerUtils.interval(1 * 60 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                tvCountDown.setText(DateUtils.endMonthDiff());
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    protected void initData() {
        showLoading(null);
        getData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView backView) {
                // Taps that ClickUtils flags as a fast double click are ignored; only other taps
                // pop the fragment.
                if (ClickUtils.isFastDoubleClick(backView)) {

                } else {
                    pop();
                }
            }
        });
        tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {

                } else {
                    // Hands the key to QuickManager together with the hosting activity instead of
                    // popping this screen.
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                }
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {

                } else {
                    pop();
                }
            }
        });
        // Pull-to-refresh reuses the first-load path; the spinner is cleared again in whichever
        // task callback fires.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading(null);
                getData();
            }
        });
        // Only the status view of a row is listened to, and a claim is requested only when the
        // item's status equals 2, so taps on rows with any other status do nothing.
        achieveTaskAdapter.setOnItemChildClickListener(R.id.tv_achieve_task_status, new RVAdapter.OnItemChildClickListener<AchieveTaskListBean.AchieveTaskBean>() {
            @Override
            public void onItemChildClick(View view, AchieveTaskListBean.AchieveTaskBean item, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {

                } else {
                    if (item.getStatus() == 2) {
                        mPresenter.loadAchieveReward(item.getTaskAchievementId());
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_achievement_show.key, DelayPutStatHelper.DelayPutStatMnum.invite_achievement_show.loc, true);
        rlNoData = findViewById(R.id.rl_no_data);
        toolBar = findViewById(R.id.tool_bar);
        tvGoHome = findViewById(R.id.tv_go_home);
        rlData = findViewById(R.id.rl_data);
        llBack = findViewById(R.id.ll_achieve_back);
        mtvTotalReward = findViewById(R.id.mtv_total_reward);
        tvCountDown = findViewById(R.id.tv_count_down);
        rvAchieveTask = findViewById(R.id.rv_achieve_task);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        mtvHighestReward = findViewById(R.id.mtv_highest_reward);
        // The timer must exist before setCountDown runs, because setCountDown calls interval on
        // it.
        rxTimerUtils = RxTimerUtils.get();
        setCountDown();

        // Fills the banner container using the page-bottom ad location from the shared content
        // config.
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

        achieveTaskAdapter = new AchieveTaskAdapter(_mActivity);
        rvAchieveTask.setAdapter(achieveTaskAdapter);
        rvAchieveTask.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a bottom gap of dp_10 under every row, including the last one; getDimension returns
        // pixels as a float and the cast truncates it, e.g. 27.5 becomes 27.
        rvAchieveTask.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_achieve_task;
    }

    @Override
    public void onAchieveTaskSuccess(AchieveTaskListBean bean) {
        swipeRefresh.setRefreshing(false);
        hideLoading(null);
        // A null bean, a null list and a list of size 0 all count as empty; each shows the no-data
        // layout and returns before the reward figures or the adapter are touched.
        if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
            rlNoData.setVisibility(View.VISIBLE);
            rlData.setVisibility(View.GONE);
            return;
        }
        mtvTotalReward.setContentText(bean.getCurrentTotalReward());
        mtvHighestReward.setContentText(bean.getHighestAmount());
        rlNoData.setVisibility(View.GONE);
        rlData.setVisibility(View.VISIBLE);
        // replaceAll swaps in the whole new list, so a reload after a claim shows the updated
        // statuses.
        achieveTaskAdapter.replaceAll(bean.getList());
    }

    @Override
    public void onAchieveTaskFailed(String e) {
        swipeRefresh.setRefreshing(false);
        hideLoading(null);
        rlNoData.setVisibility(View.VISIBLE);
        rlData.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null make sure cancel runs at most once, even if
        // onDestroy is reached again.
        if (null != rxTimerUtils) {
            rxTimerUtils.cancel();
            rxTimerUtils = null;
        }
        ConfigStore.getInstance().post("update_app_list");
    }

    @Override
    public void onAchieveTaskRewardFailed(String e) {
        // The failure dialog is added to DialogQueueManager rather than shown directly; the
        // loading view is not touched on this path.
        swipeRefresh.setRefreshing(false);
        RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服");
        DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
    }

    @Override
    public void onAchieveTaskRewardSuccess(AchieveTaskRewardBean bean) {
        swipeRefresh.setRefreshing(false);
        // A claim counts as successful only when the bean is non-null and getReceiveSataus returns
        // 1; any other value, e.g. 0, shows the same failure dialog as a failed request.
        if (null == bean || bean.getReceiveSataus() != 1) {
            RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服");
            DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
        } else {
            BaseDialog rewardDialog = new TaskRewardDialog(_mActivity, bean.getReceiveReward(), "恭喜获得成就奖励", R.drawable.ic_achieve_task_reward);
            DialogQueueManager.INSTANCE.addTask(_mActivity, rewardDialog);
            // The listener is attached after the dialog is queued. Only onDismiss acts, by
            // reloading the task list so the claimed task's status changes; cancel, show and
            // resume are ignored.
            rewardDialog.setEventListener(new BaseDialog.DialogEventListener() {
                @Override
                public void onDismiss() {
                    getData();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }

                @Override
                public void onResume() {

                }
            });
        }
    }

    /**
     * Single entry point for loading tasks, used by initData, pull-to-refresh and reward-dialog
     * dismissal; it does not show the loading view itself, so the reload after a dismissal runs
     * without one.
     */
    private void getData() {
        mPresenter.loadAchieveTasks();
    }
}
