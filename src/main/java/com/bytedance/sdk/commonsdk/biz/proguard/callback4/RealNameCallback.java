/*
 * Declares the callbacks a real-name flow delivers on top of BaseCallback: close, detail URL, page
 * URL and a WxRealNameBean result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callback4;

import com.bytedance.sdk.commonsdk.biz.proguard.mvp.BaseCallback;
import com.hz.wzsdk.core.entity.realname.WxRealNameBean;

public interface RealNameCallback extends BaseCallback {
    void onClose2();

    void onDetailUrl(String str);

    void onPageUrl(String str);

    void onRealName(WxRealNameBean wxRealnameBean);
}
