/*
 * Collects a user's name and ID card number in a non-cancelable dialog and submits them for
 * real-name verification. Input is checked locally first, then sent through the injected
 * presenter. Results come back through the presenter callback methods: onClose2 counts as a pass
 * and reports success, while onDetailUrl reports failure with its message. The close button
 * reports onClose. Every one of these outcomes dismisses the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.IDCardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;

public class AuthRealNameDialog extends AdDialog implements com.bytedance.sdk.commonsdk.biz.proguard.callback4.RealNameCallback, View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {

    /**
     * Must be populated through the InjectPresenter annotation before the start button is tapped,
     * since submitRealNameForm calls it without a null check.
     */
    @InjectPresenter
    private com.bytedance.sdk.commonsdk.biz.proguard.realname.RealNamePresenter realNamePresenter;

    private TextView startButton;
    private TextView closeButton;
    private TextView nameInput;
    private TextView idCardInput;
    private AuthRealNameDialog.RealNameCallback callback;

    /**
     * Outcome listener supplied by the caller. It may be null, and every call site checks for
     * that.
     */
    public interface RealNameCallback {
        void onSuccess();
        void onClose();
        void onFail(String errorMsg);
    }

    public AuthRealNameDialog(Activity activity, AuthRealNameDialog.RealNameCallback callback) {
        // The 3000 ms value is handed to the AdDialog constructor. Back press and auto dismiss are
        // disabled below, so the user leaves only through the close button or a presenter result.
        super(activity,3 * 1000L);
        this.callback = callback;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.78f);
    }

    @Override
    protected void initViews() {
        closeButton = (TextView)findViewById(R.id.btn_real_name_auth_close);
        nameInput = (TextView)findViewById(R.id.et_real_name_auth_name);
        idCardInput = (TextView)findViewById(R.id.et_real_name_auth_idcard);
        startButton = (TextView)findViewById(R.id.tv_real_name_auth_start);
        startButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The placeholder is cleared while the field has focus and restored when focus leaves, for
        // both inputs.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    nameInput.setHint("");
                }else {
                    nameInput.setHint("请输入姓名");
                }
            }
        });
        idCardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    idCardInput.setHint("");
                }else {
                    idCardInput.setHint("请输入身份证");
                }
            }
        });

    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void show() {
        super.show();
        Log.e("pgaipc666","实名认证弹框--->show()");
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    protected boolean isShowTitle() {
        return false;
    }

    @Override
    protected boolean isAutoDismissEnabled() {
        return false;
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_name_auth;
    }

    @Override
    public void onClick(View view) {
        // The caller is told about the close before dismissal, so the listener runs while the
        // dialog is still showing.
        if(view.getId() == R.id.btn_real_name_auth_close){
            if (callback!=null){
                callback.onClose();
            }
            AuthRealNameDialog.this.dismiss();
        }else if (view.getId() == R.id.tv_real_name_auth_start){
            submitRealNameForm();
        }

    }

    /**
     * Empty fields abort with no feedback. The ID number is validated before the name, so when
     * both are wrong only the ID card toast appears.
     */
    private void submitRealNameForm() {
        String idCard = idCardInput.getText().toString();
        String userName = nameInput.getText().toString();
        if (TextUtils.isEmpty(idCard)) return;
        if (TextUtils.isEmpty(userName)) return;
        if (!IDCardUtils.validateCard(idCard)) {
            ToastUtils.toast("身份证信息输入错误，请检查");
            return;
        }
        if (!IDCardUtils.verifyName(userName)) {
            ToastUtils.toast("姓名输入错误，请检查");
            return;
        }
        //提交用户认证
        realNamePresenter.submitRealName(idCard,userName);
    }

    @Override
    public void onRealName(WxRealNameBean bean) {

    }

    @Override
    public void onPageUrl(String url) {

    }

    /**
     * Treated as a passed verification: success is reported and the dialog closes.
     */
    @Override
    public void onClose2() {
        if (callback!=null){
            // 过了实名认证
            callback.onSuccess();
        }
        AuthRealNameDialog.this.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    /**
     * Returning false leaves key events unconsumed, so default handling continues.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Treated as a failed verification, passing the message string to onFail before the dialog
     * closes.
     */
    @Override
    public void onDetailUrl(String msg) {
        if (callback!=null){
            callback.onFail(msg);
        }
        AuthRealNameDialog.this.dismiss();
    }
}
