/*
 * Runs the withdrawal page for invite earnings: the user picks a payout channel, types an amount,
 * sees the net amount after fees and submits. checkStatus holds the channel (WeChat 1, bank card
 * 3, Alipay 4) and is read by the channel handlers, the amount watcher, updateUiData, the submit
 * path and withdrawFail. getData queues three presenter loads on an IO executor. The callback
 * methods apply the results, and applyWithdrawDetail passes the server detail to updateUiData,
 * which stores mWithdrawDetail and replaces the per-channel minimums. A submit goes through ban
 * checks and a notice dialog before withdrawal builds the request; the result dialogs reload the
 * page when they are dismissed.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.admanager.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.WithdrawCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.Logger2;
import com.bytedance.sdk.commonsdk.biz.proguard.account.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.BlackUserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.account.ContactServiceManager;
import com.bytedance.sdk.commonsdk.biz.proguard.fission3.MultiFissionMoneyCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.fission.MyMoneyPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet2.WithdrawalPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.ConfigStore;
import com.bytedance.sdk.commonsdk.biz.proguard.view4.InputLengthFilter;
import com.bytedance.sdk.commonsdk.biz.proguard.withdraw.WithdrawDialogHelper;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.BindUserInfoBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.dialog.JwBrushDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WxAuthFailDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawRequestBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;

import java.math.BigDecimal;

/**
 * 邀请赚钱 - 提现
 */
public class JwInviteMoneyWithdrawalFragment extends BaseCoreFragment implements WithdrawCallback, MultiFissionMoneyCallback {

    /**
     * Root view that anchors the loading and error overlays shown in onFirstLoadRemoteData and
     * cleared or replaced in onWithdrawalPageDataResult and onWithdrawalPageError.
     */
    private ViewGroup mMainView;
    private CustomToolBar mToolBar;
    private SwipeRefreshLayout mSwipe;
    /**
     * Submit button. setBtnWithdrawalUi switches its clickable flag. A view that is not clickable
     * does not pass taps to its click listener, so that flag is what keeps an invalid amount from
     * reaching submitWithdrawal.
     */
    private RelativeLayout mBtnWithdrawal;

    /**
     * Shows the available balance that multiFissionMyMoney sets and animates; it is separate from
     * the balance in mWithdrawDetail that the amount checks use.
     */
    private RollingMultipleTextView mRmtvAvailableAmount;
    private ShapeTextView stv_withdrawal_record;

    private LinearLayout mLlWxInfo;
    private ImageView mIvArrow;
    private TextView mCtvWxNick;
    private TextView mCtvWxStatus;
    /**
     * Rules text from the withdrawal config. The llTipsCheck toggle either collapses it to two
     * lines or lets it show in full.
     */
    private TextView mTvTips;

    private FrameLayout flAdContainer;

    private MultipleTextView mTvCheckPending;
    /**
     * Only one of these two rows is visible at a time: the WeChat row for channel 1, or the shared
     * row for channels 3 and 4, whose labels updateUiData fills with the bank or Alipay account.
     */
    private RelativeLayout rlWxBind, rlAlipayBankBind;
    private LinearLayout llWx;
    private LinearLayout llBank;
    private LinearLayout llAlipay;
    private TextView tvWithdrawTips;
    /**
     * Amount input. Its TextWatcher in initListener validates every edit, may rewrite the text,
     * and fills mtv_withdrawal_amount with the net amount.
     */
    private EditText et_withdrawal_amount;
    private MultipleTextView mtv_withdrawal_fee;
    private MultipleTextView mtv_withdrawal_amount;
    private MultipleTextView mtv_withdrawal_total;
    private ShapeTextView stv_withdrawal_all;
    /**
     * Holds the latest binding dialog so its confirm callback can dismiss it; each call to
     * showBindDialog replaces it.
     */
    private CommonOneBtnDialog bindAccountDialog;
    private TextView tv_contact_service_1;
    private TextView ctvAlipayBankStatus, ctvAlipayBankNickname;
    private LinearLayout llAlipayBankInfo;
    private LinearLayout llTipsCheck;
    private TextView tvTipsTitle;
    private ImageView ivCheckStatus;

    // 微信是1，银行卡是3，支付宝是4
    private int checkStatus = 1;
    // 微信
    private double WX_MIN_LIMIT = 0.32;
    // 银行
    private double BANK_MIN_LIMIT = 100.00;
    // 支付宝
    private double ALIPAY_MIN_LIMIT = 0.11;
    /**
     * Info icon next to the fee label. Tapping it shows the WeChat or Alipay fee in a popup. The
     * bank handler hides it, and updateUiData hides it whenever the selected channel has no rate
     * or has a fee-free commission.
     */
    private ImageView ivWithdrawalTips;

    /**
     * True while the tips text is collapsed to two lines; the tips toggle flips it together with
     * the label and the arrow icon.
     */
    private boolean checkUp = true;

    /**
     * Fetches the available balance and the pending audit amount; this fragment receives them
     * through multiFissionMyMoney and multiFissionMyMoneyFail.
     */
    @InjectPresenter
    private MyMoneyPresenter fissionsInviteMyMoneyPresenter;
    /**
     * Presenter for the page data, the withdrawal detail and the submit request; getData, onEvent,
     * withdrawFail and withdrawal call it.
     */
    @InjectPresenter
    private WithdrawalPresenter mPresenter;
    /**
     * Last user info given to updateMineInfo. Its binding flag, mobile number and auth status
     * decide the bind dialog, whether the WeChat submit path may run, and the extra auth dialog in
     * withdrawal.
     */
    private MineInfo mMineInfo;
    private MultipleTextView mtvWithdrawalStart;
    private View ll_withdrawal_tips;
    /**
     * Net amount after fees that the watcher computed for the current input. It is reset to 0 for
     * empty or unparsable text, and withdrawal sends it as the withdrawn amount.
     */
    private double withdrawAmount;
    private BindUserInfoBean mBindUserInfoBean;
    /**
     * Server detail, assigned only in updateUiData. It supplies the balance, the daily remainder
     * for each channel, the fee rates, the fee-free commissions, the auth flags and the bound
     * accounts. The watcher, the all-amount button and the submit button return early while it is
     * null, so nothing can be entered or submitted before the first detail arrives.
     */
    private FissionApplyWithdrawBean mWithdrawDetail;

    /**
     * Creates the fragment with an empty argument bundle; it takes no parameters.
     */
    public static JwInviteMoneyWithdrawalFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteMoneyWithdrawalFragment fragment = new JwInviteMoneyWithdrawalFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_money_withdrawal;
    }

    /**
     * 监听事件
     */
    @Override
    protected void initListener() {
        // Wires every control to the views assigned in initView, so initView must have run first.
        // The channel handlers, the amount watcher and the submit button all read and write the
        // shared checkStatus and mWithdrawDetail.
        super.initListener();
        stv_withdrawal_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // Opens the invitation withdrawal record screen through a named QuickManager
                // route.
                QuickManager.INSTANCE.startWithAndroid(_mActivity,
                        "INVITATION_WITHDRAWAL_RECORD");
            }
        });

        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView backView) {
                pop();
            }
        });

        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View rightView) {
                // The toolbar's right button and tv_contact_service_1 both open the same customer
                // service entry.
                ContactServiceManager.getInstance().openCustomerService();
            }
        });

        // Pull-to-refresh repeats all three loads. onWithdrawalPageDataResult or
        // onWithdrawalPageError stops the spinner.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        llTipsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // When the tips are collapsed, a tap removes the line limit and shows the collapse
                // label; when they are expanded, a tap restores the two-line limit.
                if (checkUp) {
                    tvTipsTitle.setText("收起");
                    ivCheckStatus.setImageResource(R.drawable.ic_withdrawal_up);
                    mTvTips.setMaxLines(Integer.MAX_VALUE);
                    checkUp = false;
                } else {
                    tvTipsTitle.setText("展开");
                    ivCheckStatus.setImageResource(R.drawable.ic_withdrawal_down);
                    mTvTips.setMaxLines(2);
                    checkUp = true;
                }
            }
        });

        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selecting WeChat has no balance threshold. The WeChat row is redrawn from
                // mMineInfo before updateUiData reapplies the WeChat minimum and fee.
                checkStatus = 1;
                updateMineInfo(mMineInfo);
                llWx.setBackgroundResource(R.drawable.ic_withdrawal_check);
                llBank.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                llAlipay.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                mtvWithdrawalStart.setVisibility(View.VISIBLE);
                tvWithdrawTips.setText("提现金额24小时内到账，如遇节假日和特殊情况会适当延迟");
                ll_withdrawal_tips.setVisibility(View.VISIBLE);
                // updateUiData clears the amount field, so every channel switch restarts amount
                // entry. While no detail has arrived, it changes nothing.
                updateUiData(mWithdrawDetail);
                rlWxBind.setVisibility(View.VISIBLE);
                rlAlipayBankBind.setVisibility(View.GONE);
            }
        });

        llBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Bank can be selected only when the available balance reaches BANK_MIN_LIMIT,
                // which is 100 until updateUiData replaces it. For example, a balance of 80 leaves
                // checkStatus unchanged and shows the switch-failed dialog. A null detail also
                // takes the dialog branch.
                if (mWithdrawDetail != null && mWithdrawDetail.getAvailableWithdrawal() >= BANK_MIN_LIMIT) {
                    mtvWithdrawalStart.setVisibility(View.GONE);
                    ivWithdrawalTips.setVisibility(View.GONE);
                    rlWxBind.setVisibility(View.GONE);
                    rlAlipayBankBind.setVisibility(View.VISIBLE);
                    checkStatus = 3;
                    llWx.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                    llBank.setBackgroundResource(R.drawable.ic_withdrawal_check);
                    llAlipay.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                    tvWithdrawTips.setText("提现金额24小时内到账，如遇节假日和特殊情况会适当延迟");
                    ll_withdrawal_tips.setVisibility(View.VISIBLE);
                    updateUiData(mWithdrawDetail);
                } else {
                    // The message is built from BANK_MIN_LIMIT, so it shows the server minimum
                    // once a detail has been loaded.
                    new CommonDialog(_mActivity, "切换失败",
                            "可提现金额超过" + BANK_MIN_LIMIT + "元时才可选择银行卡提现",
                            "如有疑问，请联系", R.drawable.ic_identity_fail).show();
                }
            }
        });

        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Alipay can be selected with no balance check. The shared account row shows the
                // Alipay labels that updateUiData sets.
                checkStatus = 4;
                rlWxBind.setVisibility(View.GONE);
                rlAlipayBankBind.setVisibility(View.VISIBLE);

                llWx.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                llBank.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                llAlipay.setBackgroundResource(R.drawable.ic_withdrawal_check);
                mtvWithdrawalStart.setVisibility(View.VISIBLE);
                tvWithdrawTips.setText("提现金额24小时内到账，如遇节假日和特殊情况会适当延迟");
                ll_withdrawal_tips.setVisibility(View.VISIBLE);
                updateUiData(mWithdrawDetail);
            }
        });

        ivWithdrawalTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (null != mWithdrawDetail) {
                    // Shows the fee of the selected channel. With bank selected the tap does
                    // nothing, and before any detail has arrived it only toasts that there is no
                    // data.
                    if (checkStatus == 1) {
                        showDescPop(v, String.valueOf(mWithdrawDetail.getWxFee()));

                    } else if (checkStatus == 4) {
                        showDescPop(v, String.valueOf(mWithdrawDetail.getAliFee()));
                    }
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });

        et_withdrawal_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the field focusable and requests focus on every tap, so tapping always
                // brings the input back into focus.
                et_withdrawal_amount.setFocusable(true);
                et_withdrawal_amount.setFocusableInTouchMode(true);
                et_withdrawal_amount.requestFocus();
                et_withdrawal_amount.requestFocusFromTouch();
            }
        });

        et_withdrawal_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit first disables the submit button. Only the valid branches of
                // afterTextChanged enable it again, so text that ends in a rejected branch leaves
                // submit off.
                setBtnWithdrawalUi(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validates the amount for the selected channel, clamps it to the balance or to
                // the channel's daily remainder, and computes the net amount. Calling setText here
                // runs this watcher again on the new text, so a clamped or reformatted value is
                // checked once more and can enable the button. Nothing is checked until a detail
                // exists.
                if (mWithdrawDetail == null) {
                    return;
                }
                String edt = s.toString();
                double amount;
                if (!TextUtils.isEmpty(edt)) {
                    // Text such as "0" or "0." is left as it is while a decimal is still being
                    // typed. This check also catches "00", so the double-zero branch below only
                    // sees three or more characters, such as "005".
                    if (edt.startsWith("0") && edt.length() < 3) {
                        return;
                    }
                    //首位有.则变为0.
                    if (edt.startsWith(".")) {
                        // A leading dot gets a zero in front, so ".5" becomes "0.5" after passing
                        // through NumberFormatUtils. The new text is checked in the watcher call
                        // that setText triggers.
                        edt = "0" + edt;
                        et_withdrawal_amount.setText(NumberFormatUtils.formatDoubleString(edt));
                        setEdittextCursorToEnd(et_withdrawal_amount);
                        return;
                    } else if (edt.startsWith("00")) {
                        // Extra leading zeros are removed by parsing: "005" parses to 5.0 and is
                        // written back formatted, and that setText triggers the check again.
                        amount = Double.parseDouble(edt);
                        et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(amount));
                        setEdittextCursorToEnd(et_withdrawal_amount);
                        return;
                    } else {
                        // Text that does not parse, such as "1.2.3", resets the net amount to 0.
                        // The button stays disabled from beforeTextChanged.
                        try {
                            amount = Double.parseDouble(edt);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mtv_withdrawal_amount.setContentText("0");
                            withdrawAmount = 0.00;
                            return;
                        }
                    }

                    // 微信
                    if (checkStatus == 1) {
                        // Below the WeChat minimum, the toast says why. It gives the plain minimum
                        // when both the balance and the WeChat daily remainder could cover it,
                        // reports a low balance when the balance is below it, and otherwise
                        // reports a low WeChat remainder. The text is kept so typing can continue.
                        if (amount < WX_MIN_LIMIT) {
                            if (mWithdrawDetail.getAvailableWithdrawal() >= WX_MIN_LIMIT && mWithdrawDetail.getWechatCanWithdrawal() >= WX_MIN_LIMIT) {
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元");
                            } else if (mWithdrawDetail.getAvailableWithdrawal() < WX_MIN_LIMIT) {
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的可提现金额不足");
                            } else {
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的微信今天还可提现金额不足");
                            }
                            return;
                        } else if (amount <= mWithdrawDetail.getAvailableWithdrawal()) {
                            if (amount <= mWithdrawDetail.getWechatCanWithdrawal()) {
                                // Amounts up to getCommission arrive in full. Above it, only the
                                // excess is charged at the WeChat rate.
                                if (amount <= mWithdrawDetail.getCommission()) {
                                    // 金额小于免税金额不计算，直到金额大于免税金额的时候开始按照逻辑计算
                                } else {
                                    // The net amount is computed in BigDecimal as (amount -
                                    // commission) * (1 - rate) + commission. For example, amount
                                    // 10, commission 2 and rate 0.06 give 8 * 0.94 + 2 = 9.52. The
                                    // amount goes through String.valueOf, so the BigDecimal
                                    // matches the decimal form in which it prints.
                                    BigDecimal a = new BigDecimal(String.valueOf(amount));
                                    BigDecimal b = new BigDecimal(mWithdrawDetail.getCommission());
                                    BigDecimal c = a.subtract(b);
                                    BigDecimal d = new BigDecimal(1);
                                    BigDecimal e = new BigDecimal(mWithdrawDetail.getWechatCommissionRate());
                                    BigDecimal f = d.subtract(e);
                                    BigDecimal g = c.multiply(f);
                                    BigDecimal h = new BigDecimal(mWithdrawDetail.getCommission());
                                    amount = g.add(h).doubleValue();
                                }
                                // 改变提现到账的值 和 提现按钮的背景
                                withdrawAmount = amount;
                                // Shows the net amount and enables submit. withdrawal sends the
                                // withdrawAmount assigned just above.
                                mtv_withdrawal_amount.setContentText(NumberFormatUtils.doubleToString(amount));
                                setBtnWithdrawalUi(true);
                            } else {
                                if (mWithdrawDetail.getWechatCanWithdrawal() >= WX_MIN_LIMIT) {
                                    et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getWechatCanWithdrawal()));
                                    setEdittextCursorToEnd(et_withdrawal_amount);
                                    ToastUtils.toast("微信今天还可提现只有" + mWithdrawDetail.getWechatCanWithdrawal() + "元");
                                } else {
                                    et_withdrawal_amount.setText("");
                                    ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的微信今天还可提现金额不足");
                                }
                            }
                        } else {
                            // Above the balance: if the WeChat remainder still covers the typed
                            // amount, the field is clamped to the balance; otherwise it is clamped
                            // to the remainder, or cleared. For example, balance 5, remainder 20
                            // and input 8 become 5, and the check that follows passes.
                            if (amount <= mWithdrawDetail.getWechatCanWithdrawal()) {
                                et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                                setEdittextCursorToEnd(et_withdrawal_amount);
                                ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                            } else {
                                if (mWithdrawDetail.getWechatCanWithdrawal() >= WX_MIN_LIMIT) {
                                    et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getWechatCanWithdrawal()));
                                    setEdittextCursorToEnd(et_withdrawal_amount);
                                    ToastUtils.toast("微信今天还可提现只有" + mWithdrawDetail.getWechatCanWithdrawal() + "元");
                                } else {
                                    et_withdrawal_amount.setText("");
                                    ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的微信今天还可提现金额不足");
                                }
                            }
                        }
                        // 银行卡
                    } else if (checkStatus == 3) {
                        // Bank input shorter than three characters is not checked yet. For
                        // example, "10" gets no toast because a third digit may still follow, and
                        // the button stays disabled.
                        if (edt.length() < 3) {
                            return;
                        }
                        // Unlike the WeChat branch, both of the low-funds cases here also clear
                        // the field, because in either case no amount could reach the bank
                        // minimum.
                        if (amount < BANK_MIN_LIMIT) {
                            if (mWithdrawDetail.getAvailableWithdrawal() >= BANK_MIN_LIMIT && mWithdrawDetail.getBankCanWithdrawal() >= BANK_MIN_LIMIT) {
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元");
                            } else if (mWithdrawDetail.getAvailableWithdrawal() < BANK_MIN_LIMIT) {
                                et_withdrawal_amount.setText("");
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，您的可提现金额不足");
                            } else {
                                et_withdrawal_amount.setText("");
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，您的银行卡今天还可提现金额不足");
                            }
                            return;
                        } else if (amount <= mWithdrawDetail.getAvailableWithdrawal()) {
                            if (amount <= mWithdrawDetail.getBankCanWithdrawal()) {
                                // 改变提现到账的值
// 减去比例
                                BigDecimal a = new BigDecimal(String.valueOf(amount));
                                // The bank fee has no fee-free part: net = amount * (1 -
                                // privateCommissionRate). For example, 200 at rate 0.01 gives 198.
                                BigDecimal d = new BigDecimal(1);
                                BigDecimal e = new BigDecimal(mWithdrawDetail.getPrivateCommissionRate());
                                BigDecimal f = d.subtract(e);
                                BigDecimal g = a.multiply(f);
                                amount = g.doubleValue();
                                withdrawAmount = amount;
                                mtv_withdrawal_amount.setContentText(NumberFormatUtils.doubleToString(amount));
                                setBtnWithdrawalUi(true);
                            } else {
                                // When the amount exceeds the bank daily remainder, the field is
                                // clamped to that remainder if it still meets the bank minimum,
                                // and cleared otherwise.
                                if (mWithdrawDetail.getBankCanWithdrawal() >= BANK_MIN_LIMIT) {
                                    et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getBankCanWithdrawal()));
                                    setEdittextCursorToEnd(et_withdrawal_amount);
                                    ToastUtils.toast("银行卡今天还可提现只有" + mWithdrawDetail.getBankCanWithdrawal() + "元");
                                } else {
                                    et_withdrawal_amount.setText("");
                                    ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，您的银行卡今天还可提现金额不足");
                                }
                            }
                        } else {
                            // Above the balance, the bank branch clamps exactly like WeChat does,
                            // but against the bank daily remainder and minimum.
                            if (amount <= mWithdrawDetail.getBankCanWithdrawal()) {
                                et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                                setEdittextCursorToEnd(et_withdrawal_amount);
                                ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                            } else {
                                if (mWithdrawDetail.getBankCanWithdrawal() >= BANK_MIN_LIMIT) {
                                    et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getBankCanWithdrawal()));
                                    setEdittextCursorToEnd(et_withdrawal_amount);
                                    ToastUtils.toast("银行卡今天还可提现只有" + mWithdrawDetail.getBankCanWithdrawal() + "元");
                                } else {
                                    et_withdrawal_amount.setText("");
                                    ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，您的银行卡今天还可提现金额不足");
                                }
                            }
                        }
                    } else if (checkStatus == 4) {
                        // Exactly "0.1" is left unchecked because it is below the default Alipay
                        // minimum of 0.11 and a second decimal may still follow, for example to
                        // make "0.15".
                        if (edt.length() == 3 && edt.startsWith("0.1")) {
                            return;
                        }
                        // Below the Alipay minimum, only the low-balance case clears the field.
                        // The low-remainder case keeps the text, as in the WeChat branch.
                        if (amount < ALIPAY_MIN_LIMIT) {
                            if (mWithdrawDetail.getAvailableWithdrawal() >= ALIPAY_MIN_LIMIT && mWithdrawDetail.getAliCanWithdrawal() >= ALIPAY_MIN_LIMIT) {
                                ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元");
                            } else if (mWithdrawDetail.getAvailableWithdrawal() < ALIPAY_MIN_LIMIT) {
                                et_withdrawal_amount.setText("");
                                ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元，您的可提现金额不足");
                            } else {
                                ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元，您的支付宝今天还可提现金额不足");
                            }
                            return;
                        } else if (amount <= mWithdrawDetail.getAvailableWithdrawal()) {
                            if (amount <= mWithdrawDetail.getAliCanWithdrawal()) {
                                if (amount <= mWithdrawDetail.getAliCommission()) {
                                    // 金额不超过免税金额时不扣手续费
                                } else {
                                    // Alipay uses the same fee-free split as WeChat, with its own
                                    // commission and rate. For example, amount 5, aliCommission 1
                                    // and rate 0.1 give 4 * 0.9 + 1 = 4.6.
                                    BigDecimal a = new BigDecimal(String.valueOf(amount));
                                    BigDecimal b = new BigDecimal(mWithdrawDetail.getAliCommission());
                                    BigDecimal c = a.subtract(b);
                                    BigDecimal d = new BigDecimal(1);
                                    BigDecimal e = new BigDecimal(mWithdrawDetail.getAlipayCommissionRate());
                                    BigDecimal f = d.subtract(e);
                                    BigDecimal g = c.multiply(f);
                                    BigDecimal h = new BigDecimal(mWithdrawDetail.getAliCommission());
                                    amount = g.add(h).doubleValue();
                                }
                                withdrawAmount = amount;
                                mtv_withdrawal_amount.setContentText(NumberFormatUtils.doubleToString(amount));
                                setBtnWithdrawalUi(true);
                            } else {
                                // When the amount exceeds the Alipay daily remainder, the field is
                                // clamped to that remainder if it meets the Alipay minimum, and
                                // cleared otherwise.
                                if (mWithdrawDetail.getAliCanWithdrawal() >= ALIPAY_MIN_LIMIT) {
                                    et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAliCanWithdrawal()));
                                    setEdittextCursorToEnd(et_withdrawal_amount);
                                    ToastUtils.toast("支付宝今天还可提现只有" + mWithdrawDetail.getAliCanWithdrawal() + "元");
                                } else {
                                    et_withdrawal_amount.setText("");
                                    ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元，您的支付宝今天还可提现金额不足");
                                }
                            }
                        } else {
                            // Above the balance, the field is clamped to the balance when the
                            // Alipay remainder covers the amount, and otherwise to that remainder,
                            // or cleared.
                            if (amount <= mWithdrawDetail.getAliCanWithdrawal()) {
                                et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                                setEdittextCursorToEnd(et_withdrawal_amount);
                                ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                            } else {
                                if (mWithdrawDetail.getAliCanWithdrawal() >= ALIPAY_MIN_LIMIT) {
                                    et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAliCanWithdrawal()));
                                    setEdittextCursorToEnd(et_withdrawal_amount);
                                    ToastUtils.toast("支付宝今天还可提现只有" + mWithdrawDetail.getAliCanWithdrawal() + "元");
                                } else {
                                    et_withdrawal_amount.setText("");
                                    ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元，您的支付宝今天还可提现金额不足");
                                }
                            }
                        }
                    }
                } else {
                    // Empty input resets the net amount to 0. The button was already disabled in
                    // beforeTextChanged.
                    mtv_withdrawal_amount.setContentText("0");
                    withdrawAmount = 0.00;
                }

            }
        });

        stv_withdrawal_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (null == mWithdrawDetail) {
                    return;
                }
                // Fills in the whole available balance. The watcher then checks it and clamps it
                // to the channel's daily remainder if that is smaller.
                et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                setEdittextCursorToEnd(et_withdrawal_amount);
            }
        });

        mBtnWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // For the selected channel, when the detail requires account verification and the
                // auth status is 3, a verification-failed dialog offers to edit the payout info
                // instead of submitting. Any other status, or a channel without verification, goes
                // on to submitWithdrawal.
                if (mWithdrawDetail == null) {
                    return;
                }
                if (checkStatus == 3 && mWithdrawDetail.getBankIsNeedAuth() == 1) {
                    if (mWithdrawDetail.getBankAuthStatus() == 3) {

                        CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity,
                                "校验失败", "收款信息错误，请更改后再重新提现",
                                0, "去更改",
                                R.drawable.ic_identity_fail);
                        confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                // The "Bank-2" argument opens the USER_INFO route on the bank
                                // account entry; the other channels pass their own arguments.
                                QuickManager.INSTANCE.startWithAndroid(
                                        _mActivity, "USER_INFO", "Bank-2");
                            }
                        });
                        confirmDialog.show();
                    } else {
                        Logger2.debug5("clickable:" + mBtnWithdrawal.isClickable());
                        submitWithdrawal();
                    }
                } else if (checkStatus == 4 && mWithdrawDetail.getAliIsNeedAuth() == 1) {
                    if (mWithdrawDetail.getAliAuthStatus() == 3) {
                        CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity,
                                "校验失败", "收款信息错误，请更改后再重新提现",
                                0, "去更改",
                                R.drawable.ic_identity_fail);
                        confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-2");
                            }
                        });
                        confirmDialog.show();
                    } else {
                        Logger2.debug5("clickable:" + mBtnWithdrawal.isClickable());
                        submitWithdrawal();
                    }
                } else if (checkStatus == 1 && mWithdrawDetail.getWxIsNeedAuth() == 1) {
                    // Logs the clickable flag that setBtnWithdrawalUi set for the WeChat branch
                    // before the auth status is checked.
                    Logger2.debug5("clickable:" + mBtnWithdrawal.isClickable());
                    if (mWithdrawDetail.getWxAuthStatus() == 3) {
                        CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity,
                                "校验失败", "收款信息错误，请更改后再重新提现",
                                0, "去更改",
                                R.drawable.ic_identity_fail);
                        confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "WeChat-2");
                            }
                        });
                        confirmDialog.show();
                    } else {
                        Logger2.debug5("clickable:" + mBtnWithdrawal.isClickable());
                        submitWithdrawal();
                    }
                } else {
                    submitWithdrawal();
                }
            }
        });

        llAlipayBankInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // When verification is required for the selected channel, auth statuses 0, 1 and 2
                // open the account editor directly, and status 3 shows the verification-failed
                // dialog first. Other statuses, channel 1, and channels without verification do
                // nothing on a tap.
                if (checkStatus == 3 && mWithdrawDetail.getBankIsNeedAuth() == 1) {
                    if (mWithdrawDetail.getBankAuthStatus() == 0 || mWithdrawDetail.getBankAuthStatus() == 1 || mWithdrawDetail.getBankAuthStatus() == 2) {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Bank-2");
                    } else if (mWithdrawDetail.getBankAuthStatus() == 3) {
                        CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity,
                                "校验失败", "收款信息错误，请更改后再重新提现",
                                0, "去更改",
                                R.drawable.ic_identity_fail);
                        confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Bank-2");
                            }
                        });
                        confirmDialog.show();
                    }
                } else if (checkStatus == 4 && mWithdrawDetail != null && mWithdrawDetail.getAliIsNeedAuth() == 1) {
                    if (mWithdrawDetail.getAliAuthStatus() == 0 || mWithdrawDetail.getAliAuthStatus() == 1 || mWithdrawDetail.getAliAuthStatus() == 2) {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-2");
                    } else if (mWithdrawDetail.getAliAuthStatus() == 3) {
                        CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity,
                                "校验失败", "收款信息错误，请更改后再重新提现",
                                0, "去更改",
                                R.drawable.ic_identity_fail);
                        confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-2");
                            }
                        });
                        confirmDialog.show();
                    }
                }
            }
        });


        tv_contact_service_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ContactServiceManager.getInstance().openCustomerService();
            }
        });

        mLlWxInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An unbound WeChat account opens the bind dialog. For a bound account,
                // verification rules apply: statuses 0 to 2 open the user info route, and status 3
                // shows the verification-failed dialog.
                if (mMineInfo != null && mMineInfo.getWxBind() != 1) {
                    showBindDialog().show();
                } else if (mWithdrawDetail != null && mWithdrawDetail.getWxIsNeedAuth() == 1) {
                    if (mWithdrawDetail.getWxAuthStatus() == 0 || mWithdrawDetail.getWxAuthStatus() == 1 || mWithdrawDetail.getWxAuthStatus() == 2) {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Wechat-2");
                    } else if (mWithdrawDetail.getWxAuthStatus() == 3) {
                        CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity,
                                "校验失败", "收款信息错误，请更改后再重新提现",
                                0, "去更改",
                                R.drawable.ic_identity_fail);
                        confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                confirmDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Wechat-2");
                            }
                        });
                        confirmDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 初始化控件、变量
     */
    @Override
    protected void initView() {
        //埋点开始
        DelayPutStatHelper.getInstance().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_money_page_show.key,
                DelayPutStatHelper.DelayPutStatMnum.invite_money_page_show.loc, true);

        // Collects the view references, makes the record label bold, attaches the input filter to
        // the amount field and starts the bottom banner ad. The page-show stat is recorded first.
        mMainView = (ViewGroup) findViewById(R.id.main_view);
        mToolBar = (CustomToolBar) findViewById(R.id.ctb_withdrawal);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.srl_withdrawal);
        mBtnWithdrawal = (RelativeLayout) findViewById(R.id.btn_withdrawal);
        mRmtvAvailableAmount = (RollingMultipleTextView) findViewById(R.id.ctv_available_amount);
        stv_withdrawal_record = (ShapeTextView) findViewById(R.id.stv_withdrawal_record);

        mRmtvAvailableAmount.setNumberIndex(1);
        mRmtvAvailableAmount.setUnit(2);

        mLlWxInfo = (LinearLayout) findViewById(R.id.ll_wx_info);
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);
        mCtvWxNick = (TextView) findViewById(R.id.ctv_wx_nickname);
        mCtvWxStatus = (TextView) findViewById(R.id.ctv_wx_status);
        mTvTips = (TextView) findViewById(R.id.tv_tips);

        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        mTvCheckPending = (MultipleTextView) findViewById(R.id.mtv_check_pending);
        llWx = (LinearLayout) findViewById(R.id.ll_wx);
        llBank = (LinearLayout) findViewById(R.id.ll_bank);
        llAlipay = (LinearLayout) findViewById(R.id.ll_alipay);

        tvWithdrawTips = (TextView) findViewById(R.id.tv_withdraw_tips);
        ll_withdrawal_tips = findViewById(R.id.ll_withdrawal_tips);
        et_withdrawal_amount = (EditText) findViewById(R.id.et_withdrawal_amount);
        mtv_withdrawal_fee = (MultipleTextView) findViewById(R.id.mtv_withdrawal_fee);
        mtv_withdrawal_amount = (MultipleTextView) findViewById(R.id.mtv_withdrawal_amount);
        mtv_withdrawal_total = (MultipleTextView) findViewById(R.id.mtv_withdrawal_total);
        stv_withdrawal_all = (ShapeTextView) findViewById(R.id.stv_withdrawal_all);
        mtvWithdrawalStart = (MultipleTextView) findViewById(R.id.mtv_withdrawal_start);
        tv_contact_service_1 = (TextView) findViewById(R.id.tv_contact_service_1);

        // The filter comes from InputLengthFilter with arguments 7 and 2, and it limits what the
        // watcher can receive.
        et_withdrawal_amount.setFilters(InputLengthFilter.asFilters(new InputLengthFilter(7, 2)));
        ColourTextView ctbWdRecord = (ColourTextView) findViewById(R.id.ctb_wd_record);

        TextPaint paint = ctbWdRecord.getPaint();
        paint.setFakeBoldText(true);

        // banner广告
        AdManager.getInstance()
                .showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        // A missing user or an empty mobile number brings up a login reminder. Confirming it
        // starts phone binding, whose success reloads the data.
        MineInfo userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getMobile())) {
            final CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "请登录会员后再申请提现", 0, "登录会员", R.drawable.ic_dev_sim_remind);
            confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    bindPhone();
                }
            });
            confirmDialog.show();
        }
        // These views are looked up after the reminder is shown. Dialog.show does not block, so
        // they are still assigned before initView returns.
        ivWithdrawalTips = (ImageView) findViewById(R.id.iv_withdrawal_tips);
        rlAlipayBankBind = (RelativeLayout) findViewById(R.id.rl_alipay_bank_bind);
        rlWxBind = (RelativeLayout) findViewById(R.id.rl_wx_bind);
        ctvAlipayBankStatus = (TextView) findViewById(R.id.ctv_alipay_bank_status);
        ctvAlipayBankNickname = (TextView) findViewById(R.id.ctv_alipay_bank_nickname);
        llAlipayBankInfo = (LinearLayout) findViewById(R.id.ll_alipay_bank_info);

        llTipsCheck = (LinearLayout) findViewById(R.id.ll_tips_check);
        tvTipsTitle = (TextView) findViewById(R.id.tv_tips_title);
        ivCheckStatus = (ImageView) findViewById(R.id.iv_check_status);
    }

    /**
     * Nothing to prepare here; loading starts in onFirstLoadRemoteData.
     */
    @Override
    protected void initData() {
    }

    /**
     * Covers the main view with a loading overlay before the first fetch. The page-data callback
     * or the page-error callback removes it.
     */
    @Override
    protected void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(mMainView);
        getData();
    }

    /**
     * Sets and animates the rolling balance. The pending-audit line appears only when its amount
     * parses above 0: "0.00" hides it and "1.5" shows it. A null bean changes nothing.
     */
    @Override
    public void multiFissionMyMoney(MultiFissionMyMoneyBean multiFissionMyMoneyBean) {

        if (multiFissionMyMoneyBean != null) {
            String availableWithdrawal = multiFissionMyMoneyBean.getAvailableWithdrawal();
            mRmtvAvailableAmount.setContentText(availableWithdrawal);
            mRmtvAvailableAmount.runWithAnimation(availableWithdrawal);
            if (!TextUtils.isEmpty(multiFissionMyMoneyBean.getShowAuditedAmount()) && Double.parseDouble(multiFissionMyMoneyBean.getShowAuditedAmount()) > 0) {
                mTvCheckPending.setVisibility(View.VISIBLE);
                mTvCheckPending.setContentText(multiFissionMyMoneyBean.getShowAuditedAmount());
            } else {
                mTvCheckPending.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Failures to load the balance are only toasted; the page stays as it is.
     */
    @Override
    public void multiFissionMyMoneyFail(String errStr) {
        ToastUtils.toast(errStr);
    }

    /**
     * Clears both loading indicators, the refresh spinner and any error view, then redraws the
     * WeChat row.
     */
    @Override
    public void onWithdrawalPageDataResult(MineInfo mineInfo, WithdrawalConfigBean withdrawalConfigBean) {
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        hideErrorView(mMainView);
        updateMineInfo(mineInfo);
        // The rule text contains literal backslash-n pairs, which are replaced by real line
        // breaks. An empty rule leaves the earlier tips untouched.
        if (!TextUtils.isEmpty(withdrawalConfigBean.getRule())) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(withdrawalConfigBean.getRule().replace("\\n", "\n"));
        }
    }

    /**
     * Stops both loaders and the refresh spinner and replaces the content with the error view.
     */
    @Override
    public void onWithdrawalPageError() {
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        showErrorView(mMainView);
    }

    /**
     * Chooses the follow-up for a failed submit by error code. Codes 600012 and 600013 give a
     * failure dialog, 200089 a receipt-restriction dialog, and 200081 an already-requested dialog.
     * 200090 goes to the WeChat binding error helper, 200097 only toasts, and 200098 reloads the
     * page data. Any other code shows a failure dialog when WeChat is bound, the bind dialog for
     * unbound WeChat, and a toast for bank or Alipay.
     */
    @Override
    public void withdrawFail(String errCode, String retMsg) {
        hideLoading();
        final BaseDialog dialog;
        if (TextUtils.equals(errCode, "600012") || TextUtils.equals(errCode, "600013")) {
            dialog = new CommonDialog(_mActivity, "提现失败", retMsg, "如有疑问，请联系", R.drawable.ic_identity_fail);
        } else if (TextUtils.equals(errCode, "200089")) {
            dialog = new CommonDialog(_mActivity, "限制收款", retMsg, "如有疑问，请联系", R.drawable.ic_limit_reward);
        } else if (TextUtils.equals(errCode, "200081")) {
            dialog = new CommonDialog(_mActivity, "已申请提现", retMsg, "如有疑问，请联系", R.drawable.ic_apply_withdrawal);
        } else if (TextUtils.equals(errCode, "200090")) {
            dialog = null;
            WithdrawDialogHelper.getInstance().showWechatBindError(_mActivity, "2");
        } else if (TextUtils.equals(errCode, "200097")) {
            dialog = null;
            ToastUtils.toast(retMsg);
        } else if (TextUtils.equals(errCode, "200098")) {
            dialog = null;
            mPresenter.start();
        } else {
            if (checkStatus == 1 && mMineInfo!=null && mMineInfo.getWxBind() == 1) {
                dialog = new CommonDialog(_mActivity, "提现失败", retMsg, "如有疑问，请联系", R.drawable.ic_identity_fail);
            } else if(checkStatus == 1){
                dialog = showBindDialog();
            }else {
                dialog = null;
                ToastUtils.toast(retMsg);
            }
        }
        // Dialogs go through the dialog queue instead of being shown directly, and dismissing one
        // reloads all data so the balances reflect the attempt. The toast and helper paths do not
        // reload.
        if (dialog != null) {
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
            dialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                    getData();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onResume() {
                }
            });
        }
    }

    /**
     * Builds the payout note for the channel that was submitted; an unknown type gets an empty
     * note. A null result gives the success dialog null amount and fee and a rate of 0. The dialog
     * is queued, and dismissing it reloads the page.
     */
    @Override
    public void withdrawSuccess(int requestBeanWithdrawType, FissionWithdrawResultBean fissionWithdrawResultBean) {
        hideLoading();
        String des;
        if (requestBeanWithdrawType == 1) {
            des = "提现金额通过微信发放，请注意查收！工作日24小时内到账，非工作日可能顺延";
        } else if (requestBeanWithdrawType == 3) {
            des = "提现金额通过银行卡发放，请注意查收！工作日24小时内到账，非工作日可能顺延";
        } else if (requestBeanWithdrawType == 4) {
            des = "提现金额通过支付宝发放，请注意查收！工作日24小时内到账，非工作日可能顺延";
        } else {
            des = "";
        }
        BaseDialog dialog = new WithdrawalSuccessDialog(
                getActivity(),
                fissionWithdrawResultBean != null ? fissionWithdrawResultBean.getShowAmount() : null,
                fissionWithdrawResultBean != null ? fissionWithdrawResultBean.getFee() : null,
                fissionWithdrawResultBean != null ? fissionWithdrawResultBean.getFeeRate() : 0,
                des);
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
        ConfigStore.getInstance().cacheLog("updateWithdrawalCfg");
        dialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                getData();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onResume() {
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * When torn down, asks DialogApi to run showChap for the host activity and hides the soft
     * keyboard that the amount field may have opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogApi.getInstance().showChap(_mActivity);
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    /**
     * A MineInfo event redraws only the WeChat row. The "updateJwWithdrawal" string reloads only
     * the withdrawal detail, which clears the amount field through updateUiData. All other events
     * reach only the base class.
     */
    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof MineInfo) {
            updateMineInfo((MineInfo) o);
        } else if (o instanceof String && "updateJwWithdrawal".equals(o)) {
            mPresenter.loadWithdrawDetail();
        }
    }

    /**
     * 设置EditText的光标位置 一直处于末尾
     */
    private void setEdittextCursorToEnd(EditText editText) {
        // Places the cursor after the last character, so clamped or reformatted text can be
        // extended by typing. Empty text is skipped.
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        editText.setSelection(content.length());
    }

    /**
     * Builds the WeChat binding dialog without showing it; callers either show it or queue it.
     * Confirming starts the bind flow, which on success toasts and reloads all data and on failure
     * toasts the message.
     */
    private CommonOneBtnDialog showBindDialog() {
        bindAccountDialog = new CommonOneBtnDialog(this._mActivity, "绑定微信", "请绑定微信再进行提现！",
                1, "绑定微信", R.drawable.ic_bind_wx);
        bindAccountDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                //确定
                bindAccountDialog.dismiss();
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_WECHAT", "", new QuickManager.QuickListener() {
                    @Override
                    public void onSuccess(String returnCode) {
                        ToastUtils.toast(com.hz.wzsdk.core.R.string.hzwz_text_bind_success);
                        getData();
                    }

                    @Override
                    public void onAdShow(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onRewardResult(boolean b) {

                    }

                    @Override
                    public void onFail(String code, String message) {
                        ToastUtils.toast(message);
                    }
                });
            }
        });
        return bindAccountDialog;
    }

    /**
     * Shows the given fee value in a small popup centred above the anchor. The content is measured
     * with unspecified specs (0, 0), so its natural size is known before it is placed.
     */
    private void showDescPop(View relayView, String feeRate) {
        EasyPopup easyPopup = new EasyPopup(_mActivity);
        View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.layout_free_tax, null);
        MultipleTextView mtv_total_amount = inflate.findViewById(R.id.mtv_total_amount);
        mtv_total_amount.setContentText(feeRate);
        easyPopup.setContentView(inflate)
                .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_49))
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .createPopup();

        int[] location = new int[2];
        relayView.getLocationOnScreen(location);
        inflate.measure(0, 0);
        //PopupWindow 位置居中，上面
        int height = inflate.getMeasuredHeight();
        int width = inflate.getMeasuredWidth();
        int x = 0, y = 0;
        // For example, an anchor at screen x 100 and y 500 with width 40, and a popup 80 wide and
        // 30 high, give x = (40 - 80) / 2 + 100 = 80 and y = 500 - 30 - 10 = 460, leaving a
        // 10-pixel gap.
        x = (relayView.getWidth() - width) / 2 + location[0];
        y = location[1] - height - 10;
        // Gravity 0 means no gravity, so x and y are absolute screen coordinates measured from the
        // top-left corner.
        easyPopup.showAtLocation(relayView, 0, x, y);
    }


    private void updateMineInfo(MineInfo mineInfo) {

        // A null argument is ignored and the previous mMineInfo is kept, which lets the channel
        // handlers pass a possibly null cache.
        if (mineInfo == null) {
            return;
        }

        mMineInfo = mineInfo;
        // Binding flag 0 shows the unbound labels with an arrow. Any other value shows the
        // nickname, with the arrow only when the detail requires WeChat verification, so the arrow
        // can change after the detail arrives.
        if (mMineInfo.getWxBind() == 0) {
            mCtvWxStatus.setText("未绑定微信");
            mCtvWxNick.setText("绑定微信");
            mIvArrow.setVisibility(View.VISIBLE);
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.ff333333));
        } else {
            mCtvWxStatus.setText("微信账号昵称");
            mCtvWxNick.setText(mineInfo.getNickName());
            if (mWithdrawDetail != null && mWithdrawDetail.getWxIsNeedAuth() == 1) {
                mIvArrow.setVisibility(View.VISIBLE);
            } else {
                mIvArrow.setVisibility(View.GONE);
            }
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.ff333333));
        }
    }

    /**
     * Queues the balance fetch, the page load and the detail load on the single IO executor, in
     * that order. Their results come back through the callback methods, which then update the
     * views.
     */
    private void getData() {
        AppExecutors.getInstance().executeSingleIo(new Task() {
            @Override
            public void work(Object... params) {
                // 邀请赚钱 - 微信余额
                fissionsInviteMyMoneyPresenter.fetchMyMoney();
                // 提现
                mPresenter.start();
                // 提现数据
                mPresenter.loadWithdrawDetail();
            }
        });
    }

    /**
     * A newly loaded detail goes straight to updateUiData, which also clears any typed amount.
     */
    @Override
    public void applyWithdrawDetail(FissionApplyWithdrawBean fissionApplyWithdrawBean) {
        updateUiData(fissionApplyWithdrawBean);
    }

    /**
     * Stores the detail, shows the total already withdrawn, and replaces all three minimums with
     * the server values, so the field defaults apply only until the first detail. It then sets up
     * the selected channel's minimum label, fee label, info icon and account labels. A null bean
     * changes nothing, not even the stored detail.
     */
    private void updateUiData(FissionApplyWithdrawBean fissionApplyWithdrawBean) {
        if (fissionApplyWithdrawBean != null) {
            this.mWithdrawDetail = fissionApplyWithdrawBean;
            // Clearing the field runs the watcher with the new detail, which disables the button
            // and resets the net amount to 0.
            et_withdrawal_amount.setText("");

            if (mWithdrawDetail.getAvailableWithdrawal() <= 0) {
                setBtnWithdrawalUi(false);
            }
            mtv_withdrawal_total.setContentText(String.valueOf(fissionApplyWithdrawBean.getWithdrawnAmount()));
            //最低金额
            WX_MIN_LIMIT = fissionApplyWithdrawBean.getMinWithdrawalAmount();
            ALIPAY_MIN_LIMIT = fissionApplyWithdrawBean.getMinAliWithdrawalAmount();
            BANK_MIN_LIMIT = fissionApplyWithdrawBean.getMinBankWithdrawalAmount();
            Logger2.debug5("提现最低金额：WX_MIN_LIMIT:" + WX_MIN_LIMIT + "===ALIPAY_MIN_LIMIT:" + ALIPAY_MIN_LIMIT + "===BANK_MIN_LIMIT:" + BANK_MIN_LIMIT);
            if (checkStatus == 1) {
                // 微信提现最小提现金额
                mtvWithdrawalStart.setContentText("" + WX_MIN_LIMIT);
                // 微信提现费率
                String feeRate = NumberFormatUtils.doubleToString(fissionApplyWithdrawBean.getWechatCommissionRate() * 100) + "%";
                // The WeChat fee label appears only when the rate is positive and there is no
                // fee-free commission. For example, rate 0.06 with commission 0 shows 6,
                // formatted, followed by "%". Any positive commission hides both the label and the
                // info icon.
                if (fissionApplyWithdrawBean.getWechatCommissionRate() > 0 && fissionApplyWithdrawBean.getCommission() <= 0) {
                    mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                    ivWithdrawalTips.setVisibility(View.VISIBLE);
                    mtv_withdrawal_fee.setContentText(feeRate);
                } else {
                    mtv_withdrawal_fee.setVisibility(View.GONE);
                    ivWithdrawalTips.setVisibility(View.GONE);
                }
                mBtnWithdrawal.setVisibility(View.VISIBLE);
                tv_contact_service_1.setVisibility(View.VISIBLE);
                // Redraws the WeChat row now that the detail's verification flag is known.
                updateMineInfo(mMineInfo);
            } else if (checkStatus == 3) {
                String feeRate = NumberFormatUtils.doubleToString(fissionApplyWithdrawBean.getPrivateCommissionRate() * 100) + "%";
                // The bank fee label appears whenever the bank rate is positive, and its suffix is
                // cleared. The bank branch leaves the info icon as the bank click handler set it.
                if (fissionApplyWithdrawBean.getPrivateCommissionRate() > 0) {
                    mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                    mtv_withdrawal_fee.setContentText(feeRate);
                    mtv_withdrawal_fee.setSuffixText("");
                } else {
                    mtv_withdrawal_fee.setVisibility(View.GONE);
                }
                if (mWithdrawDetail.getAvailableWithdrawal() <= 0) {
                    setBtnWithdrawalUi(false);
                }
                // The shared row shows the bank account number when one is bound, and the bind
                // labels when it is not.
                if (!TextUtils.isEmpty(fissionApplyWithdrawBean.getBankAccountNumber())) {
                    ctvAlipayBankStatus.setText("银行卡账号");
                    ctvAlipayBankNickname.setText(fissionApplyWithdrawBean.getBankAccountNumber());
                } else {
                    ctvAlipayBankStatus.setText("未绑定银行卡");
                    ctvAlipayBankNickname.setText("绑定银行卡");
                }
            } else if (checkStatus == 4) {
                // 支付宝提现最小提现金额
                mtvWithdrawalStart.setContentText("" + ALIPAY_MIN_LIMIT);
                // 支付宝提现费率
                String feeRate = NumberFormatUtils.doubleToString(fissionApplyWithdrawBean.getAlipayCommissionRate() * 100) + "%";
                // Alipay follows the WeChat rule: the fee label and the info icon show only for a
                // positive rate with no fee-free commission.
                if (fissionApplyWithdrawBean.getAlipayCommissionRate() > 0 && fissionApplyWithdrawBean.getAliCommission() <= 0) {
                    mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                    ivWithdrawalTips.setVisibility(View.VISIBLE);
                    mtv_withdrawal_fee.setContentText(feeRate);
                } else {
                    mtv_withdrawal_fee.setVisibility(View.GONE);
                    ivWithdrawalTips.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(fissionApplyWithdrawBean.getAlipayAccount())) {
                    ctvAlipayBankStatus.setText("支付宝账号");
                    ctvAlipayBankNickname.setText(fissionApplyWithdrawBean.getAlipayAccount());
                } else {
                    ctvAlipayBankStatus.setText("未绑定支付宝");
                    ctvAlipayBankNickname.setText("绑定支付宝");
                }
            }
        }
    }

    /**
     * A failed detail load is only toasted; the previous detail and limits stay in place.
     */
    @Override
    public void applyWithdrawDetailFail(String errMsg) {
        ToastUtils.toast(errMsg);
    }

    /**
     * Starts the phone binding flow. Success reloads all data, and failure is ignored without a
     * message.
     */
    private void bindPhone() {
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.QuickListener() {
            @Override
            public void onSuccess(String message) {
                getData();
            }

            @Override
            public void onAdShow(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardResult(boolean b) {

            }

            @Override
            public void onFail(String code, String message) {

            }
        });
    }

    private void submitWithdrawal() {
        // Either device flag from BlackUserManager blocks the withdrawal with its own dialog.
        // Otherwise the notice dialog of type 3 comes first: its OK button leaves for the JW_HOME
        // route without withdrawing, and quitting it continues to the account checks.
        if (BlackUserManager.getInstance().isBanMaWd()) {
            JwBlackDialog jwBlackDialog = new JwBlackDialog(_mActivity, "设备异常，禁止提现");
            jwBlackDialog.show();
        } else if (BlackUserManager.getInstance().isBanCmWd()) {
            JwBrushDialog jwBrushDialog = new JwBrushDialog(_mActivity, "设备异常，禁止提现", "");
            jwBrushDialog.show();
        } else {
            DialogApi.getInstance().showIndexNoticeDialog(_mActivity, 3,
                    new IndexNoticeDialog.NoticeCallback() {
                        @Override
                        public void onOk() {
                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                        }

                        @Override
                        public void onQuit() {

                            // WeChat requires a mobile number in mMineInfo, bank requires a bound
                            // account number and Alipay a bound account. A missing requirement
                            // opens a login or binding prompt for that channel instead of calling
                            // withdrawal.
                            if (checkStatus == 1 && mMineInfo != null
                                    && !TextUtils.isEmpty(mMineInfo.getMobile())) {
                                withdrawal(1);
                            } else if (checkStatus == 3 && mWithdrawDetail != null
                                    && !TextUtils.isEmpty(mWithdrawDetail.getBankAccountNumber())) {
                                withdrawal(3);
                            } else if (checkStatus == 4 && mWithdrawDetail != null
                                    && !TextUtils.isEmpty(mWithdrawDetail.getAlipayAccount())) {
                                withdrawal(4);
                            } else {
                                if (checkStatus == 1) {
                                    final CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "请登录会员后再申请提现", 0, "登录会员", R.drawable.ic_dev_sim_remind);
                                    confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                            bindPhone();
                                        }
                                    });
                                    confirmDialog.show();
                                } else if (checkStatus == 3) {
                                    final CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity,
                                            "绑定银行卡", "请绑定银行卡再进行提现！",
                                            0, "绑定银行卡", R.drawable.ic_bind_wx);
                                    confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Bank-2");
                                        }
                                    });
                                    confirmDialog.show();
                                } else if (checkStatus == 4) {
                                    final CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity,
                                            "绑定支付宝", "请绑定支付宝再进行提现！",
                                            0, "绑定支付宝", R.drawable.ic_bind_wx);
                                    confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            confirmDialog.dismiss();
                                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-2");
                                        }
                                    });
                                    confirmDialog.show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Builds the request. The typed amount becomes the available withdrawal and is left unset if
     * it does not parse. withdrawAmount, formatted by NumberFormatUtils to two decimals, becomes
     * the withdrawn amount. The channel type is set, and for bank and Alipay the account fields
     * are copied from mWithdrawDetail.
     */
    private void withdrawal(final int type) {
        final FissionWithdrawRequestBean requestBean = new FissionWithdrawRequestBean();
        try {
            requestBean.setAvailableWithdrawal(Double.parseDouble(et_withdrawal_amount.getText().toString()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        requestBean.setWithdrawnAmount(NumberFormatUtils.formatDouble(String.valueOf(withdrawAmount), 2, 1));
        if (type == 1) {
            requestBean.setWithdrawType(1);
        } else if (type == 3) {
            requestBean.setWithdrawType(3);
            requestBean.setBankAccount(mWithdrawDetail.getBankAccount());
            requestBean.setBankAccountIdCard(mWithdrawDetail.getBankAccountIdCard());
            requestBean.setBankAccountMobile(mWithdrawDetail.getBankAccountMobile());
            requestBean.setBankAccountNumber(mWithdrawDetail.getBankAccountNumber());
        } else if (type == 4) {
            requestBean.setWithdrawType(4);
            requestBean.setName(mWithdrawDetail.getName());
            requestBean.setMobile(mWithdrawDetail.getMobile());
            requestBean.setIdentity(mWithdrawDetail.getIdentity());
            requestBean.setAlipayAccount(mWithdrawDetail.getAlipayAccount());
        }

        // The loading overlay stays until withdrawSuccess or withdrawFail hides it, or until the
        // auth dialog is cancelled.
        showLoading();

        // For WeChat with auth status 2 in mMineInfo, a queued WxAuthFailDialog comes first.
        // Confirming submits anyway; cancelling hides the loading overlay and opens the
        // WX_REAL_GUIDE route without submitting.
        if (type == 1 && mMineInfo.getWxAuthStatus() == 2) {

            final WxAuthFailDialog wxAuthFailDialog = new WxAuthFailDialog(_mActivity);
            wxAuthFailDialog.setCallback(new WxAuthFailDialog.TwoButtonCallback() {
                @Override
                public void onConfirm() {
                    wxAuthFailDialog.dismiss();
                    mPresenter.submitWithdraw(requestBean);
                }

                @Override
                public void onCancel() {
                    wxAuthFailDialog.dismiss();
                    hideLoading();
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "WX_REAL_GUIDE");
                }
            });
            DialogQueueManager.INSTANCE.addTask(_mActivity, wxAuthFailDialog);

        } else {
            mPresenter.submitWithdraw(requestBean);
        }
    }

    /**
     * Switches the clickable flag and the background together, so the button's look always matches
     * whether taps reach its listener.
     */
    private void setBtnWithdrawalUi(boolean isCanClick) {
        mBtnWithdrawal.setClickable(isCanClick);
        if (isCanClick) {
            mBtnWithdrawal.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_3b3b_8645));
        } else {
            mBtnWithdrawal.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
        }
    }

    /**
     * Queues the verification-failed dialog through the dialog queue instead of showing it at
     * once. Confirming dismisses it and opens the USER_INFO route with the given argument, the
     * same way the dialogs built inside the click handlers do.
     */
    private void withdrawalFailDialog(final String param) {
        final CommonOneBtnDialog confirmDialog = new CommonOneBtnDialog(_mActivity,
                "校验失败", "收款信息错误，请更改后再重新提现",
                0, "去更改",
                com.hz.wzsdk.core.R.drawable.ic_identity_fail);
        confirmDialog.setConfirmCallback(new CommonOneBtnDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                QuickManager.INSTANCE.startWithAndroid(
                        _mActivity, "USER_INFO", param);
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, confirmDialog);
    }
}
