/*
 * Runs a phone-number and SMS-code login form and hands the actual work of sending the code and
 * logging in to caller-supplied listeners. Two text watchers keep the phoneNotEmpty and
 * loginEnabled flags in step with the button backgrounds. The send and login clicks then check the
 * number's format and the code again before calling out. closeMode decides whether the user can
 * leave: "closeBack" hides the back icon and swallows the back key, and any other value shows the
 * icon, which dismisses the dialog and then notifies closeListener. The listener setters return
 * this so calls can be chained, and each listener is read at click time.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.AdDialog;

public class LoginPhoneFloatDialog extends AdDialog {

    /**
     * Called after dismiss() when the back icon is tapped, and when this is null the tap just
     * dismisses.
     */
    private View.OnClickListener closeListener;

    public LoginPhoneFloatDialog(Activity activity, String closeMode) {
        super(activity);
        this.closeMode = closeMode;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWidthRatio(0.85f);
    }

    /**
     * Only the exact value "closeBack" hides the back icon and blocks the back key, while null,
     * empty or any other string leaves the icon visible.
     */
    private String closeMode;

    private SendSmsListener sendSmsListener;
    private LoginListener loginListener;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login_phone_dialog;
    }

    @Override
    protected boolean isBackPressEnabled() {
        // In "closeBack" mode the key listener from initViews still consumes back, because a
        // dialog's key listener sees the key before its own back handling.
        return true;
    }

    EditText phoneInput;
    EditText smsInput;
    TextView loginButton;
    TextView sendSmsView;
    ImageView backIcon;
    TextView agreeTextView;
    TextView andTextView;
    TextView privacyTextView;

    /**
     * Set by the phone watcher whenever the phone field gains or loses text, and read by the SMS
     * watcher to decide whether it may change the login state.
     */
    private boolean phoneNotEmpty;
    /**
     * Gates the login click and is true only after the watchers have seen both fields non-empty,
     * so it tracks emptiness and not whether the format is valid.
     */
    private boolean loginEnabled;

    /**
     * Lets callers enable or disable the send view, and the phone watcher then shows it with the
     * grey background while it is disabled.
     */
    public TextView getSendSmsView() {
        return sendSmsView;
    }

    @Override
    protected void initViews() {
        phoneInput = findViewById(R.id.et_input_phone);
        smsInput = findViewById(R.id.et_input_sms);
        loginButton = findViewById(R.id.btn_phone_login);
        sendSmsView = findViewById(R.id.tv_send_sms);
        backIcon = findViewById(R.id.iv_back_icon);
        agreeTextView = findViewById(R.id.tv_phone_agree);
        andTextView = findViewById(R.id.tv_and);
        privacyTextView = findViewById(R.id.tv_phone_privacy);

        // The watchers start from an empty phone field, so the flag starts false to match.
        phoneNotEmpty = false;

        if (!TextUtils.isEmpty(closeMode) && "closeBack".equals(closeMode)) {
            backIcon.setVisibility(View.GONE);
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Swallow the back key so the dialog cannot be dismissed with it
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } else {
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the phone field is empty, both buttons turn grey and login is disabled no
                // matter what the code field holds.
                if (charSequence.length() < 1) {
                    sendSmsView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                    phoneNotEmpty = false;
                    loginButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                    loginEnabled = false;
                } else {
                    phoneNotEmpty = true;
                    // The send view's enabled state is only read here, and it picks the background
                    // but is never changed by this watcher.
                    if (!sendSmsView.isEnabled()) {
                        sendSmsView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                    } else {
                        sendSmsView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg));
                    }
                    // Handles typing the code before the number. For example, with "1234" already
                    // in the code field, typing a first digit of the phone enables login here,
                    // because the SMS watcher ignored the code while the phone was empty.
                    if (smsInput.getText().toString().length() > 0) {
                        loginEnabled = true;
                        loginButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Checks for an empty number first, then the exact mobile pattern, and shows a separate
        // toast for each case before any request is made.
        sendSmsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String phoneNumber = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.toast(R.string.wz_login_entry_phone_number);
                    return;
                }
                if (!RegexUtils.isMobileExact(phoneNumber)) {
                    ToastUtils.toast(R.string.wz_login_entry_right_phone_number);
                    return;
                }
                if (sendSmsListener != null) {
                    sendSmsListener.onSendSms(view, phoneNumber);
                    // Focus moves to the code field only when a listener took the request.
                    smsInput.requestFocus();
                }

            }
        });

        smsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // While the phone is empty, typing a code leaves login untouched, and the phone
                // watcher checks the code length again once the phone gets text.
                if (phoneNotEmpty) {
                    if (charSequence.length() < 1) {
                        loginButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                        loginEnabled = false;
                    } else {
                        loginButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg));
                        loginEnabled = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing this gate only means both fields had text, so the number is checked
                // again. For example, "123" with a code enables the button, but isMobileExact
                // rejects it and shows the invalid-number toast.
                if (!loginEnabled) {
                    return;
                }

                String phoneNumber = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.toast(R.string.wz_login_entry_phone_number);
                    return;
                }
                if (!RegexUtils.isMobileExact(phoneNumber)) {
                    ToastUtils.toast(R.string.wz_login_entry_right_phone_number);
                    return;
                }

                String smsCode = smsInput.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.toast(R.string.wz_login_entry_sms_code);
                    return;
                }

                if (loginListener != null) {
                    loginListener.onLogin(view, phoneNumber, smsCode);
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the close listener runs, so the keyboard is
                // already hidden by the overridden dismiss().
                dismiss();
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
            }
        });

        agreeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebView(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url());
            }
        });
        privacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds the app name as the "name" query parameter and an empty "company" parameter
                // to the configured privacy URL.
                openWebView(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url()+"?name="+ AppUtils.getAppName()+"&company=");
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after the parent dismiss so the soft keyboard opened by the input fields does not
        // stay on screen over the activity.
        KeyboardUtils.hideSoftInput(activityRef.get());
    }

    @Override
    protected boolean isCloseButtonVisible() {
        return false;
    }

    public LoginPhoneFloatDialog setOnCloseClickListener(View.OnClickListener listener) {
        closeListener = listener;
        return this;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    public LoginPhoneFloatDialog setSendSmsListener(SendSmsListener listener) {
        sendSmsListener = listener;
        return this;
    }

    public LoginPhoneFloatDialog setLoginListener(LoginListener listener) {
        loginListener = listener;
        return this;
    }


    /**
     * Opens the given URL in WebViewActivity through the "url" extra, using
     * FLAG_ACTIVITY_NEW_TASK. Any Throwable from building or starting the intent is swallowed, so
     * a failed open gives the user no feedback.
     */
    private void openWebView(String urlPath) {
        try {
            Intent intent = new Intent(activityRef.get(), WebViewActivity.class);
            intent.putExtra("url", urlPath);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activityRef.get().startActivity(intent);

        } catch (Throwable e) {
        }
    }

    /**
     * Receives the tapped send view and a number that matches the exact mobile pattern, and
     * sending the code and any countdown on the view are left to the implementer.
     */
    public interface SendSmsListener {
        void onSendSms(View view, String phoneNumber);
    }

    /**
     * Called only after login is enabled, the number matches the mobile pattern and the code is
     * non-empty.
     */
    public interface LoginListener {
        void onLogin(View view, String phoneNumber, String smsCode);
    }


}
