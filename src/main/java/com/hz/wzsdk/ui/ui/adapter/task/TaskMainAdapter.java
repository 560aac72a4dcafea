/*
 * Binds each task configuration entry into a RecyclerView row. It loads the icon, title and
 * description, then styles the action button from the entry's button status. For status 1,
 * VideoRewardTracker is checked by row position. Once that position is marked rewarded, a watch
 * countdown runs in the button text view. When the countdown finishes, the TaskUpdateCallback
 * given to the constructor is told, so its owner can refresh. Before restyling, any RxTimerUtils
 * kept in the button's tag is cancelled.
 */
package com.hz.wzsdk.ui.ui.adapter.task;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.view4.VideoRewardTracker;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public class TaskMainAdapter extends AdRVAdapter<TaskMainBean.TaskCommonCfgListBean> {

    /**
     * May be null; the countdown finish handler checks it before calling update.
     */
    private TaskUpdateCallback callback;
    /**
     * Used as the Glide context for the icon load, separate from the context the base adapter
     * receives.
     */
    private Activity activity;

    public interface TaskUpdateCallback {
        void update();
    }

    public TaskMainAdapter(Activity activity, TaskUpdateCallback callback) {
        super(activity, R.layout.item_task_main);
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * These view fields are reassigned on every convert call, so they only hold the views of the
     * row being bound right now; nothing outside convert reads them.
     */
    private TextView tvTitle, tvBtnContent;
    private TextView tv_taskdes;
    private LinearLayout llStatus;
    private ImageView ivGoldMoney, ivTaskMainIcon;
    @Override
    protected void convert(RVAdapter.ViewHolder holder, TaskMainBean.TaskCommonCfgListBean item, final int position) {

        tvTitle = holder.getView(R.id.tv_title);
        llStatus = holder.getView(R.id.ll_status);
        tv_taskdes = holder.getView(R.id.tv_taskdes);
        tvBtnContent = holder.getView(R.id.tv_btn_content);
        ivGoldMoney = holder.getView(R.id.iv_gold_money);
        ivTaskMainIcon = holder.getView(R.id.iv_task_main_icon);

        GlideUtils.with(activity, item.getTaskIcon(), ivTaskMainIcon);
        tvTitle.setText(item.getTaskTitle());
        tv_taskdes.setText(item.getTaskDesc());

        // 检测并取消之前可能存在的计时器
        if (tvBtnContent.getTag() instanceof RxTimerUtils) {
            ((RxTimerUtils) tvBtnContent.getTag()).cancel();
        }

        // The timer is cancelled before this switch so a reused row does not keep an earlier row's
        // countdown. Any status other than 2, 1, 5 or 3 leaves the button text, colours and gold
        // icon as the reused view last had them, since no branch resets them.
        switch (item.getBtnStatus()) {
            case 2:
                // 待开启
                tvBtnContent.setText("待开启");
                ivGoldMoney.setVisibility(View.GONE);
                tvBtnContent.setTextColor(ResUtils.getColor(R.color.hzwz_color_ff6666));
                llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_2));
                break;
            case 1:
                // 开启中
                if (VideoRewardTracker.getInstance().isTaskRewarded(position + "")) {
                    // The reward key is the adapter position as a string, so position 3 checks "3"
                    // and passes "3" and "taskmain3" to startWatchCountdown. This branch sets no
                    // button text itself; the countdown is handed tvBtnContent to write into.
                    llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_5));
                    tvBtnContent.setTextColor(ResUtils.getColor(R.color.white));
                    ivGoldMoney.setVisibility(View.GONE);
                    VideoRewardTracker.getInstance().startWatchCountdown(tvBtnContent, position + "",
                            "taskmain" + position, new VideoRewardTracker.OnFinishListener() {
                        @Override
                        public void finish() {

                            // Runs only when the countdown ends, letting the owner reload data so
                            // the row can leave the countdown state.
                            if (callback != null) {
                                callback.update();
                            }
                        }
                    });
                } else {
                    // Not yet rewarded at this position, so the button invites watching. This is
                    // the only branch that makes the gold icon visible; every other status hides
                    // it.
                    tvBtnContent.setText("点击观看");
                    ivGoldMoney.setVisibility(View.VISIBLE);
                    tvBtnContent.setTextColor(ResUtils.getColor(R.color.white));
                    llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_4));
                }
                break;
            case 5:
                // 可领取
                tvBtnContent.setText("领取奖励");
                ivGoldMoney.setVisibility(View.GONE);
                tvBtnContent.setTextColor(ResUtils.getColor(R.color.white));
                llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_1));
                break;
            case 3:
                // 已完成
                tvBtnContent.setText("已完成");
                ivGoldMoney.setVisibility(View.GONE);
                tvBtnContent.setTextColor(ResUtils.getColor(R.color.color_f54114));
                llStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_task_main_btn_3));
                break;
        }
    }

}
