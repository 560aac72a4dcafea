/*
 * Drives the exit-top form of the large start-read button, with its own layout and the same text,
 * tag and style handling as the large view. Its listener type extends the large view's listener,
 * so it keeps both callbacks. Each bind posts an ExitTopClickBinder instead of the start-read
 * binder. The first bind that has interstitial detail sends onReadShow, cast through
 * ExitTopAction. The notified flag stops that call on later binds.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetailaction.ExitTopClickBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.ExitTopAction;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelBookDetailStartReadViewLargeExitTop extends BaseNovelCustomView {

    /** The start-read listener of the exit-top button; it also hears the exit-top click. */
    public interface OnStartReadListener extends NovelBookDetailStartReadViewLarge.OnStartReadListener {
    }

    public TextView textView;
    public View shuquanTagView;
    /**
     * Becomes true on the first bind with detail data and stays true for the life of this view.
     */
    public boolean notified = false;
    public OnStartReadListener listener;

    public NovelBookDetailStartReadViewLargeExitTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean shouldShowShuquanTag() {
        return true;
    }

    public void setListener(OnStartReadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_start_read_large_exit_top;
    }

    @Override
    public void findViews() {
        textView = (TextView) findViewById(R.id.tv_text);
        shuquanTagView = findViewById(R.id.iv_shuquan_tag);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    @Override
    public void onBindComplete() {
    }

    @SuppressLint("PrivateResource")
    @Override
    public void applyStyle() {
        if (textView != null) {
            textView.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_shape_book_detail_start_read_bg));
            textView.setTextColor(NovelAdUtils.getResColor(R.color.GC84));
        }
    }

    public void onLayoutReady() {
    }

    public void bindData(final AdSlotConfig adData) {
        // Without interstitial detail nothing is shown or bound, and the one-time show event stays
        // pending.
        if (adData != null && adData.interstitialDetail != null) {
            if (textView != null) {
                textView.setText(adData.interstitialDetail.token);
            }
            if(shuquanTagView != null) {
                // Enabled gives VISIBLE; anything else gives GONE, which removes the tag from the
                // layout.
                shuquanTagView.setVisibility(adData.interstitialDetail.enabled ? View.VISIBLE : View.GONE);
            }
            // Queued on the view's handler, so the binder runs after this call returns; every bind
            // queues another.
            this.post(new ExitTopClickBinder(this, adData));
            // The listener is only told about the first bind
            if (!this.notified) {
                this.notified = true;
                // A listener set only after the first bind misses onReadShow, because notified has
                // already been set.
                if (this.listener != null) {
                    ((ExitTopAction)this.listener).onReadShow(adData);
                }
            }
        }
    }
}
