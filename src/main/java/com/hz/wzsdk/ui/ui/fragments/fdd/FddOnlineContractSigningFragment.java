/*
 * Lets a signer enter a name, a mobile number and an SMS code, then requests a verification code
 * and an online contract signing link through the injected presenter. Both action buttons validate
 * the form fields, call showLoading() and hand the inputs to the presenter. The presenter answers
 * through the FddSignView callbacks, which hide the loading state and then start the resend
 * countdown or show a toast or dialog. On every edit of the name, company, phone or code field,
 * checkStatus() restyles the get-link button. While the countdown runs, the send-code button stays
 * disabled until its onFinish.
 */
package com.hz.wzsdk.ui.ui.fragments.fdd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.fdd.FddSignView;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.login4.FddSignPresenter;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fdd.FddSignUrlBean;
import com.hz.wzsdk.ui.ui.dialog.FddSigningTwoBtnDialog;

/**
 * Acts as the view for FddSignPresenter, so the presenter's results arrive through the overridden
 * FddSignView methods below.
 */
public class FddOnlineContractSigningFragment extends BaseCoreFragment implements FddSignView {

    private CustomToolBar toolBar;
    private MultipleTextView mtvType;
    private TextView tvCompanyTitle;
    private EditText etCompanyTitle;
    private TextView tvNameTitle;
    private EditText etName;
    private EditText etPhone;
    private EditText etInputSms;

    private TextView tvSendSms;
    private TextView btnGetUrl;
    /**
     * Replaced with a new dialog each time a send or submit click finds a badly formatted phone
     * number.
     */
    private CommonDialog loginTipDialog;
    /**
     * Set true when the phone field has text and reset to false when it is emptied; the SMS
     * watcher changes isSmsCodeInput only while this is true.
     */
    private boolean isPhoneCodeInput; //是否输入手机号
    /**
     * Cleared along with isPhoneCodeInput when the phone field is emptied, so a code typed before
     * a phone number does not count until the phone or code field is edited again.
     */
    private boolean isSmsCodeInput;

    private FrameLayout flAdContainer;

    @InjectPresenter
    FddSignPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fdd_online_contract_signing;
    }

    @Override
    protected void initView() {
        toolBar = findViewById(R.id.tool_bar);
        mtvType = findViewById(R.id.mtv_type);
        tvCompanyTitle = findViewById(R.id.tv_company_title);
        etCompanyTitle = findViewById(R.id.et_company_title);
        tvNameTitle = findViewById(R.id.tv_name_title);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etInputSms = findViewById(R.id.et_input_sms);
        tvSendSms = findViewById(R.id.tv_send_sms);
        btnGetUrl = findViewById(R.id.btn_get_url);

        flAdContainer = findViewById(R.id.fl_ad_container);
        // Fills the bottom container with a banner, using the page-bottom ad location from the
        // shared content config.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        toolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
        // The back arrow pops this fragment instead of finishing the hosting activity.
        toolBar.setOnBackClickListener(view -> pop());
        // Each field watcher calls checkStatus() on every change, so the get-link button's look
        // always follows the current field contents.
        etCompanyTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence phone, int start, int before, int count) {
                // An empty phone field gets the inactive send-code style and clears both input
                // flags.
                if (phone.length() < 1) {
                    tvSendSms.setBackground(mContext.getResources().getDrawable(com.hz.wzsdk.core.R.drawable.shape_common_button_r22_bg_sms1));
                    tvSendSms.setTextColor(ResUtils.getColor(com.hz.wzsdk.core.R.color.white));
                    isPhoneCodeInput = false;
                    isSmsCodeInput = false;
                } else {
                    isPhoneCodeInput = true;
                    // While the countdown has the button disabled it keeps the inactive style;
                    // otherwise typing a phone number switches it to the active style.
                    if (!tvSendSms.isEnabled()) {
                        tvSendSms.setTextColor(ResUtils.getColor(com.hz.wzsdk.core.R.color.white));
                        tvSendSms.setBackground(mContext.getResources().getDrawable(com.hz.wzsdk.core.R.drawable.shape_common_button_r22_bg_sms1));
                    } else {
                        tvSendSms.setTextColor(ResUtils.getColor(com.hz.wzsdk.core.R.color.white));
                        tvSendSms.setBackground(mContext.getResources().getDrawable(com.hz.wzsdk.core.R.drawable.shape_common_button_r22_bg_sms2));
                    }
                    // Re-marks the code as entered if the code field already holds text when the
                    // phone number comes back.
                    if (etInputSms.getText().toString().length() > 0) {
                        isSmsCodeInput = true;
                    }
                }
                checkStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etInputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sms, int start, int before, int count) {
                // Code input is tracked only once a phone number exists, so with an empty phone
                // field isSmsCodeInput stays false whatever is typed here.
                if (isPhoneCodeInput) {
                    if (sms.length() < 1) {
                        isSmsCodeInput = false;
                    } else {
                        isSmsCodeInput = true;
                    }
                }
                checkStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //发送验证码
        tvSendSms.setOnClickListener(view -> {
            // Drops a repeat tap that ClickUtils reports as too fast, so a double tap cannot send
            // two code requests.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            String name = etName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.toast("请输入签署人姓名");
                return;
            }
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toast("请输入签署人手机号");
                return;
            }
            // A non-empty but malformed number is reported with a queued dialog rather than a
            // toast, for example an entry of only a few digits.
            if (!RegexUtils.isMobileExact(phone)) {
                loginTipDialog = new CommonDialog(_mActivity, ResUtils.getString(R.string.wz_dialog_login_phone_error), ResUtils.getString(com.hz.wzsdk.core.R.string.wz_dialog_login_phone_error_content), "如有疑问，请联系", com.hz.wzsdk.core.R.drawable.ic_phone_login_fail);
                DialogQueueManager.INSTANCE.addTask((Activity) mContext, loginTipDialog);
                return;
            }
            // The loading state shown here is hidden by getSmsCodeSuccess or getSmsCodeFail when
            // the presenter answers.
            showLoading();
            presenter.sendSmsCode(phone, name);
        });


        btnGetUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the send-code checks, then also requires a non-empty code; it reads the
                // fields directly rather than the input flags.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.toast("请输入签署人姓名");
                    return;
                }
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toast("请输入签署人手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    loginTipDialog = new CommonDialog(_mActivity, ResUtils.getString(R.string.wz_dialog_login_phone_error), ResUtils.getString(com.hz.wzsdk.core.R.string.wz_dialog_login_phone_error_content), "如有疑问，请联系", com.hz.wzsdk.core.R.drawable.ic_phone_login_fail);
                    DialogQueueManager.INSTANCE.addTask((Activity) mContext, loginTipDialog);
                    return;
                }
                String verifyCode = etInputSms.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.toast("请输入验证码");
                    return;
                }
                // Loading is hidden again in fddSignUrl or fddSignUrlFail.
                showLoading();
                presenter.requestFddSignUrl(name, phone, verifyCode);
            }
        });
    }

    /**
     * Sets the form to personal signing: hides the company row and sets the name label and the
     * name and phone hints.
     */
    private void updateUi() {
        mtvType.setContentText("个人签署");
        tvCompanyTitle.setVisibility(View.GONE);
        etCompanyTitle.setVisibility(View.GONE);
        tvNameTitle.setText("签署人姓名");
        etName.setHint("请输入签署人姓名");
        etPhone.setHint("请输入签署人手机号");
    }


    /**
     * Asks the presenter to count down 60000 ms and updates the send-code button on each tick and
     * at the end.
     */
    private void startTimer() {
        presenter.startCountDown(60000L, new FddSignPresenter.CountDownCallback() {
            @Override
            public void onTick(int time) {
                // Disabling on every tick keeps the button locked for the whole countdown and
                // keeps the phone watcher on its inactive style.
                tvSendSms.setEnabled(false);
                tvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                // Text is updated only while the host activity exists and is not finishing, using
                // the formatted seconds string with the tick value.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    tvSendSms.setText(String.format(ResUtils.getString(R.string.wz_login_sms_sceond), time));
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the button with the reacquire text and active style so another code
                // can be requested.
                tvSendSms.setText(R.string.wz_login_sms_reacquire);
                Drawable btn_login_pressed = ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms2);
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                tvSendSms.setBackground(btn_login_pressed);
                tvSendSms.setEnabled(true);
            }
        });
    }

    @Override
    public void getSmsCodeSuccess() {
        // The countdown starts only after the presenter reports that the code was sent; a failure
        // leaves the button usable right away.
        hideLoading();
        startTimer();
    }

    @Override
    public void getSmsCodeFail(String msg) {
        hideLoading();
        ToastUtils.toast(msg);
    }

    @Override
    public void fddSignUrl(FddSignUrlBean fddSignUrlBean) {
        hideLoading();
        // Checks the sign result first: when getIsSign() returns 7 a completion dialog is queued
        // whose confirm button closes this page, and no link is opened even if one is present.
        if (fddSignUrlBean.getIsSign() == 7) {
            CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity, "签署完成", "检测到您当前手机号已成功签署，本次签署为您进行免签", 0, "我知道了", R.drawable.ic_deregister_success);
            confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    FddOnlineContractSigningFragment.this.pop();
                }
            });
            DialogQueueManager.INSTANCE.addTask(_mActivity, confirmDialog);
        } else if (!TextUtils.isEmpty(fddSignUrlBean.getActorSignTaskUrl())) {
            String signUrl = fddSignUrlBean.getActorSignTaskUrl();
            FddSigningTwoBtnDialog signDialog = new FddSigningTwoBtnDialog(_mActivity, "立即签署", signUrl, "放弃", "立即签署");
            // Cancel only closes the dialog and keeps the form; confirm pops this fragment and
            // then opens the link.
            signDialog.show();
            signDialog.setListener(new FddSigningTwoBtnDialog.SigningTwoBtnListener() {
                @Override
                public void onCancel() {
                    signDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    pop();
                    startFdd(signUrl);
                }
            });
        } else {
            ToastUtils.toast("未获取到合同链接");
        }
    }

    /**
     * Hands the signing link to any app that can view it through an ACTION_VIEW intent;
     * FLAG_ACTIVITY_NEW_TASK starts it in a new task.
     */
    private void startFdd(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    @Override
    public void fddSignUrlFail(String msg) {
        hideLoading();
        ToastUtils.toast(msg);
    }

    /**
     * Each failed check sets the pale background and returns early, so later checks are skipped.
     * For example, with a name entered but the phone field holding only three digits, the format
     * check fails and the code field is never read.
     */
    private void checkStatus() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            btnGetUrl.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileExact(phone)) {
            btnGetUrl.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
            return;
        }

        if (TextUtils.isEmpty(etInputSms.getText().toString())) {
            btnGetUrl.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
            return;
        }

        // Enabled with the active background only when a name, a correctly formatted phone number
        // and a code are all present.
        btnGetUrl.setEnabled(true);
        btnGetUrl.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_3b3b_8645));
    }
}
