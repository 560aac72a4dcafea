/*
 * Runnable that, when run, passes its stored bitmap to the holder's reader callback, which shows
 * the voice notification for the holder's book info and request id.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import android.graphics.Bitmap;

public class BitmapWriteTask implements Runnable {
    public final CoverBitmapCallback holder;
    public final Bitmap bitmap;

    public BitmapWriteTask(CoverBitmapCallback holder, final Bitmap bitmap){
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.holder.readerCallback.showVoiceNotification(this.holder.bookInfo, this.holder.requestId, this.bitmap);
    }
}
