/*
 * A confirmation dialog makes sure the user has a linked account before reporting success to an
 * AuthCallback. Confirm branches on HZWzLogin.isVisitor(). A non-visitor first goes through
 * startLogin, then fetchUserInfo, and binding through bindWechatAccount starts only when
 * getAlipayBind() is not 1. A visitor goes straight to bindWechatAccount. Each success path reads
 * or refreshes user info, then calls authCallback.onSuccess() and dismisses; failures and cancels
 * only show a toast and leave the dialog open, while the cancel button reports cancel() and always
 * dismisses.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.MineInfo;

public class AliPayAuthDialog extends AdDialog {
    private TextView cancelButton;
    private TextView confirmButton;
    private String avatarUrl;
    /**
     * Fixed at construction and may be null; the success paths then skip both onSuccess and
     * dismiss, while the cancel button still dismisses.
     */
    private AuthCallback authCallback;


    public AliPayAuthDialog(Activity context, String avatarUrl, AuthCallback authCallback) {
        super(context);
        this.avatarUrl = avatarUrl;
        this.authCallback = authCallback;
        // Standard Dialog cancelling by back key and outside touch is switched off here.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    @Override
    protected boolean isBackPressEnabled() {
        return true;
    }

    @Override
    protected boolean isOutsideTouchEnabled() {
        return true;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alipay_auth_tips;
    }

    @Override
    protected void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_ok);
    }

    @Override
    protected void setListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a fast repeated tap so the login or bind flow is not started twice.
                if(ClickUtils.isFastDoubleClick(v)){
                     return;
                }

                // Non-visitors log in first and then have their binding checked; visitors skip
                // login and go straight to binding.
                if(!HZWzLogin.isVisitor()){
                    HZWzLogin.startLogin(activityRef.get(), "", new HZWzLogin.OnUserLoginListener() {

                        @Override
                        public void onVisitor() {
                        }

                        @Override
                        public void onSuccess() {
                            //获取用户信息，确认支付宝是否已绑定
                            final UserInfoManager userInfo = UserInfoManager.getInstance();
                            // The bind flag is read only after login has succeeded, from freshly
                            // fetched user info.
                            userInfo.fetchUserInfo(new UserInfoManager.UserInfoCallback() {
                                @Override
                                public void onSuccess2(MineInfo mineInfo) {
                                    // Only the value 1 counts as bound; any other value, e.g. 0,
                                    // goes to the binding branch.
                                    if(mineInfo.getAlipayBind() == 1){//支付宝已经绑定
                                        // dismiss sits inside the null check, so with no callback
                                        // the dialog stays open after success.
                                        if (authCallback != null) {
                                            authCallback.onSuccess();
                                            dismiss();
                                        }

                                    }else{//支付宝未绑定，需要绑定支付宝
                                        HZWzLogin.bindWechatAccount(activityRef.get(), new HZWzLogin.WxBindCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // User info is refreshed before success is reported,
                                                // so later reads are not left on the pre-binding
                                                // state.
                                                UserInfoManager.getInstance().refreshUserInfo();
                                                if (authCallback != null) {
                                                    authCallback.onSuccess();
                                                    dismiss();
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                                // Cancel, error and failure only toast, so the
                                                // dialog stays open and confirm can be tapped again.
                                                ToastUtils.toast("授权取消");
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                ToastUtils.toast(msg);
                                            }

                                            @Override
                                            public void onFail(String msg) {
                                                ToastUtils.toast(msg);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(String eror) {
                                    // A failed info fetch toasts the message and leaves the dialog
                                    // open; the login itself has already succeeded.
                                    ToastUtils.toast(eror);
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            // Login failure or cancellation only toasts; no AuthCallback method is
                            // called.
                            ToastUtils.toast(msg);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.toast("登录取消");
                        }
                    });
                }else{
                    // Visitor path: the same binding handling as the not-bound branch above, with
                    // no login or bind-flag check first.
                    HZWzLogin.bindWechatAccount(activityRef.get(), new HZWzLogin.WxBindCallback() {
                        @Override
                        public void onSuccess() {
                            UserInfoManager.getInstance().refreshUserInfo();

                            if(authCallback != null){
                                authCallback.onSuccess();
                                dismiss();
                            }
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.toast("授权取消");
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.toast(msg);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.toast(msg);
                        }
                    });
                }
            }
        });

        // Unlike the confirm path, onCancelClick dismisses whether or not a callback is set.
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v){
        if (authCallback != null) {
            authCallback.cancel();
        }
        dismiss();
    }

    /**
     * cancel() comes only from the cancel button; onSuccess() comes from any of the three success
     * paths.
     */
    public interface AuthCallback {
        void cancel();
        void onSuccess();
    }
}
