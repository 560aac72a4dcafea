package com.bytedance.sdk.commonsdk.biz.proguard.http3;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.device3.HzParameter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the user's token in the "hzToken" header and keeps a new token the server returns in the
 * same header.
 */
public class TokenInterceptor implements Interceptor {
    static final String HEADER = "hzToken";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = HzParameter.loadToken();
        if (!TextUtils.isEmpty(token) && request.header(HEADER) == null) {
            request = request.newBuilder().header(HEADER, token).build();
        }
        Response response = chain.proceed(request);
        String newToken = response.header(HEADER);
        if (!TextUtils.isEmpty(newToken) && !newToken.equals(token)) {
            HzParameter.saveToken(newToken);
        }
        return response;
    }
}
