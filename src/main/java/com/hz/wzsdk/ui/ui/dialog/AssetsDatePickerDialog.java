/*
 * Shows a dialog that lists date entries in a three-column grid and reports which one the user
 * taps. The constructor stores the entries and the listener, and initViews binds them to an
 * AssetsDateAdapter. A tap clears every entry's check flag, sets the flag on the tapped entry,
 * passes its index to the listener and dismisses the dialog. Back presses and outside touches
 * close it without any callback.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.AssetsDateBean;
import com.hz.wzsdk.ui.ui.adapter.assets.AssetsDateAdapter;

import java.util.List;

public class AssetsDatePickerDialog extends AdDialog {

    private Activity activity;
    /**
     * Held by reference, not copied, so the check flags set on a tap land on the caller's own
     * AssetsDateBean objects.
     */
    private List<AssetsDateBean> dateList;
    private DateSelectListener listener;

    private RecyclerView recyclerView;

    public AssetsDatePickerDialog(Activity context, List<AssetsDateBean> list, DateSelectListener listener) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // 80 is the value of Gravity.BOTTOM; CommonFailTipsDialog passes Gravity.CENTER in the
        // same argument slot.
        setSizeParams(80, 1.0);

        this.activity = context;
        this.listener = listener;
        dateList = list;
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.rv_list);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        RVAdapter<AssetsDateBean> rvAdapter = new AssetsDateAdapter();
        recyclerView.setAdapter(rvAdapter);
        rvAdapter.replaceAll(dateList);
        rvAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<AssetsDateBean>() {
            @Override
            public void onItemClick(View view, AssetsDateBean item, int position) {
                // Single selection: every flag is reset first so only the tapped position stays
                // checked, e.g. tapping index 2 of five entries leaves just entry 2 true.
                for (int i = 0; i < dateList.size(); i++) {
                    dateList.get(i).setCheck(false);
                }
                dateList.get(position).setCheck(true);
                if (listener != null) {
                    listener.onDateSelected(position);
                }
                dismiss();
            }
        });
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    @Override
    protected boolean isShowClose() {
        return false;
    }

    @Override
    protected void onAfterShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_assets_date_picker;
    }

    public interface DateSelectListener {
        void onDateSelected(int index);
    }
}
