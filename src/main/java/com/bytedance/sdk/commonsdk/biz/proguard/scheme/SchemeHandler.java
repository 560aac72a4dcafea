/*
 * Single-method contract that BaseDispatcher implements and also instantiates for first-level
 * routing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme;

import android.content.Context;

/**
 * 处理Scheme跳转
 */
public interface SchemeHandler {

    boolean handle(Context context, UriRequest request, DispatchCallback callback);
}
