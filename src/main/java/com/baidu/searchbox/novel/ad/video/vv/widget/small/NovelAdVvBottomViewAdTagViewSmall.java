/*
 * Small bottom-view ad tag that reuses the small card tag layout and overrides only theming,
 * recolouring the inherited mReaderDb card and mReceiver text for day or night mode.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;

public class NovelAdVvBottomViewAdTagViewSmall extends NovelAdVvBottomCardAdTagViewSmall {
    
    public NovelAdVvBottomViewAdTagViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme() {
        // Both views are null-checked and skipped when unset; night mode gets a fainter black card
        // background and grey text, day mode a denser black background and white text.
        final boolean isNightMode = isNightMode();
        RelativeCardView cardView = mReaderDb;
        if (cardView != null) {
            cardView.setCardBackgroundColor(isNightMode ? 0x19000000 : 0x33000000);
        }
        TextView textView = mReceiver;
        if (textView != null) {
            textView.setTextColor(isNightMode ? 0xFF666666 : 0xFFFFFFFF);
        }
    }
}
