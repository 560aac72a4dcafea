/*
 * Binds one month group of invitation withdrawals per row: a date header, the group's total
 * income, and a nested vertical list filled with that month's records. Tapping the header opens a
 * year-month picker preset to the group's month. The chosen value goes to the listener passed in
 * at construction, and the adapter does not change its own data on selection.
 */
package com.hz.wzsdk.ui.ui.adapter.fission;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;
import com.hz.wzsdk.ui.ui.dialog.DateYMPickerDialog;

import java.text.SimpleDateFormat;

public class FissionsInviteWithdrawalRecordAdapter extends RVAdapter<MultiFissionInviteWithdrawalListNewBean.ListBean> {
    /**
     * Pattern for reading each group's date text back into milliseconds, so the picker can open on
     * that month. The group date must follow this year-month form for the parse to match.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
    private TextView tvDate;
    private MultipleTextView mtvMoney;
    private RecyclerView rvList;
    private Activity activity;
    FissionsInviteWithdrawalRecordListAdapter listAdapter;
    public interface DateSelectListener {
        void onDateSelected(String selectedDate);
    }
    private DateSelectListener callback;
    public FissionsInviteWithdrawalRecordAdapter(Activity activity, DateSelectListener callback) {
        super(R.layout.layout_fissions_invite_withdrawal_record);
        this.activity=activity;
        this.callback=callback;
    }

    @Override
    protected void convert(RVAdapter.ViewHolder holder, MultiFissionInviteWithdrawalListNewBean.ListBean bean, int position) {
        // These fields are reassigned on every bind, so they only refer to the views of the row
        // bound most recently.
        tvDate=holder.getView(R.id.tv_date);
        mtvMoney=holder.getView(R.id.mtv_money);
        rvList=holder.getView(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        tvDate.setText(bean.getGroupDate());
        mtvMoney.setContentText(bean.getTotalIncome());
        // A fresh child adapter and layout manager are created on each bind, so a recycled row
        // shows only the current group's records.
        listAdapter=new FissionsInviteWithdrawalRecordListAdapter(activity);
        rvList.setAdapter(listAdapter);
        listAdapter.replaceAll(bean.getRecordList());
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long string2Millis = DateUtils.string2Millis(bean.getGroupDate(), dateFormat);
                DateYMPickerDialog dateYMPickerDialog = new DateYMPickerDialog(activity, string2Millis, new DateYMPickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String yearAndMonth) {
                        // The listener may be null, in which case the picked year and month are
                        // simply dropped.
                        if (callback!=null){
                            callback.onDateSelected(yearAndMonth);
                        }
                    }
                });
                dateYMPickerDialog.show();

            }
        });
    }
}
