package com.bytedance.sdk.commonsdk.biz.proguard.smartimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/** Loads one image on a pool thread and hands it to mReaderDb on the main thread. */
public class ImageLoadTask implements Runnable {
    public final Context context;
    public final ImageSource image;
    public volatile boolean cancelled;
    public AppContextHolder mReaderDb;
    public final Receiver mReceiver = new Receiver();

    public ImageLoadTask(Context context, ImageSource image) {
        this.context = context;
        this.image = image;
    }

    @Override
    public void run() {
        if (cancelled || image == null) {
            return;
        }
        Bitmap bitmap = image.getBitmap(context);
        if (!cancelled) {
            mReceiver.deliver(bitmap);
        }
    }

    /** Posts the result to the main thread; a(true) drops a result still on its way. */
    public class Receiver extends Handler {
        private volatile boolean dropped;

        Receiver() {
            super(Looper.getMainLooper());
        }

        public void a(boolean drop) {
            dropped = drop;
            if (drop) {
                removeCallbacksAndMessages(null);
            }
        }

        void deliver(final Bitmap bitmap) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!dropped && mReaderDb != null) {
                        mReaderDb.onComplete(bitmap);
                    }
                }
            });
        }
    }
}
