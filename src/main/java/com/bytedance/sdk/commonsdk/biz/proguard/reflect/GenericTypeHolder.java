package com.bytedance.sdk.commonsdk.biz.proguard.reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type: subclass it anonymously (new GenericTypeHolder&lt;List&lt;X&gt;&gt;() {})
 * or build one with getParameterized, then read getType().
 */
public class GenericTypeHolder<T> {
    private final Type type;

    protected GenericTypeHolder() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("GenericTypeHolder needs a type argument");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    private GenericTypeHolder(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public static GenericTypeHolder<?> getParameterized(Type rawType, Type... typeArguments) {
        return new GenericTypeHolder<>(TypeToken.getParameterized(rawType, typeArguments).getType());
    }
}
