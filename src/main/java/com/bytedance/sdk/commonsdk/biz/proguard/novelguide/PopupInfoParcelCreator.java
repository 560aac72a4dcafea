/*
 * Parcelable creator that builds a PayOrderDetail from a Parcel with the no-argument constructor
 * and setters, and makes PayOrderDetail arrays for the framework.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.os.Parcel;
import android.os.Parcelable;

import novel.pay.model.PayOrderDetail;

public final class PopupInfoParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Nine strings are read in the order PayOrderDetail.writeToParcel writes them, or values
        // would land in the wrong fields.
        PayOrderDetail payOrderDetail = new PayOrderDetail();
        // readString returns null where null was written, and each setter receives the value as
        // read.
        payOrderDetail.setOrderId(parcel.readString());
        payOrderDetail.setVip(parcel.readString());
        payOrderDetail.setTitle(parcel.readString());
        payOrderDetail.setFree(parcel.readString());
        payOrderDetail.setPrice(parcel.readString());
        payOrderDetail.setCurrency(parcel.readString());
        payOrderDetail.setDescription(parcel.readString());
        payOrderDetail.setImageUrl(parcel.readString());
        payOrderDetail.setChannel(parcel.readString());
        return payOrderDetail;
    }

    @Override
    public Object[] newArray(int i) {
        // Returns an array of i null entries for the caller to fill.
        return new PayOrderDetail[i];
    }
}
