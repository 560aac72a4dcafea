/*
 * Request interceptor that passes g_2.CUSTOM_JAVA to its base class. When processing, it first
 * lets the base class handle the request, then gets a c instance for the context. It passes that
 * instance the main and extra AppEnv data and the settings info, in that order, and attaches it to
 * the request with setParams.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.network;

import android.content.Context;

import com.bytedance.b.c.g.c;
import com.bytedance.b.c.g_2;
import com.bytedance.sdk.commonsdk.biz.proguard.model.NetworkRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.env.AppEnv;

@Deprecated
class JavaRequestInterceptor extends BaseJavaInterceptor {
    JavaRequestInterceptor(Context context, SdkSettings sdkSettings, RequestParams commonParams) {
        super(g_2.CUSTOM_JAVA, context, sdkSettings, commonParams);
    }

    @Override
    public NetworkRequest process(NetworkRequest request) {
        request = super.process(request);
        c params = c.a0BA9sāa0BA9sতā(context);
        params.HATDArĆHATDArƃĆ(
                AppEnv.getMain().getData()
        );
        params.EeKkXgĄEeKkXgϮĄ(
                AppEnv.getExtra().getData()
        );
        params.NJX34ďNJX34Ѧď(
                sdkSettings.getInfo()
        );
        request.setParams(params);
        return request;
    }
}
