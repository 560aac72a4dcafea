/*
 * Rebuilds PayOrderInfo objects from a Parcel by handing the parcel to PayOrderInfo's Parcel
 * constructor, and makes PayOrderInfo arrays of a given size for the Parcelable framework.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.os.Parcel;
import android.os.Parcelable;

import novel.pay.model.PayOrderInfo;

public final class BeanParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new PayOrderInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new PayOrderInfo[i];
    }
}
