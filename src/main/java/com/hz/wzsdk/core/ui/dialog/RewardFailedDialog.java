/*
 * Shows a reward-failure message in a centered dialog with the user's visitor and member IDs, an
 * info-flow ad, and a contact-support action controlled by a countdown. The constructor stores the
 * activity and message, and initViews reads both when it builds the views. initListeners wires the
 * contact view that initViews looked up, so it depends on initViews having run first. Each
 * countdown tick rewrites the contact label and the countdown badge until the count reaches zero.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.MineInfo;

public class RewardFailedDialog extends AdDialog {
    private TextView idView,contentView;
    private MultipleTextView contactServiceView;
    private FrameLayout adContainer;
    private MultipleTextView countDownButton;

    private Activity activity;
    private String content;

    public RewardFailedDialog(Activity activity, String content){
        super(activity);
        this.activity = activity;
        this.content = content;

        // Outside touches and the cancel call do not close the dialog; the back-press, title,
        // close-button and countdown hooks below all return true.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setGravityAndWidth(Gravity.CENTER, 0.78);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward_fail;
    }

    @Override
    protected void initViews() {
        idView = findViewById(R.id.tv_id);
        contactServiceView = findViewById(R.id.mtv_contact_service);
        adContainer = findViewById(R.id.fl_ad_container);
        contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
        countDownButton = findViewById(R.id.mtv_btn_count_down);

        MineInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if(null != userInfo){
            // A member ID counts only when it is non-empty and not "0", so a memberId of "0" shows
            // only the visitor ID; with no user info the layout's own text stays.
            if (!TextUtils.isEmpty(userInfo.getMemberId()) && !"0".equals(userInfo.getMemberId())) {
                idView.setText("游客ID:" + userInfo.getDevId() + " 会员ID:" + userInfo.getMemberId());
            } else {
                idView.setText("游客ID:" + userInfo.getDevId());
            }
        }

        setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long seconds) {
                // At zero or below the countdown ends: the contact view is enabled, its suffix is
                // cleared and the badge is hidden. Otherwise, for seconds = 5, the contact label
                // gets the suffix " ( 5 ) " and the badge shows "5".
                if(seconds <= 0){
                    contactServiceView.setEnabled(true);
                    contactServiceView.setSuffixText("");
                    countDownButton.setVisibility(View.GONE);
                }else{
                    contactServiceView.setSuffixText(" ( " + seconds + " ) ");
                    countDownButton.setVisibility(View.VISIBLE);
                    countDownButton.setContentText(seconds+"");
                }
            }
        });

        // Fills adContainer with an info-flow ad for the top-of-popup ad location taken from the
        // global config.
        com.bytedance.sdk.commonsdk.biz.proguard.BLNeu4b5BLNeu3fbu4b5.AdShowHelper.getInstance()
                .showInfoFlow(activity,adContainer,ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    protected void initListeners() {
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are ignored, so customer service is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Customer service is opened before this dialog is dismissed.
                ContactServiceManager.getInstance().openCustomerService();
                dismiss();
            }
        });
    }

    @Override
    protected boolean isCancelOnBackPressed() {
        return true;
    }

    @Override
    protected boolean isShowTitle() {
        return true;
    }

    @Override
    protected boolean isShowCloseButton() {
        return true;
    }

    @Override
    protected boolean isCountDownEnabled() {
        return true;
    }
}
