/*
 * Renders the remove-ad button and fills its label from the bannerDetail of an AdSlotConfig, a
 * different part of the config than the add-to-shelf button reads. initViews finds the single text
 * child. bindData posts a RemoveAdClickBinder and reports the first display once through
 * onRemoveAdShow. Unlike the add-to-shelf button, it has no tag image and registers nothing with
 * NovelUtils, so it needs no cleanup on detach.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetail.RemoveAdClickListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetailaction.RemoveAdClickBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelBookDetailRemoveAdViewSmall extends BaseNovelCustomView {
    public AdActionListener listener;
    /**
     * Set by the first bindData with a non-null bannerDetail, even when no listener is set, and
     * never cleared, so onRemoveAdShow fires at most once per view.
     */
    public boolean notified = false;

    public TextView textView;

    @Override
    public void onInitialize() {}

    @Override
    public void onAttributesParsed(AttributeSet attrs) {}

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_remove_ad_small;
    }

    public NovelBookDetailRemoveAdViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        textView = findViewById(R.id.tv_text);
    }

    public boolean showTag() {
        return true;
    }

    @Override
    public void onPostInit() {}

    @Override
    public void applyTheme() {
        if (textView != null) {
            textView.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_shape_book_detail_add_to_shelf_bg));
            textView.setTextColor(NovelAdUtils.getResColor(R.color.NC1));
        }
    }

    public  void bindData(AdSlotConfig adData) {
        // A null config or a null bannerDetail leaves the button untouched and posts no click
        // binder.
        if (adData != null && adData.bannerDetail != null) {
            if (textView != null) {
                textView.setText(adData.bannerDetail.token);
            }
            // The binder is queued on the view's message queue, so the click handling is attached
            // after this method returns.
            post(new RemoveAdClickBinder(this, adData));
            // the listener is told only on the first bind
            if (!notified) {
                notified = true;
                // The listener is cast to RemoveAdClickListener before the call, so any other
                // AdActionListener type would throw ClassCastException on the first show.
                if (listener != null) {
                    ((RemoveAdClickListener)listener).onRemoveAdShow(adData);
                }
            }
        }
    }

    /**
     * Has to be called before the first usable bindData, or the one-time show event is lost.
     */
    public void setListener(AdActionListener listener) {
        this.listener = listener;
    }

    /** Told when the remove-ad button is clicked and when it is first shown. */
    public interface AdActionListener {
        void onRemoveAdClick(AdSlotConfig adSlotConfig);

        void onRemoveAdShow(AdSlotConfig adSlotConfig);
    }
}
