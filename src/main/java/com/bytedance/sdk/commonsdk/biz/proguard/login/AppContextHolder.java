/*
 * Builds and drives a full-screen login dialog where the user enters a phone number and an SMS
 * code for a host Activity. The constructor inflates the layout into a BaseDialog, then runs
 * findViews, initParams and bindListeners in that order, because each step uses views that the
 * earlier steps looked up. Two text watchers keep the phoneEntered and codeEntered flags in step
 * with the inputs, and the login path checks codeEntered before it checks consent, the phone
 * format and the code. Callers attach listeners through chained setters and then call showPage;
 * dismissPage closes everything.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyAuthDialog;

/**
 * Holds one dialog instance per object; its views and flags are fields because the watchers, click
 * handlers and public setters all share them.
 */
public class AppContextHolder {
    private final Activity activity;
    private BaseDialog dialog;
    private CommonDialog commonDialog;
    private TextView agreementText;
    private TextView privacyText;
    private EditText phoneInput;
    private EditText smsInput;
    private FrameLayout infoFlowContainer;
    private FrameLayout bannerContainer;
    private TextView sendSmsText;
    private ImageView loginButton;
    private CheckBox agreeCheckBox;
    private View rootView;

    private String params; // closeBack:关闭返回  其他都可以正常返回
    private static final int DEFAULT_FLAG = 1;

    private boolean phoneEntered; //已输入手机号
    private boolean codeEntered; //已输入手机号和验证码

    private LoginListener loginListener;
    private View.OnClickListener cancelListener;
    private SendSmsListener sendCodeListener;

    public static final String TYPE_0 = "0";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";

    public AppContextHolder(Activity activity, String params) {
        this.activity = activity;
        this.params = params;
        this.phoneEntered = false;
        dialog = new BaseDialog(activity, R.style.ActionSheetDialogStyle);
        rootView = View.inflate(activity, R.layout.login_user_full_dialog_layout, null);
        dialog.setContentView(rootView);
        dialog.initWindow();
        // The dialog can be cancelled for null, empty or any params value other than "closeBack".
        // With "closeBack", back and outside touches cannot close it.
        dialog.setCancelable(TextUtils.isEmpty(params) || !"closeBack".equals(params));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        // Returning true for every back-key event, both down and up, consumes it, so back does
        // nothing at all in closeBack mode. It is not merely blocked from cancelling.
        if ("closeBack".equals(params)) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        // findViews must run first because initParams sets hints on phoneInput and smsInput.
        // bindListeners needs sendSmsText, loginButton and agreeCheckBox, which initParams
        // assigns.
        findViews();
        initParams();
        bindListeners();

        // Records a throttled TRY_LOGIN statistic with an empty location each time a holder is
        // constructed, whether or not the page is ever shown.
        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.TRY_LOGIN.key, "");
    }

    /**
     * Looks up only the text, input and ad-container views. The send-SMS text, login button and
     * consent checkbox are looked up later in initParams.
     */
    private void findViews() {
        agreementText = (TextView) rootView.findViewById(R.id.ctv_agreement);
        privacyText = (TextView) rootView.findViewById(R.id.ctv_privacy);
        phoneInput = (EditText) rootView.findViewById(R.id.et_input_phone);
        smsInput = (EditText) rootView.findViewById(R.id.et_input_sms);
        infoFlowContainer = (FrameLayout) rootView.findViewById(R.id.fl_ad_container);
        bannerContainer = (FrameLayout) rootView.findViewById(R.id.fl_ad_container2);
    }

    private void initParams() {
        if (!TextUtils.isEmpty(params)) {
            if ("closeBack".equals(params)) {
            }
        }
        // One span, sized at 14dp converted to pixels (false means the size is in px), is shared
        // by both hints. Because it covers the whole hint text, only the hint is resized and typed
        // text keeps the layout's size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtils.dip2px(14.0F), false);
        SpannableString ss = new SpannableString(activity.getResources().getString(R.string.hzwz_tips_please_input_phone_number));
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Wrapping the text in a SpannedString gives setHint an immutable copy that carries the
        // size span.
        phoneInput.setHint(new SpannedString(ss));

        SpannableString ss2 = new SpannableString(activity.getResources().getString(R.string.hzwz_tips_input_verify_code));
        ss2.setSpan(ass, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        smsInput.setHint(new SpannedString(ss2));


        sendSmsText = (TextView) rootView.findViewById(R.id.tv_send_sms);
        loginButton = (ImageView) rootView.findViewById(R.id.btn_phone_login);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.cbox_argee);

        // Fills the top container with an info-flow ad and the bottom one with a banner. The
        // positions come from ContentConfig.mBaseFinalBean, which must already be loaded or this
        // line fails.
        AdManager.getInstance().showInfoFlow(activity, infoFlowContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
        AdManager.getInstance().showBanner(activity, bannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    private void bindListeners() {
        // Of the four dialog events, only onCancel acts. It forwards to the close listener with a
        // null View, so that listener must not read its argument.
        dialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onResume() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {
                if (cancelListener != null) {
                    cancelListener.onClick(null);
                }
            }

        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Clearing the phone resets both flags, so a later login click returns at the
                // codeEntered check even if a code is still typed.
                if (s.length() < 1) {
                    sendSmsText.setBackground(activity.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                    sendSmsText.setTextColor(ResUtils.getColor(R.color.white));

                    phoneEntered = false;
                    codeEntered = false;
                } else {

                    phoneEntered = true;
                    // With a phone present, the button style follows its enabled state: a view
                    // disabled through getSendSmsView keeps the sms1 background and an enabled one
                    // gets sms2. The state is refreshed only when the phone text changes.
                    if (!sendSmsText.isEnabled()) {
                        sendSmsText.setTextColor(ResUtils.getColor(R.color.white));
                        sendSmsText.setBackground(activity.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                    } else {
                        sendSmsText.setTextColor(ResUtils.getColor(R.color.white));
                        sendSmsText.setBackground(activity.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms2));
                    }

                    // Covers a code typed before the phone. The code watcher ignored it while
                    // phoneEntered was false, so this branch catches up. It only ever sets
                    // codeEntered to true here.
                    if (smsInput.getText().toString().length() > 0) {
                        codeEntered = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        smsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Code edits are ignored while no phone is entered, so codeEntered stays false
                // until a phone exists.
                if (phoneEntered) {
                    if (s.length() < 1) {
                        codeEntered = false;
                    } else {
                        codeEntered = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendSmsText.setOnClickListener(this::onSendSmsClick);
        loginButton.setOnClickListener(this::onLoginClick);

        privacyText.setOnClickListener(this::onPrivacyClick);
        agreementText.setOnClickListener(this::onAgreementClick);
    }

    private void onPrivacyClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.loc);
        // The privacy URL gets a name query parameter holding the app name and a company parameter
        // with no value.
        openWebView(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=");
    }

    private void onAgreementClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.loc);
        openWebView(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url());
    }

    /**
     * If the phone is empty, nothing happens and no dialog appears. A malformed number queues an
     * error dialog through DialogQueueManager instead of showing it directly. A valid number goes
     * to sendCodeListener, and focus moves to the code field. With no listener set, the click does
     * nothing.
     */
    private void onSendSmsClick(View view) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            commonDialog = new CommonDialog(activity, ResUtils.getString(R.string.wz_dialog_login_phone_error), ResUtils.getString(R.string.wz_dialog_login_phone_error_content), "如有疑问，请联系", R.drawable.ic_phone_login_fail);
            DialogQueueManager.INSTANCE.addTask(activity, commonDialog);
            return;
        }
        if (sendCodeListener != null) {
            sendCodeListener.onSendSms(view, phone);
            smsInput.requestFocus();
        }
    }

    private void onLoginClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        login(v);

    }

    /**
     * Gates run in a fixed order: code-entered flag, consent checkbox, phone format, non-empty
     * code, and then the listener.
     */
    private void login(View v) {
        if (!codeEntered) {
            return;
        }

        // Without consent, the auth dialog decides what happens. onAgree ticks the box and
        // re-enters login with the same view, which now passes this gate. onDisagree closes the
        // whole page.
        if (!agreeCheckBox.isChecked()) {
            PrivacyAuthDialog privacyAuthDialog = new PrivacyAuthDialog(activity);
            privacyAuthDialog.setCallback(new PrivacyAuthDialog.AuthCallback() {
                @Override
                public void onAgree() {
                    agreeCheckBox.setChecked(true);
                    login(v);
                }

                @Override
                public void onDisagree() {
                    dismissPage();
                }
            });
            privacyAuthDialog.show();
            return;
        }

        String phone = phoneInput.getText().toString();
        // The phone is checked again here because it may have been edited after the code was sent.
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileExact(phone)) {
            commonDialog = new CommonDialog(activity, ResUtils.getString(R.string.wz_dialog_login_phone_error), ResUtils.getString(R.string.wz_dialog_login_phone_error_content), "如有疑问，请联系", R.drawable.ic_phone_login_fail);
            DialogQueueManager.INSTANCE.addTask(activity, commonDialog);
            return;
        }
        String verificationCode = smsInput.getText().toString();
        // The code is only checked for being non-empty; any further verification is left to
        // loginListener.
        if (TextUtils.isEmpty(verificationCode)) {

            commonDialog = new CommonDialog(activity, ResUtils.getString(R.string.wz_dialog_verification_error), ResUtils.getString(R.string.wz_dialog_verification_error_content), "如有疑问，请联系", R.drawable.ic_phone_login_fail);
            DialogQueueManager.INSTANCE.addTask(activity, commonDialog);
            return;
        }
        if (loginListener != null) {
            loginListener.onLogin(v, phone, verificationCode);
        }
    }

    /**
     * Starts the web page in a new task. Any Throwable from the launch is swallowed, so a failed
     * launch leaves the dialog unchanged and shows no message.
     */
    private void openWebView(String url) {
        try {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    /**
     * Hides the keyboard first, dismisses the dialog only if it is showing, and always tears down
     * the real-time info flow, even when the dialog was already closed.
     */
    public void dismissPage() {
        KeyboardUtils.hideSoftInput(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    public void showPage() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Exposes the send-SMS view so the caller can change its text or enabled state. The phone
     * watcher reads that enabled state to choose the button background.
     */
    public TextView getSendSmsView() {
        return sendSmsText;
    }

    /**
     * Like the other setters, this returns this so calls can be chained. If the listener is null,
     * a login that passes every check ends silently.
     */
    public AppContextHolder setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }

    public AppContextHolder setType(String type) {
        if (!TextUtils.isEmpty(type)) {
            type.equals(TYPE_0);
        }
        return this;

    }

    /**
     * The close listener runs from the dialog's onCancel with a null View. Back can cancel only
     * when params is not "closeBack".
     */
    public AppContextHolder setOnCloseClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public AppContextHolder setSendSmsListener(SendSmsListener sendCodeListener) {
        this.sendCodeListener = sendCodeListener;
        return this;
    }

    /**
     * Receives a phone that is non-empty and matches RegexUtils.isMobileExact, after the
     * double-click guard.
     */
    public interface SendSmsListener {
        void onSendSms(View v, String phone);
    }

    /**
     * Receives a phone that matched the format check and a non-empty code, called only after the
     * consent checkbox is ticked.
     */
    public interface LoginListener {

        void onLogin(View v, String phone, String verificationCode);
    }


}
