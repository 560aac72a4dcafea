/*
 * Cancel handler that closes the current book through the reader's presenter; when getPresenter
 * returns null, cancelling does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.CancelCallback;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderCancelCallback implements CancelCallback {
    public final FBReader reader;

    public ReaderCancelCallback(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onCancel() {
        if (FBReader.getPresenter(reader) != null) {
            FBReader.getPresenter(reader).closeBook();
        }
    }
}
