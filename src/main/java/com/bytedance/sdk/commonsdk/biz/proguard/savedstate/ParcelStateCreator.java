/*
 * Every read path takes exactly one Parcelable from the parcel and returns the single EMPTY_STATE
 * instance. No new state objects are created.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import android.view.AbsSavedState;

/**
 * Restores the shared empty state; a parceled empty state must not carry a super state.
 */
public final class ParcelStateCreator implements Parcelable.ClassLoaderCreator {
    public AbsSavedState readState(Parcel parcel, ClassLoader classLoader) {
        if (parcel.readParcelable(classLoader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // A null class loader makes readParcelable use the default loader when it reads the super
        // state.
        return readState(parcel, null);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        if (parcel.readParcelable(classLoader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public Object[] newArray(int i) {
        // The array has length i, and every element starts as null.
        return new AbsSavedState[i];
    }

}
