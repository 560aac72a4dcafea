package com.bytedance.sdk.commonsdk.biz.proguard.novelguide;

import android.os.Parcel;
import android.os.Parcelable;

import novel.pay.model.PayOrderDetail;

public final class PopupInfoParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Nine strings are read in a fixed order. The writing side must write them in this same
        // order, or values land in the wrong fields.
        PayOrderDetail payOrderDetail = new PayOrderDetail();
        payOrderDetail.setOrderId(parcel.readString());
        payOrderDetail.setBookId(parcel.readString());
        payOrderDetail.setBookName(parcel.readString());
        payOrderDetail.setChapterId(parcel.readString());
        payOrderDetail.setChapterName(parcel.readString());
        payOrderDetail.setPrice(parcel.readString());
        payOrderDetail.setPayType(parcel.readString());
        payOrderDetail.setStatus(parcel.readString());
        payOrderDetail.setCreateTime(parcel.readString());
        return payOrderDetail;
    }

    /**
     * Parcel uses this to build typed arrays of PayOrderDetail.
     */
    @Override
    public Object[] newArray(int i) {
        return new PayOrderDetail[i];
    }
}
