/*
 * Reacts to each edit of the recharge count field by checking the typed number against the
 * holder's chapterCount and updating PayMultiView through its static helpers. Every path first
 * sets the total price text to "--". Empty, null, out-of-range or unparsable input resets the
 * selected value to 0, recomputes the total for 0, clears the VIP self text and disables the
 * submit button. A value from 1 to chapterCount is stored as the selected value and reported
 * through the listener's onStatusChanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * 充值框输入监听器
 * 监听用户在充值输入框中的输入变化，进行金额验证和处理
 */
public class PayAmountTextWatcher implements TextWatcher {
    /** 多次充值视图实例 */
    public final PayMultiView payMultiView;

    /**
     * 构造函数
     * @param payMultiView 多次充值视图实例
     */
    public PayAmountTextWatcher(PayMultiView payMultiView) {
        this.payMultiView = payMultiView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any exception lands in the catch below and gets the same reset as an invalid state. This
        // includes NumberFormatException from input such as "12a".
        try {
            // 设置显示文本为默认值
            PayMultiView.applyTotalPriceText(payMultiView, "--");
            // 检查输入内容和支付信息是否有效
            if (s != null && PayMultiView.getHolder(payMultiView) != null && PayMultiView.getHolder(payMultiView).chapterCount > 0) {
                // tMax is the upper bound for a valid entry, and the enclosing check guarantees it
                // is at least 1.
                int tMax = PayMultiView.getHolder(payMultiView).chapterCount;
                if (TextUtils.isEmpty(s.toString())) {
                    // 空输入处理
                    PayMultiView.setSelectedValue(payMultiView, 0);
                    // Recomputes the total for the just-reset value 0 rather than keeping the
                    // count from the previous input.
                    PayMultiView.applyTotalPriceCount(payMultiView, PayMultiView.getSelectedValue(payMultiView));
                    PayMultiView.applyVipSelfText(payMultiView, "");
                    // 重置确认按钮状态
                    if (PayMultiView.getSubmitButton(payMultiView) != null) {
                        // Here the coupon tip is dismissed only when a submit button exists, while
                        // the out-of-range branch dismisses it unconditionally.
                        PayMultiView.dismissCouponTip(payMultiView);
                        PayMultiView.getSubmitButton(payMultiView).setEnabled(false);
                    }
                    // 隐藏提示视图
                    if (PayMultiView.getSelfChargeText(payMultiView) != null) {
                        PayMultiView.getSelfChargeText(payMultiView).setVisibility(View.INVISIBLE);
                    }
                    // Only the empty-input path hides the coupon container and the self-charge
                    // text; out-of-range input leaves both as they are.
                    PayMultiView.hideCouponContainer(payMultiView);
                } else {
                    // parseInt throws on non-digits or on values beyond int range, and the catch
                    // block handles that.
                    int tCurr = Integer.parseInt(s.toString());
                    // 验证输入金额是否有效
                    if (tCurr <= 0 || tCurr > tMax) {
                        // Example with chapterCount 50: input "0", "-3" or "80" lands here and
                        // resets the selection to 0.
                        PayMultiView.setSelectedValue(payMultiView, 0);
                        PayMultiView.applyTotalPriceCount(payMultiView, PayMultiView.getSelectedValue(payMultiView));
                        PayMultiView.dismissCouponTip(payMultiView);
                        PayMultiView.applyVipSelfText(payMultiView, "");
                        // 重置确认按钮状态
                        if (PayMultiView.getSubmitButton(payMultiView) != null) {
                            PayMultiView.getSubmitButton(payMultiView).setEnabled(false);
                        }
                    } else {
                        // 处理有效输入
                        if (PayMultiView.getListener(payMultiView) != null) {
                            // The value is stored, reported and priced only when a listener is
                            // set. Without one, valid input changes nothing beyond the "--" price
                            // text.
                            PayMultiView.setSelectedValue(payMultiView, tCurr);
                            PayMultiView.getListener(payMultiView).onStatusChanged(tCurr);
                            // 禁用确认按钮
                            if (PayMultiView.getSubmitButton(payMultiView) != null) {
                                PayMultiView.getSubmitButton(payMultiView).setEnabled(false);
                            }
                            // The total is recomputed only after the listener has been notified
                            // with tCurr.
                            PayMultiView.applyTotalPriceCount(payMultiView, PayMultiView.getSelectedValue(payMultiView));
                        }
                    }
                    // 超出最大值时限制金额
                    if (tCurr > tMax) {
                        // Runs after the reset above: with chapterCount 50 and input "80", the
                        // field is rewritten to 50. Zero or negative input is not rewritten.
                        PayMultiView.applyInputText(payMultiView, tMax);
                    }
                }
            } else {
                // 无效状态处理
                PayMultiView.setSelectedValue(payMultiView, 0);
                // Reached when the text is null, no holder is attached, or chapterCount is 0 or
                // less, so no amount can be valid.
                PayMultiView.applyTotalPriceCount(payMultiView, PayMultiView.getSelectedValue(payMultiView));
                PayMultiView.applyVipSelfText(payMultiView, "");
                // 重置确认按钮状态
                if (PayMultiView.getSubmitButton(payMultiView) != null) {
                    PayMultiView.dismissCouponTip(payMultiView);
                    PayMultiView.getSubmitButton(payMultiView).setEnabled(false);
                }
            }
        } catch (Exception e) {
            // 异常处理，重置状态
            PayMultiView.setSelectedValue(payMultiView, 0);
            // Same reset as the invalid-state branch; the coupon container and self-charge text
            // are left untouched.
            PayMultiView.applyTotalPriceCount(payMultiView, PayMultiView.getSelectedValue(payMultiView));
            PayMultiView.applyVipSelfText(payMultiView, "");
            if (PayMultiView.getSubmitButton(payMultiView) != null) {
                PayMultiView.dismissCouponTip(payMultiView);
                PayMultiView.getSubmitButton(payMultiView).setEnabled(false);
            }
        }
    }

    /**
     * No-op; all handling happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {}
}
