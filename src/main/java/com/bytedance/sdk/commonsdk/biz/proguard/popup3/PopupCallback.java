package com.bytedance.sdk.commonsdk.biz.proguard.popup3;

import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdError2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad3.AdInfo2;

/**
 * Popup callback contract; report takes a key, a value and a timer string.
 */
public interface PopupCallback {
    void dismiss();

    void setTitleProvider(AdError2 adTitleProvider);

    void setIconProvider(AdInfo2 adIconProvider);

    void setUrl(String url);

    void setListener(AdInfo2 adInfoListener);

    void report(String k, String v, String timer);
}
