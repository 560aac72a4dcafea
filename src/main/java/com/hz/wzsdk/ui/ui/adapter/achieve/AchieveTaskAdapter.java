/*
 * Binds one achievement task row per item, choosing the title text, status label, progress bar,
 * percentage and button colors from the task status 0 to 3. Status 0 hides the real numbers behind
 * "？" and zero progress. Status 1 draws progress from the reward and total amounts. Statuses 2 and
 * 3 show a full bar and cap the shown amount at the total.
 */
package com.hz.wzsdk.ui.ui.adapter.achieve;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.adapter.base.AdRVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;

import java.math.BigDecimal;

/**
 * 文件描述：成就任务适配器
 */
public class AchieveTaskAdapter extends AdRVAdapter<AchieveTaskListBean.AchieveTaskBean> {

    /**
     * These view fields are overwritten on every convert call and only hold the views of the most
     * recently bound row.
     */
    private MultipleTextView tvAchieveTaskReward;
    private MultipleTextView tvAchieveTaskTitle;
    private ProgressBar pbAchieveTask;
    private TextView tvAchieveTaskSpeed;
    private TextView tvAchieveTaskStatus;

    public AchieveTaskAdapter(Activity activity) {
        super(activity, R.layout.item_achieve_task);
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, AchieveTaskListBean.AchieveTaskBean data, int position) {
        tvAchieveTaskReward = (MultipleTextView) holder.getView(R.id.tv_achieve_task_reward);
        tvAchieveTaskTitle = (MultipleTextView) holder.getView(R.id.tv_achieve_task_title);
        pbAchieveTask = (ProgressBar) holder.getView(R.id.pb_achieve_task);
        tvAchieveTaskSpeed = (TextView) holder.getView(R.id.tv_achieve_task_speed);
        tvAchieveTaskStatus = (TextView) holder.getView(R.id.tv_achieve_task_status);

        // The fixed reward is set first for every status; status 0 then replaces it with "？". For
        // a status outside 0 to 3 only this line runs, and the other views keep whatever they
        // showed before.
        tvAchieveTaskReward.setContentText(data.getFixedRewardAmount());

        //status 任务完成状态:0未开始(需要先完成上一阶段任务才能激活),1进行中,2完成待领取,3已领取
        switch (data.getStatus()) {
            case 0:
                tvAchieveTaskTitle.setPrefixText("完成上一阶段任务激活");
                tvAchieveTaskTitle.setContentText("");
                tvAchieveTaskTitle.setSuffixText("");
                tvAchieveTaskStatus.setText("未开始");
                // Locked tasks show a fixed 0 of 100 whatever their amounts are.
                pbAchieveTask.setMax(100);
                pbAchieveTask.setProgress(0);
                tvAchieveTaskSpeed.setText("？%");
                tvAchieveTaskReward.setContentText("？");

                tvAchieveTaskStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_achieve_btn_bg3));
                tvAchieveTaskStatus.setTextColor(ResUtils.getColor(R.color.color_ff7a52));
                break;
            case 1:
                tvAchieveTaskTitle.setPrefixText("累计赚 ");
                tvAchieveTaskTitle.setContentText(data.getRewardAmount() + "/" + data.getTotalRewardAmount());
                tvAchieveTaskTitle.setSuffixText(" 后可领取");
                tvAchieveTaskStatus.setText("进行中");

                // ProgressBar needs ints, so both amounts are scaled by 100 through BigDecimal
                // built from String.valueOf; a reward of 1.5 becomes 150, and intValue drops any
                // fraction left.
                BigDecimal rewardAmountTemp = new BigDecimal(String.valueOf(data.getRewardAmount())).multiply(new BigDecimal(100));
                BigDecimal totalRewardAmountTemp = new BigDecimal(String.valueOf(data.getTotalRewardAmount())).multiply(new BigDecimal(100));
                pbAchieveTask.setMax(totalRewardAmountTemp.intValue());
                pbAchieveTask.setProgress(rewardAmountTemp.intValue());
                // The ratio is taken at scale 2 with HALF_DOWN, then times 100. Reward 1.5 of
                // total 4 gives 150/400 = 0.375, rounded down on the tie to 0.37, shown as 37%. A
                // total of 0 makes divide throw ArithmeticException.
                BigDecimal speedTemp = rewardAmountTemp.divide(totalRewardAmountTemp, 2, BigDecimal.ROUND_HALF_DOWN).multiply(new BigDecimal(100));
                tvAchieveTaskSpeed.setText(speedTemp.intValue() + "%");
                tvAchieveTaskStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_achieve_btn_bg2));
                tvAchieveTaskStatus.setTextColor(ResUtils.getColor(R.color.color_fb5522));
                break;
            case 2:
                tvAchieveTaskTitle.setPrefixText("累计赚 ");
                // A reward above the total is shown as total/total, so 12 of 10 appears as 10/10.
                if (data.getRewardAmount() >= data.getTotalRewardAmount()) {
                    tvAchieveTaskTitle.setContentText(data.getTotalRewardAmount() + "/" + data.getTotalRewardAmount());
                } else {
                    tvAchieveTaskTitle.setContentText(data.getRewardAmount() + "/" + data.getTotalRewardAmount());
                }
                tvAchieveTaskTitle.setSuffixText(" 后可领取");
                tvAchieveTaskStatus.setText("领取");
                // Completed tasks show a full bar no matter what the amounts are.
                pbAchieveTask.setMax(100);
                pbAchieveTask.setProgress(100);
                tvAchieveTaskSpeed.setText("100%");

                tvAchieveTaskStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_achieve_btn_bg1));
                tvAchieveTaskStatus.setTextColor(ResUtils.getColor(R.color.white));
                break;
            case 3:
                tvAchieveTaskTitle.setPrefixText("累计赚 ");
                if (data.getRewardAmount() >= data.getTotalRewardAmount()) {
                    tvAchieveTaskTitle.setContentText(data.getTotalRewardAmount() + "/" + data.getTotalRewardAmount());
                } else {
                    tvAchieveTaskTitle.setContentText(data.getRewardAmount() + "/" + data.getTotalRewardAmount());
                }
                tvAchieveTaskTitle.setSuffixText(" 后可领取");
                // Claimed tasks keep the same title as status 2 and differ only in the label and
                // the button background.
                tvAchieveTaskStatus.setText("已领取");
                tvAchieveTaskSpeed.setText("100%");
                pbAchieveTask.setMax(100);
                pbAchieveTask.setProgress(100);

                tvAchieveTaskStatus.setBackground(ResUtils.getDrawable(R.drawable.shape_achieve_btn_bg4));
                tvAchieveTaskStatus.setTextColor(ResUtils.getColor(R.color.white));
                break;
        }
    }
}
