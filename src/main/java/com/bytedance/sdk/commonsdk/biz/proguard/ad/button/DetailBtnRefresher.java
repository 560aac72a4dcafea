/*
 * Resets a NovelAdInnerDetailBtnView to its unread look. It clears mReadState and
 * mHighlightPending, which DetailBtnCallback sets. It then restyles the card background, icon and
 * description text for night or day mode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ad.button;

import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

public class DetailBtnRefresher implements Runnable {

    public final NovelAdInnerDetailBtnView view;

    public DetailBtnRefresher(NovelAdInnerDetailBtnView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.mReadState = false;
        view.mHighlightPending = false;

        // The night-mode result is read once and reused, so all three widgets get the same theme
        // even if the mode flips mid-run.
        boolean n = NovelAdInnerDetailBtnView.isNightMode(view);

        RelativeCardView cardView = view.mReaderDb;
        // Each child view is null-checked separately; a missing one is skipped and the rest are
        // still styled.
        if (cardView != null) {
            cardView.setCardBackgroundColor(n ? 0x0FFFFFFF : 0x0F000000);
        }

        ImageView iconView = view.mIconView;
        if (iconView != null) {
            iconView.setImageResource(
                    n ? R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_night : R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_day
            );
        }

        TextView textView = view.mDescView;
        if (textView != null) {
            textView.setTextColor(n ? 0xff773214 : 0xffff5519);
        }
    }
}
