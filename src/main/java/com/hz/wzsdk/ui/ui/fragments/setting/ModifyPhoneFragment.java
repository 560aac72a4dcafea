/*
 * Lets the user replace the bound phone number with a new one confirmed by an SMS code. On the
 * first remote load it asks the injected presenter for the profile and shows its number. The send
 * button checks the new number and asks the presenter for a code; once sending succeeds, a
 * 60-second countdown keeps that button disabled. The modify button checks both fields and submits
 * them, and the result opens a dialog that, on success, refreshes user info and pops the screen
 * once dismissed. The presenter answers through the VerifyCodeView callbacks, and two text
 * watchers keep the send button's look and two input flags in step with the fields.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.verifycode.VerifyCodePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.verifycode.VerifyCodeView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.ui.R;

/**
 * Screen for changing the bound phone number. It shows the current number, requests an SMS code
 * for a new number and submits both. The presenter reports back through the VerifyCodeView callbacks
 * below.
 */
public class ModifyPhoneFragment extends BaseCoreFragment implements VerifyCodeView {
    private CustomToolBar mCtbBar;
    private MultipleTextView mTvPhone;
    private EditText mEdInputPhone;
    private EditText mEdInputSms;
    private TextView mTvSendSms;
    private TextView mTvModify;

    /**
     * Set true only when the phone field has text while the send button is enabled, and reset when
     * the phone field is cleared; the SMS watcher reads it before updating its own flag.
     */
    private boolean isPhoneCodeInput = false;
    /**
     * Follows whether the code field has text, but only while isPhoneCodeInput is true; clearing
     * the phone field resets it as well.
     */
    private boolean isSmsCodeInput = false;

    /**
     * Filled through the InjectPresenter annotation rather than in this class; every network
     * request here goes through it.
     */
    @InjectPresenter
    private VerifyCodePresenter mPresenter;

    /**
     * Stays null until onMineInfoResult gets a non-null profile, and until then the same-number
     * checks in modify and sendCode are skipped.
     */
    private MineInfo mineInfo;
    private FrameLayout flAdContainer;
    private ShapeTextView stvUnregister;
    private FrameLayout flAdContainer2;
    /**
     * The in-layout loader used only for the first profile fetch, separate from the plain
     * showLoading used around send and modify.
     */
    private LinearLayout mRlLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_phone_layout;
    }

    @Override
    protected void initView() {
        mRlLoading = (LinearLayout) findViewById(R.id.rl_loading);
        mCtbBar = (CustomToolBar) findViewById(R.id.ctb_modify_bar);
        mTvPhone = (MultipleTextView) findViewById(R.id.mtv_phone_number);
        mEdInputPhone = (EditText) findViewById(R.id.et_input_phone);
        mEdInputSms = (EditText) findViewById(R.id.et_input_sms);
        mTvSendSms = (TextView) findViewById(R.id.tv_send_sms);
        mTvModify = (TextView) findViewById(R.id.tv_modify);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        stvUnregister = (ShapeTextView) findViewById(R.id.stv_unregister);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);
        //设置输入框字体大小
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(DensityUtils.dip2px(14), false);
        SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.hzwz_tips_please_input_phone_number));
        ss.setSpan(spanSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Wrapping the spannable in a SpannedString keeps the size span attached to the hint.
        mEdInputPhone.setHint(new SpannedString(ss));
        SpannableString ss1 = new SpannableString(mContext.getResources().getString(R.string.hzwz_tips_input_verify_code));
        ss1.setSpan(spanSize, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdInputSms.setHint(new SpannedString(ss1));
        //顶部广告
        AdManager.getInstance().showInfoFlow(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
        //底部广告
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

    }

    @Override
    protected void initListener() {
        super.initListener();

        stvUnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the stat report and the navigation do not fire
                // twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //统计上报
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.sign_out_phone_show.key,DelayPutStatHelper.DelayPutStatMnum.sign_out_phone_show.loc,true);

                QuickManager.INSTANCE.startWithAndroid(_mActivity,"UNREGRISTER_PHONE");
            }
        });


        mCtbBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                ContactServiceManager.getInstance().openCustomerService();
            }
        });
        /**
         * 后退
         */
        mCtbBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView view) {
                pop();
            }
        });


        mEdInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the phone field greys the button background and clears both flags, even
                // during a countdown; the enabled state is left untouched.
                if (s.length() < 1) {
                    mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));

                    mTvSendSms.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms1));

                    isPhoneCodeInput = false;
                    isSmsCodeInput = false;
                } else {
                    // While the countdown has the button disabled, typing neither restores the
                    // active background nor sets the flag; for example, typing at 40 seconds left
                    // changes nothing here.
                    if (mTvSendSms.isEnabled()) {
                        mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms2);
                        mTvSendSms.setBackground(drawable);
                        isPhoneCodeInput = true;
                        // A code typed earlier was ignored by the SMS watcher while
                        // isPhoneCodeInput was false, so it is picked up here.
                        if (mEdInputSms.getText().toString().length() > 0) {
                            isSmsCodeInput = true;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdInputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Code-field changes count only after the phone field has been marked as filled.
                if (isPhoneCodeInput) {
                    if (s.length() < 1) {
                        isSmsCodeInput = false;
                    } else {
                        isSmsCodeInput = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both buttons go to this fragment's onClick, which dispatches by view id.
        mTvModify.setOnClickListener(this);
        mTvSendSms.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int idd = v.getId();
        if (idd == R.id.tv_modify) {
            modify();
        }
        // The two id checks are independent ifs, so one view id triggers at most one branch.
        if (idd == R.id.tv_send_sms) {
            //发送验证码
            mEdInputSms.requestFocus();
            sendCode();
        }
    }

    /**
     * function: 开始绑定
     */
    private void modify() {

        // Checks run in order: phone empty, phone format, code empty, then code digits and length;
        // for example "12345" fails the length test and "123456" passes.
        if (TextUtils.isEmpty(mEdInputPhone.getText().toString())) {
            ToastUtils.toast(R.string.wz_login_entry_phone_number);
            return;
        }

        if (!RegexUtils.isMobileExact(mEdInputPhone.getText().toString())) {
            ToastUtils.toast(R.string.hzwz_tips_entry_right_phone_number);
            return;
        }
        if (TextUtils.isEmpty(mEdInputSms.getText().toString())) {
            ToastUtils.toast(R.string.hzwz_tips_input_verify_code);
            return;
        }
        if (!RegexUtils.isNumeric(mEdInputSms.getText().toString()) || mEdInputSms.getText().toString().length() != 6) {
            ToastUtils.toast(R.string.wz_dialog_verification_error_content);
            return;
        }

        // Rejects a number equal to the profile's getMobileDesensitize value, without a request.
        if (mineInfo != null && mineInfo.getMobileDesensitize().equals(mEdInputPhone.getText().toString())) {

            ToastUtils.toast("输入的手机号跟当前绑定手机号一致！");
            return;
        }

        // This loader is hidden again in onModifyResult.
        showLoading();

        mPresenter.modifyPhone(mEdInputPhone.getText().toString(), mEdInputSms.getText().toString());
    }

    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The in-layout loader shown here and the plain loader are both hidden in
        // onMineInfoResult.
        showLoading(mRlLoading);
        mPresenter.getMineInfo();

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onMineInfoResult(MineInfo result) {
        // Both loaders and the error view are cleared before the null check, so a null result
        // still removes them.
        hideLoading(mRlLoading);
        hideLoading();
        hideErrorView();
        if (result == null) {
            return;
        }
        this.mineInfo = result;
        // The displayed number comes from getMobile, not from the value used in the same-number
        // checks.
        mTvPhone.setSuffixText(result.getMobile());

    }

    @Override
    public void onModifyResult(boolean result, String msg) {
        hideLoading();

        if (result) {
            // Refreshes cached user info before the dialog appears.
            UserInfoManager.getInstance().refreshUserInfo();
            CommonDialog dialog = new CommonDialog(_mActivity, "绑定成功", "该手机号绑定成功", "", R.drawable.ic_deregister_success);
            dialog.show();
            // The listener is set after show, and pop runs only on dismiss, so the screen stays
            // until the dialog closes.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    pop();
                }
            });
        } else {
            // The failure dialog shows the presenter's message, and the screen stays open for
            // another try.
            new CommonDialog(_mActivity, "绑定失败", msg, "如有疑问，请联系", R.drawable.ic_identity_fail).show();
        }


    }

    /**
     * 获取验证码
     */
    private void sendCode() {
        //判断手机号是否符合要求
        if (TextUtils.isEmpty(mEdInputPhone.getText().toString())) {
            ToastUtils.toast(R.string.wz_login_entry_phone_number);
            return;
        }

        // Only the number is checked here, since no code has been requested yet.
        if (!RegexUtils.isMobileExact(mEdInputPhone.getText().toString())) {
            ToastUtils.toast(R.string.hzwz_tips_entry_right_phone_number);
            return;
        }

        // Same rule as in modify: a number equal to the profile's getMobileDesensitize value is
        // refused before any code is sent.
        if (mineInfo != null && mineInfo.getMobileDesensitize().equals(mEdInputPhone.getText().toString())) {

            ToastUtils.toast("输入的手机号跟当前绑定手机号一致！");
            return;
        }

        showLoading();

        mPresenter.sendSmsCode(mEdInputPhone.getText().toString());
    }

    @Override
    public void getSmsCodeSuccess() {
        hideLoading();

        // The countdown starts only after the presenter confirms the code was sent.
        startTimer();
    }


    private void startTimer() {
        //开始倒计时
        mPresenter.startCountDown(60 * 1000, new VerifyCodePresenter.CountDownCallback() {
            @Override
            public void onTick4(int time) {
                // Disabling and greying run on every tick before the activity checks, so the
                // button stays off even when the label update is skipped.
                mTvSendSms.setEnabled(false);
                mTvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                if (getActivity() == null) return;
                if (getActivity().isFinishing()) return;
                mTvSendSms.setText(String.format(ResUtils.getString(R.string.wz_login_sms_sceond), time));
            }

            @Override
            public void onFinish() {
                // Finishing re-enables the button with the active background and the reacquire
                // label, after which the phone watcher can change its look again.
                mTvSendSms.setText(R.string.wz_login_sms_reacquire);
                Drawable drawable = ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms2);

                mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                mTvSendSms.setBackground(drawable);
                mTvSendSms.setEnabled(true);
            }
        });
    }

}
