package com.bytedance.sdk.commonsdk.biz.proguard.novelhost;

import com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.pv4ItZu102pv4ItZu792u102;

/** Holds the reader application (the ReaderPresenter) of this process once it is made. */
public final class ReaderHolder {
    public static volatile pv4ItZu102pv4ItZu792u102 presenter;

    private ReaderHolder() {
    }
}
