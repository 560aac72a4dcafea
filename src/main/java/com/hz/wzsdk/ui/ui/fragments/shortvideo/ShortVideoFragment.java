/*
 * Shows a short-drama page with three parts: a horizontal watch-history row read from the DJX SDK,
 * a horizontal row of category tags, and a three-column paged grid of videos that the injected
 * presenter loads for the selected tag. initData requests the categories by device id. The
 * category result selects the first tag and asks for page 1, and the list callbacks then fill or
 * extend the grid. The page field is shared by tag clicks, refresh, load-more and those callbacks.
 * Each time the page becomes visible it checks the task list and starts a countdown; when the
 * countdown ends it checks again and may queue a new-task dialog, whose dismissal restarts the
 * countdown.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.app.Dialog;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.presenter2.ShortVideoPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.dynamicconfig.DynamicConfigManager;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.ShortVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoCategoryBean;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoListBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoAdapter;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoHistoryAdapter;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoTagsAdapter;

import java.util.List;

/**
 * @desc : 短视频fragment
 */
public class ShortVideoFragment extends BaseCoreFragment implements ShortVideoListener {

    private static final String TAG = "ShortVideoFragment";

    /**
     * Filled in through the injection annotation before the lifecycle methods below use it; every
     * request result comes back through the ShortVideoListener callbacks this class implements.
     */
    @InjectPresenter
    ShortVideoPresenter presenter;

    private ShapeTextView stvStart;
    private LinearLayout llHistory;
    private RecyclerView rvHistoryList;
    private LinearLayout llType;
    private RecyclerView rvTagsList;
    private ImageView ivSearch;
    private CustomRecyclerView rvVideoList;
    private ShortVideoAdapter videoAdapter;
    private ShortVideoHistoryAdapter historyAdapter;
    private ShortVideoTagsAdapter tagsAdapter;
    private GridLayoutManager gridLayoutManager;
    private int taskprogressRandom = 0;
    /**
     * 1-based page of the video grid; set back to 1 on tag click and refresh, raised on load-more,
     * and lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * 27 items is nine full rows of the three-column grid; the same size is used for the history
     * request.
     */
    private int pageSize = 27;
    private boolean isInitSuccess =false;
    private String params;
    /**
     * Category id as a string, set from the first category on load and from each tag click; every
     * list request is scoped to it.
     */
    private String selectId;
    /**
     * Read once in getData; while it is null no video list request is sent.
     */
    private MineInfo minInfo;
    private RxTimerUtils taskCountTimer;
    private TaskProcessDetailBean taskProcessDetailBean;
    private CommonOneBtnDialog commonBtnDialog;
    /**
     * Countdown length read from dynamic config; zero or negative means no countdown is started.
     */
    private int poptaskvaluetime;

    /**
     * Starts the load chain. The category result, not this method, sends the first video list
     * request.
     */
    private void getData() {
        minInfo = UserInfoManager.getInstance().getUserInfo();
        if (minInfo != null) {
            presenter.requestShortVideoCategories(minInfo.getDevId());
        }
    }

    /**
     * Re-reads the SDK start state on every call, so a later call can succeed after an earlier one
     * toasted the init failure.
     */
    private void getHistoryData() {
        isInitSuccess = DJXSdk.isStartSuccess();
        if (isInitSuccess) {
            // Always asks for the first page of history, capped at pageSize entries.
            DJXSdk.service().getDramaHistory(1, pageSize, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> list, @Nullable DJXOthers djxOthers) {
                    if (list != null && !list.isEmpty()) {
                        try {
                            llHistory.setVisibility(View.VISIBLE);
                            // Copies into a new ArrayList because the callback gives a List of a
                            // DJXDrama subtype, while the adapter is typed on DJXDrama itself.
                            historyAdapter.replaceAll(new java.util.ArrayList<DJXDrama>(list));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        // An empty or null history hides the whole row instead of showing an empty
                        // strip.
                        llHistory.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(@NonNull DJXError djxError) {
                    ToastUtils.toast(djxError.msg);
                }
            });
        } else {
            ToastUtils.toast("初始化失败,请尝试重新打开");
        }
    }

    /**
     * Each nested level is null-checked, so a missing config section leaves poptaskvaluetime at
     * its previous value (0 at start).
     */
    private void getShortVideoDym() {
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (dynamicConfig != null) {
            if (dynamicConfig.getAppIn() != null) {
                if (dynamicConfig.getAppIn().getTaskvalue() != null) {
                    poptaskvaluetime = dynamicConfig.getAppIn().getTaskvalue().getPoptaskvaluetime();
                }
            }
        }
    }

    /**
     * Runs on each visible event and after each new-task dialog is dismissed. The countdown is
     * cancelled in onSupportInvisible, so it only completes while the page stays visible.
     */
    private void setTaskCountTimer() {
        if (poptaskvaluetime > 0) {
            taskCountTimer.countdown(poptaskvaluetime, new RxTimerUtils.OnRxCountdown() {

                @Override
                public void doNext(long number) {

                }

                @Override
                public void onComplete() {
                    // whereType 2 marks a timer-driven check. Only that type can open the new-task
                    // dialog in onTaskListResult.
                    presenter.requestTaskList(0, 2);
                }
            });
        }
    }

    /**
     * Depends on the adapters and views created in initView, so initView must run before this
     * method.
     */
    @Override
    protected void initListener() {
        super.initListener();

        ivSearch.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_SEARCH");
        });


        tagsAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<ShortVideoCategoryBean.ListBean>() {
            @Override
            public void onItemClick(View view, ShortVideoCategoryBean.ListBean bean, int position) {
                // Clears every tag first so only the clicked one stays marked;
                // notifyDataSetChanged then redraws all tags.
                for (ShortVideoCategoryBean.ListBean temp : tagsAdapter.getData()) {
                    temp.setSelected(false);
                }
                bean.setSelected(true);
                rvTagsList.scrollToPosition(position);
                selectId = "" + bean.getId();
                // A new category always starts from page 1, so the result replaces the grid rather
                // than adding to it.
                page = 1;
                tagsAdapter.notifyDataSetChanged();
                if (minInfo != null) {
                    showLoading(null);
                    presenter.requestShortVideoList(minInfo.getDevId(), page, pageSize, 0, "category", null , selectId);
                }
            }
        });
        videoAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<ShortVideoListBean.ListBean>() {
            @Override
            public void onItemClick(View view, ShortVideoListBean.ListBean bean, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The play target is passed as "id-index-total"; for example shortplay id 100,
                // episode 3 of 80 gives "100-3-80".
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_PLAY", bean.getShortplay_id() + "-" + bean.getIndex() + "-" + bean.getTotal());
            }
        });

        historyAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<DJXDrama>() {
            @Override
            public void onItemClick(View view, DJXDrama bean, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // History items use the same "id-index-total" form as grid items, so both open the
                // same player route.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_PLAY", bean.id + "-" + bean.index + "-" + bean.total);
            }
        });

        rvVideoList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. onShortVideoListFail lowers it again, so
                // a failed page is asked for once more on the next load-more.
                page++;
                if (minInfo != null) {
                    presenter.requestShortVideoList(minInfo.getDevId(), page, pageSize, 0, "category", null , selectId);
                }
            }

            @Override
            public void onRefresh() {
                // Refresh reloads both the first grid page and the history row.
                page = 1;
                if (minInfo != null) {
                    showLoading(null);
                    presenter.requestShortVideoList(minInfo.getDevId(), page, pageSize, 0, "category", null , selectId);
                }
                getHistoryData();
            }
        });

        stvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the task home and also records a start-task click statistic.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");

                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.loc, true);
            }
        });
    }

    /**
     * Builds the three lists. The grid uses three columns, and ad items span the full row. History
     * is loaded right away, while the category and video data wait for initData.
     */
    @Override
    protected void initView() {
        // A tab page of the short-drama home gets no arguments.
        params = getSupportArguments() == null ? null : getSupportArguments().getString("params");
        stvStart = findViewById(R.id.stv_start);
        llHistory = findViewById(R.id.ll_history);
        rvHistoryList = findViewById(R.id.rv_history_list);
        llType = findViewById(R.id.ll_type);
        rvTagsList = findViewById(R.id.rv_tags_list);
        ivSearch = findViewById(R.id.iv_search);
        rvVideoList = findViewById(R.id.rv_video_list);
        // Turning on both pull-to-refresh and load-more is what makes the refresh/load-more
        // listener in initListener fire.
        rvVideoList.setLoadMoreEnabled(true);
        rvVideoList.setRefreshEnabled(true);
        rvHistoryList.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        historyAdapter = new ShortVideoHistoryAdapter(_mActivity);
        rvHistoryList.setAdapter(historyAdapter);
        rvTagsList.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        tagsAdapter = new ShortVideoTagsAdapter(_mActivity);
        rvTagsList.setAdapter(tagsAdapter);
        videoAdapter = new ShortVideoAdapter(_mActivity);
        // The value 9 given to the adapter matches three full rows of the three-column grid.
        videoAdapter.setItemIntervalNum(9);
        videoAdapter.setAdLocation(ContentConfig.mBaseFinalBean.getHzAdLocation().getShortplayinformation());
        rvVideoList.setAdapter(videoAdapter);
        // Each grid cell gets bottom and right spacing from dimension resources.
        rvVideoList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) (parent.getResources().getDimension(R.dimen.dp_10));
                outRect.right = (int) (parent.getResources().getDimension(R.dimen.dp_6));
            }
        });
        // Three spans per row. getSpanSize returns 3 for an ad item so it fills a row alone, and 1
        // for a normal video, so three videos share a row.
        gridLayoutManager = new GridLayoutManager(_mActivity, 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter item at the layout position, so the span follows whatever list
                // the adapter holds at that moment.
                ShortVideoListBean.ListBean bean = videoAdapter.getData(position);
                return bean.isHasAd() ? 3 : 1;
            }
        });
        rvVideoList.setLayoutManager(gridLayoutManager);

        // Makes sure the first category result asks for page 1.
        page = 1;
        getHistoryData();
        taskCountTimer = RxTimerUtils.get();
        // Loads the countdown length before onSupportVisible calls setTaskCountTimer.
        getShortVideoDym();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    /**
     * Only the category request starts here. The history row is loaded in initView and again on
     * each visible event.
     */
    @Override
    protected void initData() {
        getData();
    }

    /**
     * Tells listeners of the config store to hide the short-video float once this page is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ConfigStore.getInstance().postEvent("hide_short_video_float");
    }

    /**
     * Reacts only to the "newTaskWindow" string event; other events go only to the superclass.
     */
    @Override
    public void onEvent(Object data) {
        super.onEvent(data);
        if (data instanceof String) {
            String msg = (String) data;
            if (TextUtils.equals(msg, "newTaskWindow")) {
                // Skips the event while a new-task dialog is already on screen, so two dialogs are
                // never stacked.
                if (commonBtnDialog != null && commonBtnDialog.isShowing()){
                    return;
                }
                // The dialog is queued only while the page is visible; an event that arrives while
                // hidden is dropped.
                if (isSupportVisible()) {
                    commonBtnDialog = new CommonOneBtnDialog(_mActivity, "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0, "去做任务", R.drawable.ic_video_new_task);
                    commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            commonBtnDialog.dismiss();
                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                        }
                    });
                    // The dialog goes through the queue manager instead of being shown directly,
                    // so it waits behind other queued dialogs.
                    DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);

                    DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
                }
            }
        }
    }

    /**
     * A null or empty category list hides the tag row and sends no video request.
     */
    @Override
    public void onShortVideoCategoryResult(ShortVideoCategoryBean result) {
        if (result == null || result.getList().isEmpty()) {
            llType.setVisibility(View.GONE);
        } else {
            llType.setVisibility(View.VISIBLE);
            tagsAdapter.replaceAll(result.getList());
            // The first category is marked selected and becomes selectId, and page 1 of its videos
            // is requested.
            result.getList().get(0).setSelected(true);
            selectId = result.getList().get(0).getId() + "";
            if (minInfo != null) {
                showLoading(null);
                presenter.requestShortVideoList(minInfo.getDevId(), page, pageSize, 0, "category", null , selectId);
            }
        }
    }

    @Override
    public void onShortVideoCategoryFail(String errorStr) {
        ToastUtils.toast(errorStr);
    }

    /**
     * Page 1 results end the refresh, re-enable load-more and replace the grid. Later pages
     * append, or signal the end when empty.
     */
    @Override
    public void onShortVideoListResult(ShortVideoListBean result) {
        hideLoading(null);
        // The page field still holds the page that was requested, so it tells a first-page result
        // from a load-more result.
        if (page == 1) {
            rvVideoList.refreshComplete();
            rvVideoList.loadMoreReLoad();
            if (result != null) {
                videoAdapter.replaceAll(result.getList());
            }
        } else {
            // An empty later page marks the list as exhausted; for example, if page 3 returns no
            // items, load-more stops at page 2's data.
            if (result == null || result.getList().size() == 0) {
                rvVideoList.hasNoMore();
            } else {
                videoAdapter.addAll(result.getList());
                rvVideoList.loadMoreComplete();
            }
        }
    }

    /**
     * Stops the loading indicator and the refresh or load-more spinner, then toasts the error.
     */
    @Override
    public void onShortVideoListFail(String errorStr) {
        hideLoading(null);
        if (page == 1) {
            rvVideoList.refreshComplete();
        } else {
            // Undoes the increment from onLoadMore; for example, a failed page 3 sets page back to
            // 2, so the next load-more asks for 3 again.
            page--;
            rvVideoList.loadMoreComplete();
        }
        ToastUtils.toast(errorStr);
    }

    /**
     * Cancelling here stops a timer-driven new-task dialog from appearing while the page is
     * hidden.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (taskCountTimer != null) {
            taskCountTimer.cancel();
        }
    }

    /**
     * Runs on every return to the page. It shows the float, checks tasks with whereType 1 (which
     * never opens the dialog), refreshes history and restarts the countdown.
     */
    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        // The show-float event is posted 1000 ms after the page becomes visible.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ConfigStore.getInstance().postEvent("show_short_video_float");
            }
        },1000);
        //请求任务列表
        presenter.requestTaskList(0, 1);
        getHistoryData();
        // Restarts the countdown from its full length on each visible event.
        setTaskCountTimer();
    }

    /**
     * Behavior type 1 shows the start-task button and the float. Any other result, or null, hides
     * the button.
     */
    @Override
    public void onTaskListResult(TaskMainBean taskMainBean, int whereType) {
        if (taskMainBean != null && taskMainBean.getBehaviorType() == 1) {
            stvStart.setVisibility(View.VISIBLE);
            ConfigStore.getInstance().postEvent("show_short_video_float");
            // When the risk limit blocks all video, a failure reason is reported and the dialog
            // step is skipped.
            if (RiskManager.getInstance().isVideoLimitAll()) {
                DataApi.getInstance().reportVideoFailReason();
                return;
            }
            // Only the timer-driven check (whereType 2) opens the dialog; the check made on
            // becoming visible only toggles the button.
            if (whereType == 2) {
                if (commonBtnDialog != null && commonBtnDialog.isShowing()){
                    return;
                }
                commonBtnDialog = new CommonOneBtnDialog(_mActivity, "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0, "去做任务", R.drawable.ic_video_new_task);
                commonBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        commonBtnDialog.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
                // Dismissing the dialog calls setTaskCountTimer again, so timer, check and dialog
                // repeat while the page stays visible.
                commonBtnDialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        setTaskCountTimer();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResume() {

                    }
                });
                DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);

                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
            }
        } else {
            // Hides the start-task button when no task with behavior type 1 is returned.
            stvStart.setVisibility(View.GONE);
        }
    }

    /**
     * A failed task check only toasts the error and leaves the button as it was.
     */
    @Override
    public void onTaskListResultFail(String errorStr) {
        ToastUtils.toast(errorStr);
    }
}
