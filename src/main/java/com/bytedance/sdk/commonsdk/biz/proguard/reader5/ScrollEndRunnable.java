package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

/**
 * Posted by auto scroll when the scrolled offset reached the screen height: the scrolling list
 * moves on to the next page (one more past an ad page), as AppContextHolder.checkAdPage does.
 */
public class ScrollEndRunnable implements Runnable {
    public final FBReader reader;

    public ScrollEndRunnable(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        // Nothing moves once the reader screen is closing.
        if (!reader.isOpen()) {
            return;
        }
        AppContextHolder holder = ReaderHelper.getAppContextView();
        if (holder != null) {
            holder.checkAdPage();
        }
    }
}
