/*
 * Shows a member ID and a phone number in a centred dialog, sized with a 0.78 factor, that back
 * press and outside touches cannot cancel, and loads an info-flow ad into its container. A
 * countdown from AdDialog keeps the confirm button disabled and shows the remaining seconds until
 * it reaches zero. Confirm taps are filtered against fast repeats and go only to the callback set
 * through setOnConfirmListener. The confirm click does not dismiss the dialog here.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.R;

public class LoginVipAccountDialog extends AdDialog {




    private String memberId;
    private String phoneNumber;
    /**
     * Stays null until setOnConfirmListener is called; a tap before then passes the repeat check
     * and does nothing.
     */
    private CommonOneBtnDialog.ConfirmCallback confirmListener;
    private Activity activity;

    private MultipleTextView confirmButton;
    private MultipleTextView countDownText;
    private MultipleTextView memberIdText;
    private MultipleTextView phoneText;
    private  FrameLayout adContainer;
    public LoginVipAccountDialog(Activity activity, String memberId, String phoneNumber) {
        super(activity);
        this.activity=activity;
        this.memberId = memberId;
        this.phoneNumber = phoneNumber;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDialogSize(Gravity.CENTER, 0.78d);
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected int getLayoutId() {
        return R.layout.dialog_login_vip_account;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected void initViews() {
        this.confirmButton = (MultipleTextView) findViewById(R.id.tv_btn);
        this.countDownText = (MultipleTextView) findViewById(R.id.mtv_btn_count_down);
        this.adContainer=(FrameLayout) findViewById(R.id.fl_ad_container);
        this.memberIdText = (MultipleTextView) findViewById(R.id.tv_member_id);
        // Both values are bound once here from the constructor arguments.
        this.memberIdText.setContentText(this.memberId);
        this.phoneText = (MultipleTextView) findViewById(R.id.tv_phone_number);
        this.phoneText.setContentText(this.phoneNumber);
        setCountDownListener(new AdDialog.CountDownListener() { // from class: com.hz.wzsdk.ui.ui.dialog.LoginVipAccountDialog.1
            @Override // com.hz.wzsdk.core.ui.dialog.AdDialog.CountDownListener
            public void onCountDown(long remainingSeconds) {
                // Zero or below ends the wait: confirm becomes clickable and the counter hides.
                // For example, 3 shows "3" with confirm disabled, and 0 re-enables it.
                if (remainingSeconds <= 0) {
                    LoginVipAccountDialog.this.confirmButton.setEnabled(true);
                    LoginVipAccountDialog.this.countDownText.setVisibility(View.GONE);
                } else {

                    LoginVipAccountDialog.this.confirmButton.setEnabled(false);
                    LoginVipAccountDialog.this.countDownText.setVisibility(View.VISIBLE);
                    LoginVipAccountDialog.this.countDownText.setContentText(remainingSeconds + "");
                }
            }
        });
        // Fills the ad container with an info-flow ad, using the pop-top ad location from the
        // shared ContentConfig bean.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showInfoFlow(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    public void setOnConfirmListener(CommonOneBtnDialog.ConfirmCallback listener) {
        this.confirmListener = listener;
    }

    @Override // com.hz.wzsdk.core.ui.dialog.AdDialog
    protected void setListeners() {
        this.confirmButton.setOnClickListener(new View.OnClickListener() { // from class: com.hz.wzsdk.ui.ui.dialog.LoginVipAccountDialog.2
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Drops a tap that ClickUtils treats as too quick after the previous one on this
                // view.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (LoginVipAccountDialog.this.confirmListener != null) {
                    LoginVipAccountDialog.this.confirmListener.onConfirm();
                }
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
