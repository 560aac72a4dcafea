/*
 * Shows a centered dialog that is not cancelable by touch and holds a banner ad and a
 * contact-service button, with no user IDs or tip text. initViews loads the banner and registers
 * the countdown listener. bindListeners then wires the button, which needs contactView already
 * found by initViews. Tapping the button opens customer service and dismisses the dialog, the only
 * dismiss call in this class.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

public class LatestVersionDialog extends AdDialog {
    private Activity activity;

    private TextView titleView;


    private MultipleTextView contactView;


    private FrameLayout adContainer;

    public LatestVersionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setGravityAndDimAmount(Gravity.CENTER, 0.78f);
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_exit_title);
        contactView = findViewById(R.id.mtv_contact_service);
        adContainer = findViewById(R.id.fl_ad_container);

        // The placement ID comes from global config, which must already be loaded or this line
        // throws a NullPointerException.
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long timer) {
                // The contact button becomes usable once the ad countdown has finished
                if (timer <= 0) {
                    contactView.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected boolean isAnimated() {
        return true;
    }

    @Override
    protected boolean isFixedSize() {
        return true;
    }

    @Override
    protected void bindListeners() {
        contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps inside the double-click window so one gesture opens customer service
                // once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
                // Dismissal follows the customer-service request, so the dialog closes after each
                // accepted tap.
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_latest_version_layout;
    }
}
