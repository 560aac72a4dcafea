/*
 * Implements Parcelable.Creator, building an ActionParcel from a Parcel and giving ActionParcel
 * arrays of the requested size.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel创建器
 * 用于从Parcel反序列化ActionParcel对象
 */
public final class ParcelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new ActionParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ActionParcel[size];
    }
}
