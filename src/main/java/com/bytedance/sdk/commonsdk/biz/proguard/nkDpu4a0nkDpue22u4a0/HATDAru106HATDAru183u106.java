package com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.PresenterProxy;

/**
 * PresenterProxy for fragments and windows: a0BA9s… binds the presenters, pv4ItZ… releases them.
 */
public class HATDAru106HATDAru183u106 extends PresenterProxy {
    public HATDAru106HATDAru183u106(Object target) {
        super(target);
    }

    public void a0BA9sāa0BA9sতā() {
        getTag();
    }

    public void pv4ItZĂpv4ItZޒĂ() {
        release();
    }
}
