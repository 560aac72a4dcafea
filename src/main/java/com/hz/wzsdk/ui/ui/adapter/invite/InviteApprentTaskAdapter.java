/*
 * Lists a disciple's tasks, adding a bracketed status label to each name and showing each reward
 * in 元 after shared formatting.
 */
package com.hz.wzsdk.ui.ui.adapter.invite;

import android.app.Activity;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.view4.PriceFormatter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;

public class InviteApprentTaskAdapter extends RVAdapter<InviteApprentTaskBean.ApprentTaskItem> {

    public InviteApprentTaskAdapter(Activity activity) {
        super(R.layout.fragment_invite_apprent_task_item);
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, InviteApprentTaskBean.ApprentTaskItem item, int position) {
        TextView taskName = (TextView) holder.getView(R.id.tv_invite_apprent_task_item_title);
        TextView taskAmount = (TextView) holder.getView(R.id.tv_invite_apprent_task_item_amount);
        String taskDesc;
        // Status 1 reads 未完成 and status 2 reads 已完成. Any other value, such as 0 or 3, falls
        // through to the third label 已失效, so a new status code would show that label.
        if (item.getStatus() == 1) {
            taskDesc = "（未完成）";
        } else if (item.getStatus() == 2) {
            taskDesc = "（已完成）";
        } else {
            taskDesc = "（已失效）";
        }
        // The name and label are joined with no space, because the label carries its own
        // full-width brackets.
        taskName.setText(item.getName() + taskDesc);
        // The reward uses the shared formatAmount helper and always ends with 元.
        taskAmount.setText(PriceFormatter.formatAmount(item.getRewardAmount()) + "元");
    }

}
