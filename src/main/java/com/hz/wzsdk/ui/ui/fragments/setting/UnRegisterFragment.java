/*
 * Lets a signed-in user apply to unregister their account by SMS verification, and handles the
 * related phone-unbind and rebind dialogs. initView reads the cached user info into mobile and
 * mobileDesensitize and fills two ad containers. initListener wires the resend button, which asks
 * the presenter for a code, and the submit button, which sends the typed code with
 * mobileDesensitize to presenter.unregisterAccount. The presenter answers through the
 * PhoneBindView callbacks below, which show dialogs and may chain into QuickManager operations.
 * The listeners dereference the view fields, so initView must assign those fields before any
 * listener fires.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.contract.PhoneBindView;
import com.bytedance.sdk.commonsdk.biz.proguard.login2.PhoneBindPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.share2.ShareCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.share2.ShareHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.ui.R;

import java.util.Map;

public class UnRegisterFragment extends BaseCoreFragment implements PhoneBindView {

    private CustomToolBar mToolBar;
    private TextView tvPhone;
    private EditText etInputSms;
    private TextView tvSendSms;
    private MultipleTextView tvSubmit;
    /**
     * Never assigned in this class; the annotation marks it for injection, and every listener and
     * view callback here calls it.
     */
    @InjectPresenter
    private PhoneBindPresenter presenter;
    /**
     * mobile is only displayed, while mobileDesensitize is what the SMS and unregister requests
     * send; both stay null when no cached user info exists.
     */
    private String mobile;
    private String mobileDesensitize;
    private MultipleTextView mtvContactService;

    private FrameLayout flAdContainer, flAdContainer2;

    @Override
    protected void initListener() {
        super.initListener();

        // Back simply pops this fragment off the stack, with no confirmation.
        mToolBar.setOnBackClickListener(v -> {
            pop();
        });

        tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus moves to the code field first so the user can type as soon as the code
                // arrives; success comes back in getSmsCodeSuccess.
                etInputSms.requestFocus();
                // The second argument 4 is the SMS purpose code passed through to the presenter
                // unchanged.
                presenter.sendSmsCode(mobileDesensitize, 4);
            }
        });


        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a repeated tap on the same view within the double-click window, so the
                // service page is not opened twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
            }
        });

        // Every watcher method is empty, so typing has no effect on button state.
        etInputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String smsCode = etInputSms.getText().toString();
                // TextUtils.isEmpty only rejects null or zero length, so a whitespace-only code
                // still reaches the presenter.
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.toast(R.string.wz_login_entry_sms_code);
                    return;
                }
                // The result arrives asynchronously in onUnregisterResult.
                presenter.unregisterAccount(smsCode, mobileDesensitize);
            }
        });


    }

    @Override
    protected void initView() {

        mToolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        etInputSms = (EditText) findViewById(R.id.et_input_sms);
        tvSendSms = (TextView) findViewById(R.id.tv_send_sms);
        tvSubmit = (MultipleTextView) findViewById(R.id.tv_submit);
        mtvContactService = (MultipleTextView) findViewById(R.id.mtv_contact_service);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);

        MineInfo mineInfo = UserInfoManager.getInstance().getUserInfo();
        // With no cached user info the phone label keeps its layout text and both mobile fields
        // stay null.
        if (mineInfo != null) {
            mobile = mineInfo.getMobile();
            mobileDesensitize = mineInfo.getMobileDesensitize();
            tvPhone.setText(mobile);
        }

        // Ad slot ids come from the global config, with the banner in the first container and an
        // info-flow ad in the second.
        AdManager.getInstance().showBanner(
                _mActivity,
                flAdContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad()
        );

        AdManager.getInstance().showInfoFlow(
                _mActivity,
                flAdContainer2,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad()
        );

    }

    @Override
    public void onMineInfoResult(MineInfo mineInfo) {

    }

    @Override
    public void onPhoneValidFail(String result) {
        // The presenter's result text is not shown; the dialog always uses the fixed invalid-code
        // message.
        new CommonDialog(_mActivity, "验证码错误", "请检查正确的验证码重新输入，如验证码过期，请点击重新发送", "", R.drawable.ic_phone_login_fail).show();
    }

    @Override
    public void onPhoneValidSuccess() {
        CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(_mActivity, "解除绑定", "手机验证已通过，解除后，当前设备上全部星禾产品均解绑，且无法提现", 0,
                "确定解绑", "暂不解绑", R.drawable.ic_unbind);
        // Only onCancel calls the presenter here; a successful unbind then arrives in
        // unbindSuccess.
        commonTwoBtnDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                presenter.unbindPhone();
            }
        });
        commonTwoBtnDialog.show();
    }

    @Override
    public void onUnregisterResult(boolean isOk, String msg) {
        if (isOk) {
            // Refreshes the cached user info so other screens see the account's new state.
            UserInfoManager.getInstance().refreshUserInfo();
            CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "注销申请中", "已申请注销流程，30天后平台将为您清空账号数据，30天内再次登录将终止注销", 0, "我知道了", R.drawable.ic_apply_withdrawal);
            commonOneBtnDialog.show();
            // Both the confirm button and any dismissal route to startLogin, so the user leaves
            // this screen whichever way the dialog closes.
            commonOneBtnDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    commonOneBtnDialog.dismiss();
                   startLogin();
                }
            });

            commonOneBtnDialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                @Override
                public void onDismiss() {
                    startLogin();
                }
            });

        } else {
            // The server's msg becomes the dialog body on failure, and the screen stays open for
            // another attempt.
            new CommonDialog(_mActivity, "注销失败", msg, "如有疑问，请联系", R.drawable.ic_identity_fail).show();
        }
    }

    @Override
    public void unbindSuccess() {
        // After refreshing user info, a share-platform authorization starts; only onComplete opens
        // the success dialog, onError only shows a toast, and start or cancel do nothing.
        UserInfoManager.getInstance().refreshUserInfo();
        ShareHelper.authorize(
                _mActivity,
                ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(),
                new ShareCallback() {
                    @Override
                    public void onComplete(int platform, int action, Map<String, String> data) {
                        // onConfirm launches the quick operation for binding a new account, and
                        // onCancel opens customer service.
                        CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(_mActivity, "解绑成功", "您已成功解绑微信，可重新绑定新的微信", 0, "联系客服", "绑定新微信", R.drawable.ic_unbind);
                        commonTwoBtnDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
                            @Override
                            public void onConfirm() {
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_WECHAT", "", new QuickManager.QuickListener() {
                                    @Override
                                    public void onRewardResult(boolean b) {

                                    }

                                    @Override
                                    public void onFail(String s, String s1) {
                                        // The second failure argument is shown as the toast text;
                                        // the first is ignored.
                                        ToastUtils.toast(s1);
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        ToastUtils.toast("绑定成功");
                                    }

                                    @Override
                                    public void onVideoPlayComplete() {

                                    }

                                    @Override
                                    public void onAdShow(WzAdInfo wzAdInfo) {

                                    }
                                });

                            }

                            @Override
                            public void onCancel() {
                                ContactServiceManager.getInstance().openCustomerService();
                            }
                        });
                        commonTwoBtnDialog.show();
                    }

                    @Override
                    public void onStart(int platform, int action) {

                    }

                    @Override
                    public void onError(int platform, int action, Throwable t) {
                        ToastUtils.toast("解绑失败，请重试");
                    }

                    @Override
                    public void onCancel(int platform, int action) {

                    }
                }
        );


    }

    /**
     * Launches the phone-bind quick operation; a failure is silently ignored.
     */
    private void startLogin() {
        QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {
            @Override
            public void onRewardResult(boolean b) {

            }

            @Override
            public void onFail(String s, String s1) {

            }

            @Override
            public void onSuccess(String s) {
                // Comparing from the constant side makes a null operation id count as no match, so
                // the home operation starts only after the phone-bind operation reports success.
                if ("OPERATE_BIND_PHONE".equals(s)) {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                }
            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onAdShow(WzAdInfo wzAdInfo) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unregister;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void getSmsCodeSuccess() {
        // Locks the resend button for a 60000 ms countdown; each tick value is shown with an "s"
        // suffix, so a tick of 59 reads "59s".
        presenter.startCountDown(60000, new PhoneBindPresenter.CountDownListener() {
            @Override
            public void onTick3(int time) {
                tvSendSms.setEnabled(false);
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                tvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                // While the activity is finishing, the style changes above still apply but the
                // label text is not updated.
                if (_mActivity.isFinishing()) {
                    return;
                }
                tvSendSms.setText(time + "s");
            }

            @Override
            public void onFinish() {
                // Restores the enabled style and the original label so a new code can be
                // requested.
                tvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms2));
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                tvSendSms.setEnabled(true);
                tvSendSms.setText("获取验证码");
            }
        });
    }


}
