/*
 * Shows a phone verification dialog that sends an SMS code and then either unbinds the phone (type
 * 1) or deregisters the account (type 2). The send button asks the presenter for a code, and the
 * presenter reports back through the PhoneBindView callbacks here. A reported send starts a
 * 60-second resend countdown. Submit passes the typed code to the presenter, and the result
 * callbacks open follow-up dialogs and dismiss this one. The presenter field is never assigned in
 * this class, yet every button handler dereferences it.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.contract.PhoneBindView;
import com.bytedance.sdk.commonsdk.biz.proguard.login2.PhoneBindPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.share2.ShareCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.share2.ShareHelper;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.ui.R;

import java.util.Map;

public class UnRegisterDialog extends AdDialog implements PhoneBindView {

    private TextView titleView;
    private TextView contentView;
    private TextView phoneView;
    private EditText smsCodeInput;
    private TextView sendSmsButton;
    private MultipleTextView submitButton,unusedMultipleTextView;
    private MultipleTextView contactServiceView;
    private MultipleTextView countDownView;
    private FrameLayout adContainer;

    private String titleText;
    private String contentText;
    private String submitText;
    private String phone;
    private String prefixText;
    @InjectPresenter
    private PhoneBindPresenter presenter;
    /**
     * Holds the unbindType constructor argument; 1 selects phone unbinding, 2 selects account
     * deregistration, and any other value makes the send and submit buttons do nothing.
     */
    private int bindType;
    private String bindToken;
    private Activity activity;

    /**
     * Set by the text watcher on each edit; the submit handler reads the field text directly
     * instead of this flag.
     */
    private boolean smsCodeEntered;  //验证码是否输入

    private UnregisterListener unregisterListener;

    /**
     * The dialog cannot be cancelled by the platform back or outside-touch handling, and it is
     * centred with a 0.78 layout factor. All texts are only stored here; initViews copies them
     * into the views.
     */
    public UnRegisterDialog(Activity activity,
                            String title,
                            String content,
                            String submitText,
                            String prefixText,
                            int unbindType,
                            String phone,
                            String bindToken,
                            UnregisterListener unregisterListener) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.78f);
        this.activity = activity;
        titleText = title;
        this.submitText = submitText;
        this.contentText = content;
        this.prefixText = prefixText;
        this.bindType = unbindType;
        this.phone = phone;
        this.bindToken = bindToken;
        this.unregisterListener = unregisterListener;
    }

    /**
     * Looks up every view before assigning texts, loads a banner ad into the ad container from the
     * configured popup location, and registers a per-second listener with the base class.
     */
    @Override
    protected void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        phoneView = findViewById(R.id.tv_phone);
        smsCodeInput = findViewById(R.id.et_input_sms);
        sendSmsButton = findViewById(R.id.tv_send_sms);
        submitButton = findViewById(R.id.tv_submit);
        contactServiceView = findViewById(R.id.mtv_contact_service);
        adContainer = findViewById(R.id.fl_ad_container);
        titleView.setText(titleText);
        contentView.setText(contentText);
        phoneView.setText(phone);
        submitButton.setContentText(submitText);
        contactServiceView.setPrefixText(prefixText);
        countDownView = findViewById(R.id.mtv_btn_count_down);
        AdManager.getInstance().showBanner(activity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        // While seconds is above zero, submit and contact service stay disabled and the remaining
        // count is shown. For example, onTick(5) disables both and displays 5, while onTick(0)
        // enables both and hides the counter.
        setCountDownListener(new CountDownListener() {
            @Override
            public void onTick(long seconds) {
                if (seconds <= 0){
                    contactServiceView.setEnabled(true);
                    submitButton.setEnabled(true);
                    countDownView.setVisibility(View.GONE);
                }else {
                    submitButton.setEnabled(false);
                    contactServiceView.setEnabled(false);
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.setContentText(seconds+"");
                }
            }
        });
    }

    @Override
    protected void bindListeners() {
        // Moves focus to the code field so the user can type once the SMS arrives; the second
        // sendSmsCode argument is 3 for type 1 and 4 for type 2.
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsCodeInput.requestFocus();
                // 1: unbind phone, 2: unregister account
                if(bindType==1){
                    presenter.sendSmsCode(bindToken, 3);
                }else if(bindType==2){
                    presenter.sendSmsCode(bindToken, 4);
                }
            }
        });
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so customer service is not opened twice; the dialog
                // closes after opening it.
                if (ClickUtils.isFastDoubleClick(v))
                    return;
                ContactServiceManager.getInstance().openCustomerService();
                dismiss();
            }
        });
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field clears the flag, and any non-empty text sets it.
                if (s.length() < 1){
                    smsCodeEntered = false;
                }else {
                    smsCodeEntered = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code shows a prompt toast and returns before any presenter call. Type 1
                // only verifies the code, and the unbind step follows later from
                // onPhoneValidSuccess. Type 2 sends the code and the token together in one
                // deregistration request.
                String smsCode=smsCodeInput.getText().toString();
                if(TextUtils.isEmpty(smsCode)){
                    ToastUtils.toast(R.string.wz_login_entry_sms_code);
                    return;
                }
                if(bindType==1){
                    presenter.verifyPhoneCode(smsCode);
                }else if(bindType==2){
                    presenter.unregisterAccount(smsCode,bindToken);
                }
            }
        });
    }

    @Override
    protected boolean isBackPressEnabled() {
        return true;
    }

    @Override
    protected boolean isBackDismissEnabled() {
        return true;
    }

    @Override
    protected boolean isTouchOutsideEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoDismissEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unregister;
    }

    @Override
    public void getSmsCodeSuccess() {
        // Runs only after the presenter reports the code was sent, so failed sends never lock the
        // button. Each tick keeps the button disabled and restyled. The label, for example "42s",
        // is written only while the activity is not finishing. onFinish restores the second
        // background and the original label and re-enables resend.
        presenter.startCountDown(60000, new PhoneBindPresenter.CountDownListener() {
            @Override
            public void onTick3(int seconds) {
                sendSmsButton.setEnabled(false);
                sendSmsButton.setTextColor(ResUtils.getColor(R.color.white));
                sendSmsButton.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                if (!activity.isFinishing())
                    sendSmsButton.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                sendSmsButton.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms2));
                sendSmsButton.setTextColor(ResUtils.getColor(R.color.white));
                sendSmsButton.setEnabled(true);
                sendSmsButton.setText("获取验证码");
            }
        });
    }

    @Override
    public void onPhoneValidFail(String msg) {
        // The presenter's message is not shown; a fixed error dialog opens on top, and this dialog
        // stays open so the user can re-enter or resend the code.
        CommonDialog commonDialog = new CommonDialog(activity, "验证码错误", "请检查正确的验证码重新输入，如验证码过期，请点击重新发送", "", R.drawable.ic_phone_login_fail);
        commonDialog.show();
    }

    @Override
    public void onPhoneValidSuccess() {
        // The confirm callback only dismisses this dialog, while the cancel callback calls
        // presenter.unbindPhone, whose success arrives in unbindSuccess.
        final CommonTwoBtnDialog twoBtnDialog = new CommonTwoBtnDialog(activity, "解除绑定", "手机验证已通过，解除后，当前设备上全部悦游产品均解绑，且无法提现", 0, "确定解绑","暂不解绑", R.drawable.ic_unbind);
        twoBtnDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
            @Override
            public void onConfirm() {
                dismiss();
            }

            @Override
            public void onCancel() {
                presenter.unbindPhone();
            }
        });
        twoBtnDialog.show();
    }

    @Override
    public void onUnregisterResult(boolean isSuccess,String msg) {
        // On success the user info is refreshed first. The listener fires only when the success
        // dialog is later dismissed, not when this method returns. On failure the server message
        // appears in the error dialog. In both cases the result dialog is shown before this one is
        // dismissed, and it stays visible as its own window.
        if(isSuccess){
            UserInfoManager.getInstance().refreshUserInfo();
            final CommonDialog dialog = new CommonDialog(activity,"注销成功","该手机号注销成功","",R.drawable.ic_deregister_success);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(unregisterListener!=null){
                        unregisterListener.onComplete();
                    }
                }
            });
        }else {
            CommonDialog commonDialog = new CommonDialog(activity, "注销失败", msg, "如有疑问，请联系", R.drawable.ic_identity_fail);
            commonDialog.show();
        }
        dismiss();
    }

    @Override
    public void unbindSuccess() {
        // After refreshing user info, WeChat authorization runs through the base class activity
        // reference. This dialog is dismissed only when authorization completes. An error only
        // shows a retry toast, and a user cancel leaves the dialog open with no message.
        UserInfoManager.getInstance().refreshUserInfo();
        ShareHelper.authorize(activityRef.get(), ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), new ShareCallback() {
            @Override
            public void onStart(int platform, int action) {

            }

            @Override
            public void onComplete(int platform, int action, Map<String, String> data) {
                dismiss();
                // Confirm starts the quick bind-WeChat operation and reports its outcome by toast,
                // while cancel opens customer service. Both then dismiss, though this dialog was
                // already dismissed before the two-button dialog appeared.
                final CommonTwoBtnDialog twoBtnDialog = new CommonTwoBtnDialog(activity, "解绑成功", "您已成功解绑微信，可重新绑定新的微信", 0, "联系客服","绑定新微信", R.drawable.ic_unbind);
                twoBtnDialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
                    @Override
                    public void onConfirm() {
                       QuickManager.INSTANCE.startWithAndroid(activity, "OPERATE_BIND_WECHAT", "", new QuickManager.QuickListener() {
                           @Override
                           public void onFail(String code, String msg) {
                               ToastUtils.toast(msg);
                           }

                           @Override
                           public void onSuccess(String msg) {
                               ToastUtils.toast("绑定成功");
                           }

                           @Override
                           public void onAdShow(WzAdInfo wzAdInfo) {

                           }

                           @Override
                           public void onVideoPlayComplete() {

                           }

                           @Override
                           public void onRewardResult(boolean status) {

                           }
                       });
                        dismiss();
                    }

                    @Override
                    public void onCancel() {
                        ContactServiceManager.getInstance().openCustomerService();
                        dismiss();
                    }
                });
                twoBtnDialog.show();
            }

            @Override
            public void onError(int platform, int action, Throwable t) {
                ToastUtils.toast("解绑失败，请重试");
            }

            @Override
            public void onCancel(int platform, int action) {

            }
        });
    }

    /**
     * Mine info results are ignored by this dialog.
     */
    @Override
    public void onMineInfoResult(MineInfo mineInfo) {

    }

    /**
     * Receives onComplete once, after the deregistration success dialog is dismissed; the unbind
     * path never calls it.
     */
    public interface UnregisterListener{
        void onComplete();
    }
}
