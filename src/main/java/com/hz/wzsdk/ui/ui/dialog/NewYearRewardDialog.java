/*
 * Shows a New Year reward notice in a centred, non-cancelable dialog sized with a 1.0 factor, with
 * AdDialog's top ad, bottom ad and refresh-on-show all switched off. Both buttons are wired in
 * initViews, and each ignores fast repeat taps. The know button only closes the dialog. The detail
 * button closes it, calls DialogQueueManager.removeTask for the activity, then calls
 * QuickManager.startWithAndroid with the key NEW_YEAR_REWARD.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class NewYearRewardDialog extends AdDialog {
    private ShapeTextView knowButton;
    private ShapeTextView detailButton;
    private Activity activity;

    public NewYearRewardDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDialogSize(Gravity.CENTER, 1.0d);
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected boolean shouldShowTopAd() {
        return false;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected boolean shouldShowBottomAd() {
        return false;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected boolean shouldRefreshOnShow() {
        return false;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected int getLayoutId() {
        return R.layout.dialog_new_year_reward;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected void initViews() {
        this.knowButton = (ShapeTextView) findViewById(R.id.stv_know);
        this.detailButton = (ShapeTextView) findViewById(R.id.stv_detail);
        this.knowButton.setOnClickListener(new View.OnClickListener() { // from class: com.hz.wzsdk.ui.ui.dialog.NewYearRewardDialog.1
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                NewYearRewardDialog.this.dismiss();
            }
        });
        this.detailButton.setOnClickListener(new View.OnClickListener() { // from class: com.hz.wzsdk.ui.ui.dialog.NewYearRewardDialog.2
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Dismissal and the queue call run before QuickManager.startWithAndroid, in that
                // order.
                NewYearRewardDialog.this.dismiss();
                DialogQueueManager.INSTANCE.removeTask(NewYearRewardDialog.this.activity);
                QuickManager.INSTANCE.startWithAndroid(NewYearRewardDialog.this.activity, "NEW_YEAR_REWARD");
            }
        });
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected void setListeners() {

    }
}
