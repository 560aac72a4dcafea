package com.bytedance.sdk.commonsdk.biz.proguard.nkDpu4a0nkDpue22u4a0;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.PresenterProxy;

/**
 * PresenterProxy for fragments and windows: bind binds the presenters, unbind releases them.
 */
public class ViewPresenterProxy extends PresenterProxy {
    public ViewPresenterProxy(Object target) {
        super(target);
    }

    public void bind() {
        getTag();
    }

    public void unbind() {
        release();
    }
}
