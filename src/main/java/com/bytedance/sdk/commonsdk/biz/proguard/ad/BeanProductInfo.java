/*
 * Mutable data holder for a product list plus the recharge, coupon, bean and login values that go
 * with it. toString prints every field for logging.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad;

import java.util.ArrayList;

public class BeanProductInfo {
    /**
     * Starts as an empty list rather than null, so callers can iterate or add without a null
     * check.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public int cashBack;
    public String present;
    public String coupons;
    public String rechargeBeans;
    public String shortBeans;
    public String shortBeansText;
    public String chargeText;
    public String ext;
    public boolean guestMode;
    public int isLogin;

    @Override
    public String toString() {
        // The labels differ from the field names (an m prefix and "BeanProduct"). Each product in
        // the list is printed through Product.toString.
        return "BeanProduct{" +
                "mProducts=" + products +
                ", mCashBack=" + cashBack +
                ", mPresent='" + present + '\'' +
                ", mCoupons='" + coupons + '\'' +
                ", mRechargeBeans='" + rechargeBeans + '\'' +
                ", mShortBeans='" + shortBeans + '\'' +
                ", mShortBeansText='" + shortBeansText + '\'' +
                ", mChargeText='" + chargeText + '\'' +
                ", mExt='" + ext + '\'' +
                ", mGuestMode=" + guestMode +
                ", mIsLogin=" + isLogin +
                '}';
    }
}
