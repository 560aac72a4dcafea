/*
 * Tag view with a different day and night palette: it keeps the parent's layout and view binding
 * and only replaces the colouring done in onWindowVisible.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;

/**
 * vv原生广告tag
 */
public class NovelAdVvBottomViewAdTagViewLarge extends NovelAdVvBottomCardAdTagViewLarge {

    public NovelAdVvBottomViewAdTagViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onWindowVisible() {
        boolean isNightMode = isNightMode();
        if (mReaderDb != null) {
            mReaderDb.setCardBackground(isNightMode ? 0x19000000 : 0x33000000);
        }
        if (mReceiver != null) {
            mReceiver.setTextColor(isNightMode ? 0xFF666666 : 0xFFFFFFFF);
        }
    }
}
