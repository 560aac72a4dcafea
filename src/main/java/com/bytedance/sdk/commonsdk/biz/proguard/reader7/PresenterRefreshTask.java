/*
 * Runnable that reads this reader's presenter through FBReader.getPresenter and, if it is not
 * null, hands that same presenter back to FBReader.setPresenter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import app.reader.controller.ReaderPresenter;

import org.geometerplus.android.fbreader.FBReader;

public class PresenterRefreshTask implements Runnable {
    public final FBReader reader;

    public PresenterRefreshTask(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        ReaderPresenter presenter = FBReader.getPresenter(reader);
        if (presenter != null) {
            FBReader.setPresenter(reader, presenter);
        }
    }
}
