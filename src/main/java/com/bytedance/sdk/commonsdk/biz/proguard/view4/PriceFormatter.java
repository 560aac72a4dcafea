/*
 * Formats money and score values as display strings and works out which withdrawal tier a user can
 * claim. computeWithdrawal folds a MineInfo's gold and cash into one total and compares it with
 * the distinct tier amounts of a WithdrawalConfigBean. It returns a map with withdrawalAmount,
 * plus diffAmount and diffGold when the total is short of the smallest tier. buildWithdrawalTip
 * turns that map into a plain or HTML-styled message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.view4;

import android.text.TextUtils;
import android.util.Log;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PriceFormatter {

    /**
     * 格式化价格
     */
    public static String formatPrice(float price, int dics) {
        // Strips the decimals only when they are all zeros: formatPrice(3f, 2) gives "3.00" and
        // then "3", while 3.5f stays "3.50"; with dics 0 there is no point to strip.
        String format = "%." + dics + "f";
        String num = String.format(format, price);
        StringBuilder sb = new StringBuilder();
        sb.append(".");
        for (int i = 0; i < dics; i++) {
            sb.append("0");
        }
        if (num != null && -1 != num.indexOf(sb.toString())) {
            num = num.replace(sb.toString(), "");
        }
        return num;
    }

    /**
     * 格式化价格
     */
    public static String formatAmountWithUnit(float score, String unit) {
        String num = String.format(Locale.US, "%.1f", score);
        // Above 10000 the score is shown in units of ten thousand and the caller's unit is
        // replaced, so 12345 gives "1.2万". Above 1000 the decimals are cut, so 1500.7 gives
        // "1500". A trailing ".0" is then dropped, so 5 gives "5".
        if (score > 10000) {
            num = String.format("%.1f", score / 10000); //万
            unit = "万";
        } else if (score > 1000) {
            num = num.substring(0, num.indexOf(".")); //千
        }
        if (num != null && -1 != num.indexOf(".0")) {
            num = num.replace(".0", "");
        }
        if (!TextUtils.isEmpty(unit)) {
            return new StringBuffer().append(num).append(unit).toString();
        }
        return num;
    }

    /**
     * 构建提现提示
     */
    public static String buildWithdrawalMessage(final int gold, final float amount, WithdrawalConfigBean mConfigBean, int currencyType) {
        MineInfo mInfoBean = new MineInfo();
        mInfoBean.setGold(gold);
        mInfoBean.setAmount(amount);
        String msg = PriceFormatter.buildWithdrawalTip(mInfoBean, mConfigBean, currencyType);
        return msg;
    }

    /**
     * 计算提现
     */
    public static Map<String, String> computeWithdrawal(MineInfo mInfoBean, WithdrawalConfigBean mConfigBean) {
        Map<String, String> map = new HashMap<>();

        try {
            if (mInfoBean == null || mConfigBean == null) {
                Log.e("pgaipc666", "数据异常：用户信息 --->" + mInfoBean + " -提现列表--> " + mConfigBean);
                return map;
            }

            int gold = mInfoBean.getGold();
            // Integer division, followed by /100f below, counts 10000 gold as one currency unit,
            // truncated to cents: 12345 gold gives 1.23.
            int quotient = gold / 100;//金币换金额

            float amount = mInfoBean.getAmount();
            float total = Float.parseFloat(DecimalMath.addDecimals((quotient / 100f) + "", amount + ""));

            //金额列表
            List<Float> amountList = new ArrayList<>();
            // Each tier amount is collected once; a null list throws, and the catch returns the
            // map as filled so far.
            for (WithdrawalConfigBean.WithdrawalModeBean bean : mConfigBean.getList()) {
                float v = bean.getAmount();
                if (-1 == amountList.indexOf(v)) {
                    amountList.add(bean.getAmount());
                }
            }
            //排序
            if (amountList.size() > 0) {
                Collections.sort(amountList);

                // When even the smallest tier is above 2, the map is returned empty, so no tip is
                // built.
                if (amountList.get(0) > 2) {
                    return map;
                }

                if (total >= amountList.get(amountList.size() - 1)) {
                    float value = amountList.get(amountList.size() - 1);
                    String withDrawLAmount = formatAmount(value);
                    map.put("withdrawalAmount", withDrawLAmount);
                } else {
                    // Between the smallest and largest tiers, the loop picks the largest tier not
                    // above total: tiers 0.3, 1 and 2 with a total of 1.5 give 1. The loop always
                    // breaks because total is below the last tier, and i - 1 never goes negative
                    // because total exceeds the first.
                    if (total > amountList.get(0)) {
                        for (int i = 0; i < amountList.size(); i++) {
                            if (total < amountList.get(i)) {
                                float value = amountList.get(i - 1);
                                String withDrawLAmount = formatAmount(value);
                                map.put("withdrawalAmount", withDrawLAmount);
                                break;
                            } else if (total == amountList.get(i)) {
                                float value = amountList.get(i);
                                String withDrawLAmount = formatAmount(value);
                                map.put("withdrawalAmount", withDrawLAmount);
                                break;
                            }
                        }
                    } else {
                        if (total == amountList.get(0)) {
                            String withDrawLAmount = formatAmount(amountList.get(0));
                            map.put("withdrawalAmount", withDrawLAmount);
                        } else {
                            // Below the smallest tier, the gap is given in both currency and gold:
                            // with tiers starting at 0.5, a cash amount of 0, 1234 gold and a
                            // total of 0.12, the map holds "0.50", diffAmount "0.38" and diffGold
                            // 5000 - 1234 = 3766.
                            int needGold = (int) ((amountList.get(0) - amount) * 10000);
                            String withDrawLAmount = formatAmount(amountList.get(0));
                            map.put("withdrawalAmount", withDrawLAmount);
                            String diffAmount = formatAmount(amountList.get(0) - total);
                            map.put("diffAmount", diffAmount);
                            String diffGold = "" + Math.abs(needGold - gold);
                            map.put("diffGold", diffGold);
                        }
                    }
                }
            } else {
                map.put("withdrawalAmount", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String formatAmount(float amount) {
        // Keeps two decimals and drops them only when both are zero, so 5 gives "5" and 0.3 gives
        // "0.30".
        String withDrawLAmount = String.format("%.2f", amount);
        if (withDrawLAmount != null && -1 != withDrawLAmount.indexOf(".00")) {
            withDrawLAmount = withDrawLAmount.replace(".00", "");
        }
        return withDrawLAmount;
    }

    public static String parseAndFormatAmount(String amount) {
        String withdrawalAmount = "";
        try {
            float amountF = Float.parseFloat(amount);
            withdrawalAmount = formatAmount(amountF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return withdrawalAmount;
    }

    /**
     * 构建提现提示内容
     */
    public static String buildWithdrawalTip(MineInfo mInfoBean, WithdrawalConfigBean mConfigBean, int currencyType) {
        StringBuffer buffer = new StringBuffer();

        Map<String, String> map = computeWithdrawal(mInfoBean, mConfigBean);
        // A missing or empty withdrawalAmount gives the empty string. Type 1 words the tip in
        // gold, and any other type in currency with font and bold tags that need HTML rendering.
        // The two diff keys are always set together, so both branches' checks pick the same case.
        if (!TextUtils.isEmpty(map.get("withdrawalAmount"))) {
            if (currencyType == 1) {
                if (!TextUtils.isEmpty(map.get("diffAmount"))) {
                    buffer.append(String.format("还差%s金币,可提现%s元", map.get("diffGold"), map.get("withdrawalAmount")));
                } else {
                    buffer.append(String.format("恭喜,您可以提现%s元了", map.get("withdrawalAmount")));
                }
            } else {
                if (!TextUtils.isEmpty(map.get("diffGold"))) {
                    // The balance is the raw float from getAmount, printed by %s without rounding.
                    buffer.append(String.format("当前余额<font color='#F05512'><b>%s</b></font>元,再赚<font color='#F05512'><b>%s</b></font>元,即可提现！", mInfoBean.getAmount(), map.get("diffAmount")));
                } else {
                    buffer.append(String.format("当前可提现<font color='#F05512'><b>%s</b></font>元", map.get("withdrawalAmount")));
                }
            }
        }

        return buffer.toString();
    }

    /**
     * 构建提现提示内容
     */
    public static String buildDefaultWithdrawalTip(MineInfo mInfoBean, WithdrawalConfigBean mConfigBean) {
        return buildWithdrawalTip(mInfoBean, mConfigBean, 2);
    }

    /**
     * 格式化，不要小数
     */
    public static String formatInteger(float price) {
        // %.0f rounds half up, so 2.5 gives "3".
        String str = String.format("%.0f", price);
        return str;
    }

    /**
     * 格式化，保留三位小数
     */
    public static String formatThreeDecimals(float price) {
        String str = String.format("%.3f", price);
        return str;
    }
}
