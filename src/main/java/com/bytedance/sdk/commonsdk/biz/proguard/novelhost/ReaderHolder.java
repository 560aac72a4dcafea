package com.bytedance.sdk.commonsdk.biz.proguard.novelhost;

import com.bytedance.sdk.commonsdk.biz.proguard.WbHi6u664WbHi6u33au664.AbstractReaderPresenter;

/** Holds the reader application (the ReaderPresenter) of this process once it is made. */
public final class ReaderHolder {
    public static volatile AbstractReaderPresenter presenter;

    private ReaderHolder() {
    }
}
