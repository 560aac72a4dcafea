package com.bytedance.sdk.commonsdk.biz.proguard.reader11;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Posted to the main thread when a "time" free-reading grant runs out while reading
 * (FreeReadManager.canReadFree). The grant had hidden the chapter tail ad
 * (NovelRewardAdHost: grantFreeRead then hideChapterTailAd); read as its undoing: the open reader
 * lets the chapter ad and the tail ad show again.
 */
public class RewardExpiredRunnable implements Runnable {
    public final FreeReadManager manager;

    public RewardExpiredRunnable(FreeReadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        FBReader reader = ReaderHelper.getFBReader();
        if (reader != null) {
            reader.f7p2mŶf7p2mڼŶ();
        }
    }
}
