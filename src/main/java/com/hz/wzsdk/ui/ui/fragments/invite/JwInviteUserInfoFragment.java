/*
 * Collects and submits the user's real-name details (name, ID number, phone and, for two account
 * types, an account number) needed before withdrawing to a chosen account type. The "params"
 * argument picks the type, which drives the page texts, the required fields, the numeric
 * withdrawal type and the account value sent. Each time the page becomes visible it asks the
 * presenter for the stored binding, and OnBindUserInfo fills and locks or unlocks the fields by
 * auth status. Text watchers and checkInfoComplete keep the field strings in sync with the views
 * and enable the submit button once the required ones are non-empty; the click handler validates
 * and submits.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.BindUserCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet2.BindUserPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.IDCardUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.assets.BindUserInfoBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.ui.R;

public class JwInviteUserInfoFragment extends BaseCoreFragment implements BindUserCallback {
    private TextView tvWithdrawalSubmit;
    private EditText etName;
    private EditText etIdNumber;
    private EditText etPhone;
    private EditText etBankCard;
    private TextView tvServer;
    private MultipleTextView mtvInfoTittle;
    private MultipleTextView mtvWay;
    private MultipleTextView mtvInfo;
    private TextView tvLeftBankCard;
    private CheckBox cboxArgee;
    private CustomToolBar ctbWithdrawal;
    private LinearLayout llCheckBox;
    private TextView tvExplain;
    private EditText etAlipayCard;
    @InjectPresenter
    BindUserPresenter mPresenter;
    /**
     * Numeric type sent with each submit, set in getData: 4 for "Alipay", 3 for "Bank", 1 for
     * "Wechat"; it stays 0 until the page is first shown.
     */
    private int mWithdrawalType;
    /**
     * Last binding returned by the presenter; null until the first successful load, and
     * checkInfoComplete does nothing while it is null.
     */
    private BindUserInfoBean mUserInfoBean;
    private FrameLayout adContainer;
    private FrameLayout flAdBannerContainer;
    private RelativeLayout rlCard;

    /**
     * Mirrors of the field texts, refreshed by the text watchers and checkInfoComplete; the submit
     * handler reads these, not the views.
     */
    private String aliPayNo;
    private String bankNo;
    private String phone;
    private String name;
    private String idCard;
    /**
     * Second part of the "params" argument, passed unchanged as the wallet type on every submit.
     */
    private String walletType;
    /**
     * Account type taken from the part before the first '-', one of "Alipay", "Bank" or "Wechat";
     * any other value leaves getData, checkInfoComplete and submit doing nothing type-specific.
     */
    private String params;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_user_info;
    }

    @Override
    protected void initView() {
        Bundle bundle = getSupportArguments();
        String options1 = bundle.getString("params");

        if (options1 != null) {
            // format: "<account type>-<wallet type>"
            String s[] = options1.split("-");
            params = s[0];
            walletType = s[1];
            // Records one page-shown stat for the matching account type; unknown types record
            // nothing.
            if ("Alipay".equals(params)) {
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.alipay_personal_information_show.key,
                        DelayPutStatHelper.DelayPutStatMnum.alipay_personal_information_show.loc, true);
            } else if ("Bank".equals(params)) {
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.bank_cards_personal_information_show.key,
                        DelayPutStatHelper.DelayPutStatMnum.bank_cards_personal_information_show.loc, true);
            } else if ("Wechat".equals(params)) {
                DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.weixin_personal_information_show.key,
                        DelayPutStatHelper.DelayPutStatMnum.weixin_personal_information_show.loc, true);
            }

        }

        etName = (EditText) findViewById(R.id.et_name);
        etIdNumber = (EditText) findViewById(R.id.et_id_number);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvLeftBankCard = (TextView) findViewById(R.id.tv_left_bank_card);
        etBankCard = (EditText) findViewById(R.id.et_bank_card);
        tvWithdrawalSubmit = (TextView) findViewById(R.id.tv_withdrawal_submit);
        tvServer = (TextView) findViewById(R.id.tv_server);
        mtvInfo = (MultipleTextView) findViewById(R.id.mtv_info);
        mtvWay = (MultipleTextView) findViewById(R.id.mtv_way);
        mtvInfoTittle = (MultipleTextView) findViewById(R.id.mtv_info_tittle);
        cboxArgee = (CheckBox) findViewById(R.id.cbox_argee);
        ctbWithdrawal = (CustomToolBar) findViewById(R.id.ctb_withdrawal);
        llCheckBox = (LinearLayout) findViewById(R.id.ll_check_box);
        tvExplain = (TextView) findViewById(R.id.tv_explain);
        etAlipayCard = (EditText) findViewById(R.id.et_alipay_card);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        rlCard = (RelativeLayout) findViewById(R.id.rl_card);

        // Ad slots come from the shared config: the info-flow ad above the form and the banner at
        // the bottom.
        AdManager.getInstance().showInfoFlow(_mActivity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad());
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    protected void initListener() {
        super.initListener();

        tvWithdrawalSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap in quick succession so one submit cannot be sent twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // These checks run before the button label is looked at, so the "修改资料" branch also
                // needs a valid phone and ID number, which the watchers have already copied from
                // the prefilled fields.
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtils.toast(R.string.wz_login_entry_right_phone_number);
                    return;
                }

                if (!IDCardUtils.validateCard(idCard)) {
                    ToastUtils.toast("身份证号码输入错误，请检查");
                    return;
                }

                // The label sets the mode: "提交" submits the form, "修改资料" only unlocks the locked
                // fields shown for auth status 2.
                if (TextUtils.equals("提交", tvWithdrawalSubmit.getText())) {
                    // Status 0 is the only case that asks for the consent box; statuses 1 and 3
                    // submit without it.
                    if (mUserInfoBean.getAuthStatus() == 0) {
                        if (cboxArgee.isChecked()) {

                            // Only the account number matching the type is sent; "Wechat" sends
                            // null because that form has no account field.
                            if ("Alipay".equals(params)) {
                                mPresenter.submitWithdraw(mWithdrawalType, name, idCard, phone, aliPayNo, walletType);
                            } else if ("Bank".equals(params)) {
                                mPresenter.submitWithdraw(mWithdrawalType, name, idCard, phone, bankNo, walletType);
                            } else if ("Wechat".equals(params)) {
                                mPresenter.submitWithdraw(mWithdrawalType, name, idCard, phone, null, walletType);
                            }

                            // The page is closed and the "updateJwWithdrawal" event sent right
                            // after the request is issued, without waiting for OnBindUser or
                            // OnBindUserFail.
                            pop();
                            ConfigStore.getInstance().sendSingleEvent("updateJwWithdrawal");
                        } else {
                            // With the box unchecked, a two-button dialog asks for consent instead
                            // of refusing; Confirm ticks the box and runs the same submit as the
                            // checked path.
                            CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(_mActivity, "我已阅读并同意授权个人信息", "", 0, "取消", "同意", 0);
                            dialog.setTwoBtnCallback(new CommonTwoBtnDialog.TwoBtnCallback() {
                                @Override
                                public void onConfirm() {
                                    cboxArgee.setChecked(true);
                                    dialog.dismiss();

                                    if ("Alipay".equals(params)) {
                                        mPresenter.submitWithdraw(mWithdrawalType, name, idCard, phone, aliPayNo, walletType);
                                    } else if ("Bank".equals(params)) {
                                        mPresenter.submitWithdraw(mWithdrawalType, name, idCard, phone, bankNo, walletType);
                                    } else if ("Wechat".equals(params)) {
                                        mPresenter.submitWithdraw(mWithdrawalType, name, idCard, phone, null, walletType);
                                    }

                                    pop();
                                    ConfigStore.getInstance().sendSingleEvent("updateJwWithdrawal");
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        // Refreshes the cached strings from the views before they are sent.
                        checkInfoComplete(mUserInfoBean);

                        if ("Alipay".equals(params)) {
                            mPresenter.submitWithdraw(mWithdrawalType, name, idCard, phone, aliPayNo, walletType);
                        } else if ("Bank".equals(params)) {
                            mPresenter.submitWithdraw(mWithdrawalType, name, idCard, phone, bankNo, walletType);
                        } else if ("Wechat".equals(params)) {
                            mPresenter.submitWithdraw(mWithdrawalType, name, idCard, phone, null, walletType);
                        }

                        pop();
                        ConfigStore.getInstance().sendSingleEvent("updateJwWithdrawal");
                    }
                } else if (TextUtils.equals("修改资料", tvWithdrawalSubmit.getText())) {
                    // Unlocks every field, including the hidden account field, then flips the
                    // label so the next tap submits.
                    etName.setEnabled(true);
                    etIdNumber.setEnabled(true);
                    etPhone.setEnabled(true);
                    etBankCard.setEnabled(true);
                    etAlipayCard.setEnabled(true);

                    tvWithdrawalSubmit.setText("提交");
                    etName.requestFocus();
                    // Puts the cursor at the end of the name and opens the keyboard, which
                    // onDestroy closes again.
                    etName.setSelection(etName.getText().toString().length());
                    KeyboardUtils.showSoftInput(_mActivity);
                }
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher copies its field into the matching string and rechecks completeness
                // on every change; an emptied field gets its prompt hint back.
                name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    etName.setHint("请输入姓名");
                }
                checkInfoComplete(mUserInfoBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idCard = etIdNumber.getText().toString();
                if (TextUtils.isEmpty(idCard)) {
                    etIdNumber.setHint("请输入身份证号");
                }
                checkInfoComplete(mUserInfoBean);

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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    etPhone.setHint("请输入手机号");
                }
                checkInfoComplete(mUserInfoBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankNo = etBankCard.getText().toString();
                if (TextUtils.isEmpty(bankNo)) {
                    etBankCard.setHint("请输入银行账号");
                }
                checkInfoComplete(mUserInfoBean);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etAlipayCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                aliPayNo = etAlipayCard.getText().toString();
                if (TextUtils.isEmpty(aliPayNo)) {
                    etAlipayCard.setHint("请输入支付宝账号");
                }
                checkInfoComplete(mUserInfoBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Back on the toolbar leaves the page without saving anything.
        ctbWithdrawal.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                pop();
            }
        });
    }

    /**
     * Reads all five fields into the cached strings, then enables the submit button only when the
     * fields required by the type are non-empty. "Alipay" needs the Alipay account, "Bank" the
     * bank number and "Wechat" no account. For example, "Bank" with name, phone and ID filled but
     * no bank number disables the button. Emptiness is the only test here; phone and ID formats
     * are checked on click.
     */
    private void checkInfoComplete(BindUserInfoBean bindUserInfoBean) {
        // Until the first binding loads, typing has no effect on the button.
        if (bindUserInfoBean == null) return;

        name = etName.getText().toString();
        phone = etPhone.getText().toString();
        idCard = etIdNumber.getText().toString();
        bankNo = etBankCard.getText().toString();
        aliPayNo = etAlipayCard.getText().toString();

        if ("Alipay".equals(params)) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(aliPayNo)) {
                setBtnWithdrawalUi(true);
            } else {
                setBtnWithdrawalUi(false);
            }
        } else if ("Bank".equals(params)) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(bankNo)) {
                setBtnWithdrawalUi(true);
            } else {
                setBtnWithdrawalUi(false);
            }
        } else if ("Wechat".equals(params)) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(idCard)) {
                setBtnWithdrawalUi(true);
            } else {
                setBtnWithdrawalUi(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the keyboard that the edit-info branch may have opened.
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSupportVisible(boolean isFragmentVisible) {
        super.onSupportVisible(isFragmentVisible);
        // Runs every time the page becomes visible, not only once, so the form is rebuilt from the
        // server each time; hideLoading is called in both load callbacks.
        showLoading();
        getData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void getData() {
        // Sets the withdrawal type, starts the load and shows the texts and account field for the
        // type. "Alipay" and "Bank" show the account row and swap which input is visible; "Wechat"
        // hides the whole row.
        if ("Alipay".equals(params)) {
            mWithdrawalType = 4;
            mPresenter.loadBindUserInfo(4);
            mtvWay.setContentText("仅用于【支付宝】提现");
            mtvInfoTittle.setContentText("支付宝");
            rlCard.setVisibility(View.VISIBLE);
            tvLeftBankCard.setText("支付宝账号");
            mtvInfo.setPrefixText("为实现提现功能，我们需要您授权我们使用您当前【支付宝号】的实名认证信息，包括");
            etBankCard.setVisibility(View.GONE);
            etAlipayCard.setVisibility(View.VISIBLE);
        } else if ("Bank".equals(params)) {
            mWithdrawalType = 3;
            mPresenter.loadBindUserInfo(3);
            mtvWay.setContentText("仅用于【银行卡】提现");
            mtvInfoTittle.setContentText("银行卡");
            rlCard.setVisibility(View.VISIBLE);
            tvLeftBankCard.setText("银行卡账号");
            mtvInfo.setPrefixText("为实现提现功能，我们需要您授权我们使用您当前【银行账号】的实名认证信息，包括");
            etBankCard.setVisibility(View.VISIBLE);
            etAlipayCard.setVisibility(View.GONE);
        } else if ("Wechat".equals(params)) {
            mWithdrawalType = 1;
            mPresenter.loadBindUserInfo(1);
            mtvWay.setContentText("仅用于【微信】提现");
            mtvInfoTittle.setContentText("微信");
            rlCard.setVisibility(View.GONE);
            mtvInfo.setPrefixText("为实现提现功能，我们需要您授权我们使用您当前【微信号】的实名认证信息，包括");
        }
    }

    /**
     * Runs when the load succeeds. mUserInfoBean is stored before any setText, so the text
     * watchers this triggers already see a non-null binding in checkInfoComplete. Status 0 leaves
     * fields as they are, unchecks consent and enables editing; 1 and 3 prefill the fields and
     * keep them editable; 2 prefills them, locks them and switches the button to "修改资料". Any other
     * status only updates the server text.
     */
    @Override
    public void OnBindUserInfo(BindUserInfoBean bindUserInfoBean) {
        hideLoading();
        if (null != bindUserInfoBean) {
            mUserInfoBean = bindUserInfoBean;
            // The service line is built from the app and company names in the binding and rendered
            // as HTML.
            tvServer.setText(Html.fromHtml(getString(R.string.hzwz_text_app_name, bindUserInfoBean.getAppName(), bindUserInfoBean.getCompanyName())));
            if (bindUserInfoBean.getAuthStatus() == 0) {
                cboxArgee.setChecked(false);
                tvExplain.setTextColor(ResUtils.getColor(R.color.color_ff4968EF));
                etName.setEnabled(true);
                etIdNumber.setEnabled(true);
                etPhone.setEnabled(true);
                etBankCard.setEnabled(true);
                etAlipayCard.setEnabled(true);
                checkInfoComplete(bindUserInfoBean);
                tvWithdrawalSubmit.setText("提交");
            } else if (bindUserInfoBean.getAuthStatus() == 1) {
                etName.setText(bindUserInfoBean.getName());
                etIdNumber.setText(bindUserInfoBean.getIdCard());
                etPhone.setText(bindUserInfoBean.getPhone());
                // The same stored account fills both inputs; only the one getData made visible is
                // seen.
                etBankCard.setText(bindUserInfoBean.getAccount());
                etAlipayCard.setText(bindUserInfoBean.getAccount());
                cboxArgee.setBackgroundResource(R.drawable.ic_bind_info);
                tvExplain.setTextColor(ResUtils.getColor(R.color.ff999999));
                etName.setEnabled(true);
                etIdNumber.setEnabled(true);
                etPhone.setEnabled(true);
                etBankCard.setEnabled(true);
                etAlipayCard.setEnabled(true);
                checkInfoComplete(bindUserInfoBean);
                tvWithdrawalSubmit.setText("提交");

            } else if (bindUserInfoBean.getAuthStatus() == 2) {
                etName.setText(bindUserInfoBean.getName());
                etIdNumber.setText(bindUserInfoBean.getIdCard());
                etPhone.setText(bindUserInfoBean.getPhone());
                etBankCard.setText(bindUserInfoBean.getAccount());
                etAlipayCard.setText(bindUserInfoBean.getAccount());
                cboxArgee.setBackgroundResource(R.drawable.ic_bind_info);
                tvExplain.setTextColor(ResUtils.getColor(R.color.ff999999));
                etName.setEnabled(false);
                etIdNumber.setEnabled(false);
                etPhone.setEnabled(false);
                etBankCard.setEnabled(false);
                etAlipayCard.setEnabled(false);
                tvWithdrawalSubmit.setText("修改资料");

            } else if (bindUserInfoBean.getAuthStatus() == 3) {
                etName.setText(bindUserInfoBean.getName());
                etIdNumber.setText(bindUserInfoBean.getIdCard());
                etPhone.setText(bindUserInfoBean.getPhone());
                etBankCard.setText(bindUserInfoBean.getAccount());
                etAlipayCard.setText(bindUserInfoBean.getAccount());
                cboxArgee.setBackgroundResource(R.drawable.ic_bind_info);
                tvExplain.setTextColor(ResUtils.getColor(R.color.ff999999));
                etName.setEnabled(true);
                etIdNumber.setEnabled(true);
                etPhone.setEnabled(true);
                etBankCard.setEnabled(true);
                etAlipayCard.setEnabled(true);
                checkInfoComplete(bindUserInfoBean);
                tvWithdrawalSubmit.setText("提交");
            }

        }
    }

    @Override
    public void OnBindUserInfoFail(String msg, String errcode) {
        hideLoading();
        ToastUtils.toast(msg);
    }

    @Override
    public void OnBindUser(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void OnBindUserFail(String msg, String errCode) {
        if (TextUtils.equals(errCode, "201")) {
            new CommonDialog(_mActivity, "修改失败", msg, "", R.drawable.ic_identity_fail).show();
        }
    }

    /**
     * Enables or disables the submit button and switches its background to match, so the look
     * always follows whether it can be tapped.
     */
    private void setBtnWithdrawalUi(boolean isEnable) {
        tvWithdrawalSubmit.setEnabled(isEnable);
        if (isEnable) {
            tvWithdrawalSubmit.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_3b3b_8645));
        } else {
            tvWithdrawalSubmit.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
        }
    }
}
