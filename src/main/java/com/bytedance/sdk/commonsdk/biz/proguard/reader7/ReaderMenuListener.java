/*
 * Menu interstitial listener holding one FBReader; onMenuClosed has an empty body, so closing the
 * menu starts no work here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.baidu.searchbox.reader.view.BMenuView;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderMenuListener implements BMenuView.InterstitialManager {
    public final FBReader reader;

    public ReaderMenuListener(FBReader reader) {
        this.reader = reader;
    }

    @Override
    public void onMenuClosed() {
    }
}
