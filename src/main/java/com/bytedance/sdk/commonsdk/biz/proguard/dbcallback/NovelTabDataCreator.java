package com.bytedance.sdk.commonsdk.biz.proguard.dbcallback;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import novel.data.NovelTabData;

/**
 * Reads a NovelTabData in the order its writeToParcel writes it: title, url, icon, tags, ids.
 */
public final class NovelTabDataCreator implements Parcelable.Creator<NovelTabData> {

    @Override
    public NovelTabData createFromParcel(Parcel source) {
        NovelTabData data = new NovelTabData();
        data.title = source.readString();
        data.url = source.readString();
        data.icon = source.readString();
        data.tags = new ArrayList<>();
        source.readStringList(data.tags);
        data.ids = new ArrayList<>();
        source.readStringList(data.ids);
        return data;
    }

    @Override
    public NovelTabData[] newArray(int size) {
        return new NovelTabData[size];
    }
}
