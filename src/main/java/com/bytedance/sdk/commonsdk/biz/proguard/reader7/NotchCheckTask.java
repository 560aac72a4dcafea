package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Stores the notch check in isFirstPage on the presenter returned by FBReader.getPresenter.
 */
public class NotchCheckTask implements Runnable {
    public final FBReader reader;

    public NotchCheckTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        FBReader.getPresenter(reader).isFirstPage = ReaderHelper.hasNotchInScreen(reader.n());
    }
}
