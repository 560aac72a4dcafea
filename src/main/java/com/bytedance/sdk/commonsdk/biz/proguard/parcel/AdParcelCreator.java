package com.bytedance.sdk.commonsdk.biz.proguard.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ad.parcel.AdParcel;

/** Reads an AdParcel back in the order AdParcel.writeToParcel writes it. */
public class AdParcelCreator implements Parcelable.Creator<AdParcel> {

    @Override
    public AdParcel createFromParcel(Parcel source) {
        AdParcel parcel = new AdParcel();
        parcel.title = source.readString();
        parcel.duration = source.readLong();
        parcel.desc = source.readString();
        parcel.url = source.readString();
        parcel.score = source.readFloat();
        parcel.videoType = source.readInt();
        parcel.adType = source.readInt();
        return parcel;
    }

    @Override
    public AdParcel[] newArray(int size) {
        return new AdParcel[size];
    }
}
