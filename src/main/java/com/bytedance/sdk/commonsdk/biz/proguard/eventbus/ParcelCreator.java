/*
 * Rebuilds SavedState objects from a Parcel and allocates typed SavedState arrays, as Android's
 * Parcelable.Creator contract requires for unparceling.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

import compat.support.os.helper.SavedState;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new SavedState[size];
    }
}
