package com.bytedance.sdk.commonsdk.biz.proguard.popup3;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter2.AdLoader;

/**
 * Popup contract layered on AdLoader; show comes both with and without a Context.
 */
public interface PopupView extends AdLoader {
     void show();

     void setCallback(PopupCallback callback);

     void setTitle(String title);

     void show(Context context);

     void showMessage(Context context, String message);
}
