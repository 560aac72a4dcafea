/*
 * Shows a non-cancelable form that collects a name and an ID card number, plus an Alipay account
 * when type is 2. It checks these fields locally and hands them to the injected presenter. For
 * type 1 it also asks the presenter to load stored WeChat real-name data, which comes back through
 * onRealName to prefill the fields. A banner ad fills the ad container, and the base-class
 * countdown listener updates the OK button and count view until the count reaches zero. Presenter
 * outcomes arrive through the implemented callback methods and are passed on to the caller's
 * nested RealNameCallback.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.realname.RealNamePresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.hz.lib.xutil.common.IDCardUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;

/**
 * Two callback types share a simple name here: the fully qualified one is implemented so the
 * presenter can report back, while the unqualified RealNameCallback field refers to the nested
 * interface that the creator passes in.
 */
public class RealNameDialog extends AdDialog implements com.bytedance.sdk.commonsdk.biz.proguard.callback4.RealNameCallback, View.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnKeyListener {

    /**
     * initViews (for type 1) and submit both call this presenter, so it must be injected before
     * the views are initialised.
     */
    @InjectPresenter
    private RealNamePresenter presenter;

    private TextView titleView;
    private TextView tipsView;
    private EditText nameInput;
    private EditText idCardInput;
    private EditText alipayAccountInput;
    private LinearLayout aliAccountLayout;
    private MultipleTextView okButton;
    private MultipleTextView countDownView;
    private FrameLayout adContainer;

    private RealNameCallback callback;

    /**
     * 1 selects WeChat binding and 2 selects Alipay binding. Any other value leaves the title and
     * tips at their layout defaults, and submit then validates but sends nothing.
     */
    private int type;
    private Activity activity;

    public RealNameDialog(Activity activityContext, int realNameType, RealNameCallback callback) {
        super(activityContext, 3000);
        this.callback = callback;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.78f);
        activity = activityContext;
        this.type = realNameType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_name;
    }

    @Override
    protected void initViews() {
        nameInput = findViewById(R.id.et_real_name_auth_name);
        idCardInput = findViewById(R.id.et_real_name_auth_idcard);
        alipayAccountInput = findViewById(R.id.et_real_name_alipay_account);
        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

        titleView = findViewById(R.id.tv_title);
        tipsView = findViewById(R.id.tv_tips);
        adContainer = findViewById(R.id.fl_ad_container);
        aliAccountLayout = findViewById(R.id.ll_ali_account);
        countDownView = findViewById(R.id.mtv_btn_count_down);
        // 1: WeChat binding, 2: Alipay binding
        if (type == 1) {
            titleView.setText("完善微信认证信息");
            tipsView.setText("为了您的账号资产安全，请更新您的微信绑定信息");
            aliAccountLayout.setVisibility(View.GONE);
            presenter.loadWxRealName();
        } else if (type == 2) {
            titleView.setText("完善支付宝认证信息");
            tipsView.setText("为了您的账号资产安全，请更新您的支付宝绑定信息");
            aliAccountLayout.setVisibility(View.VISIBLE);
        }

        // Relies on ContentConfig.mBaseFinalBean and its ad location being populated before the
        // dialog initialises its views.
        AdManager.getInstance().showBanner(activity,
                adContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtil.debug5("弹窗广告倒计时是否结束："+timer);
                // Only at zero or below is the OK button enabled; the suffix and the count view
                // are cleared together so no stale number remains.
                if (timer <= 0) {
                    okButton.setEnabled(true);
                    okButton.setSuffixText("");
                    countDownView.setVisibility(View.GONE);
                } else {
                    // For example, timer 3 gives the button suffix " ( 3 )" and the count view
                    // "3".
                    okButton.setSuffixText(" ( " + timer + " )");
                    countDownView.setContentText(timer + "");
                    countDownView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onDialogShow() {
        super.onDialogShow();
    }

    @Override
    protected boolean isAdVisible() {
        return true;
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected boolean isAdCloseable() {
        return true;
    }

    @Override
    protected boolean isCountDownEnabled() {
        return true;
    }

    @Override
    public void onRealName(WxRealNameBean realNameBean) {
        // A null bean changes nothing, and empty name or ID values never overwrite what the user
        // has already typed.
        if (realNameBean != null) {
            if (!TextUtils.isEmpty(realNameBean.getName()))
                nameInput.setText(realNameBean.getName());
            if (!TextUtils.isEmpty(realNameBean.getIdCard()))
                idCardInput.setText(realNameBean.getIdCard());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        /*
         * 实名绑定提交认证
         * */
        if (v.getId() == R.id.tv_ok) {
            submit();
        }
    }

    private void submit() {
        // Hides the keyboard through the base class's activityRef before any validation, so it is
        // dismissed even when submission stops early.
        KeyboardUtils.hideSoftInput(activityRef.get());

        String idCard = idCardInput.getText().toString();
        String idName = nameInput.getText().toString();
        String aliAccount = alipayAccountInput.getText().toString();

        // Empty required fields return silently with no toast; only the format checks below tell
        // the user what is wrong.
        if (TextUtils.isEmpty(idName)) {
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            return;
        }
        if (type == 2 && TextUtils.isEmpty(aliAccount)) {
            return;
        }
        if (!IDCardUtils.verifyName(idName)) {
            ToastUtils.toast("姓名输入错误，请检查");
            return;
        }
        if (!IDCardUtils.validateCard(idCard)) {
            ToastUtils.toast("身份证号码输入错误，请检查");
            return;
        }
        // The Alipay account passes if it is an exact mobile number or an email address; an
        // account that is neither is rejected.
        if (type == 2 && !RegexUtils.isMobileExact(aliAccount) && !RegexUtils.isEmail(aliAccount)) {
            ToastUtils.toast("支付宝账号输入错误，请检查");
            return;
        }

        // WeChat binding sends only the ID card and name; the Alipay account is read but ignored
        // for type 1.
        if (type == 1){
            presenter.verifyRealName(idCard, idName);
        } else if (type == 2) {
            presenter.submitRealNameWithAliAccount(idCard, idName, aliAccount);
        }
    }

    @Override
    public void onDetailUrl(String msg) {
        // Forwarded to the caller as a failure with the presenter's message; the dialog stays open
        // so the user can retry.
        if (callback != null)
            callback.onFail(msg);
    }

    @Override
    public void onPageUrl(String msg) {

    }

    @Override
    public void onClose2() {
        // Success is reported before dismissing, so the caller is notified while the dialog is
        // still showing.
        if (callback != null)
            callback.onSuccess();
        dismiss();
    }

    public interface RealNameCallback {
        void onFail(String msg);

        void onSuccess();
    }
}
