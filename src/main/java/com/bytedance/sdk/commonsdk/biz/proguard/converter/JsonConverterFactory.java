package com.bytedance.sdk.commonsdk.biz.proguard.converter;

import retrofit2.Converter;

/**
 * Body converter of the SDK's Retrofit services: JSON through FastJsonConverterFactory.
 */
public final class JsonConverterFactory {
    private JsonConverterFactory() {
    }

    public static Converter.Factory create() {
        return FastJsonConverterFactory.create();
    }
}
