/*
 * Rebuilds a PromoInfo from a Parcel by reading five strings by position: window picture, title,
 * content, image URL, then link URL.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task8;

import android.os.Parcel;
import android.os.Parcelable;

import app.novel.promo.PromoInfo;

public final class TaskInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        PromoInfo info = new PromoInfo();

        PromoInfo.setWindowPic(info, parcel.readString());
        PromoInfo.setTitle(info, parcel.readString());
        PromoInfo.setContent(info, parcel.readString());
        PromoInfo.setImageUrl(info, parcel.readString());
        PromoInfo.setLinkUrl(info, parcel.readString());
        return info;
    }

    @Override
    public Object[] newArray(int i) {
        // The elements start as null; the runtime type is PromoInfo[], although the method
        // declares Object[].
        return new PromoInfo[i];
    }
}
