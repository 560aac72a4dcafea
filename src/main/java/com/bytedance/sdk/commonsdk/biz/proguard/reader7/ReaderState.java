/*
 * Runnable that asks the novel bridge to load an ad, choosing the day or night slot from
 * ReaderHelper.isLegalDayNight and passing false as the second argument.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderState implements Runnable {
    public final FBReader reader;

    public ReaderState(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        // Runs only while this reader is not finishing and an FBReader is the top activity, so a
        // run posted after the reader was left does nothing.
        if (!reader.isFinishing() && NovelUtils.getTopActivity() instanceof FBReader) {
            AdBridge novelBridge = ReaderHelper.getNovelBridge();
            if (novelBridge == null) return;
            novelBridge.loadAd(ReaderHelper.isLegalDayNight() ? novelBridge.getDayAdSlot() : novelBridge.getNightAdSlot(), false);
        }
    }
}
