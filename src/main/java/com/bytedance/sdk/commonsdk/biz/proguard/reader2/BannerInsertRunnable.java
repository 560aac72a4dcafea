/*
 * Runnable that inserts a banner through the callback's adapter, but only when position 0 accepts
 * an insert and the book's pirated-website read experiment flag is off.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader2;

import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;

/**
 * 位置0可插入且不处于盗版网站阅读实验时插入banner
 */
public class BannerInsertRunnable implements Runnable {
    public final BannerInsertCallback callback;

    public BannerInsertRunnable(BannerInsertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.adapter.canInsertAt(0)) {
            if (!PiratedBookRepository.getInstance().book.getPiratedWebsiteReadExp()){
                callback.adapter.insertBanner();
            }
        }
    }
}
