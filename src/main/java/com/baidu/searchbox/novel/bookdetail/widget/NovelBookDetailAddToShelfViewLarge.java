/*
 * Renders the add-to-shelf button and fills it from the splashDetail of an AdSlotConfig, which
 * supplies the label text and whether the tag image is shown. initViews looks up the text and tag
 * children, so both stay null until it has run. bindData posts an AddToShelfClickBinder, reports
 * the first display to the listener once, and registers an AddToShelfCallback under SdkServiceStub
 * through NovelUtils.putWithSink. onDetachedFromWindow later hands this view to
 * NovelUtils.releaseObject. setListener has to run before the first bindData for the show event to
 * reach a listener.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetailaction.AddToShelfCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.bookdetailaction.AddToShelfClickBinder;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkServiceStub;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelBookDetailAddToShelfViewLarge extends BaseNovelCustomView {
    public ShelfActionListener listener;
    /**
     * Becomes true on the first bindData with usable data, even when no listener is set, and is
     * never reset, so a listener attached after that bind never gets onAddToShelfShow.
     */
    public boolean notified = false;

    /**
     * Filled by initViews and null before then or when the layout lacks the id, which is why
     * applyTheme and bindData check it.
     */
    public TextView textView;
    public View shuquanTagView;

    @Override
    public void onInitialize() {}

    @Override
    public void onAttributesParsed(AttributeSet attrs) {}

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_add_to_shelf_large;
    }

    public NovelBookDetailAddToShelfViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ShelfActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        textView = findViewById(R.id.tv_text);
        shuquanTagView = findViewById(R.id.iv_shuquan_tag);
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
        // A null config or a null splashDetail makes the whole bind do nothing: no text, no click
        // binder, no show event and no registration.
        if (adData != null && adData.splashDetail != null) {
            if (textView != null) {
                textView.setText(adData.splashDetail.token);
            }
            if (shuquanTagView != null) {
                // When enabled is false the tag becomes GONE, so it also gives up its layout space
                // instead of leaving a blank gap.
                shuquanTagView.setVisibility(adData.splashDetail.enabled ? VISIBLE : GONE);
            }
            // post queues the binder on the view's message queue, so the click wiring runs after
            // this method returns rather than during it.
            post(new AddToShelfClickBinder(this, adData));
            // the listener is told only on the first bind
            if (!notified) {
                notified = true;
                if (listener != null) {
                    listener.onAddToShelfShow(adData);
                }
            }

            // Runs on every bind with usable data, not only the first, and passes this view as the
            // owner that onDetachedFromWindow releases.
            NovelUtils.putWithSink(this, SdkServiceStub.class, new AddToShelfCallback(this, adData));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NovelUtils.releaseObject(this);
    }

    /** Told when the add-to-shelf button is clicked and when it is first shown. */
    public interface ShelfActionListener {
        void onAddToShelfClick(AdSlotConfig adSlotConfig);

        /**
         * bindData calls this at most once per view, with the config from that first bind.
         */
        void onAddToShelfShow(AdSlotConfig adSlotConfig);
    }
}
