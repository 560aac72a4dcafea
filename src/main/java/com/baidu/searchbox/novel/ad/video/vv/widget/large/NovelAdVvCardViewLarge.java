/*
 * A large ad card with an icon, a name, a title, a close button and one action button, either
 * download or detail. It is built through the BaseNovelCustomView hooks: getLayoutId, initViews,
 * then bindEvents. After that, bindCard fills the text, picks the button and stores the listeners.
 * Taps are routed to the ButtonDetail listener by which view was hit, and applyTheme recolours the
 * card for day or night mode.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.detail.ButtonDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.handlers.NightModeHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.adview4.DetailButtonListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adview4.DetailClickListener;
import com.example.novelaarmerge.R;

public class NovelAdVvCardViewLarge extends BaseNovelCustomView implements View.OnClickListener {

    /**
     * Lets the owner react after the close button has hidden the card and the close click has been
     * reported.
     */
    public interface NovelAdVvCardListener {
        /** Called after the user closed the card. */
        void onCardClose();
    }

    public RelativeCardView rootLayout;
    public NovelContainerImageView iconView;
    public TextView nameView;
    public NovelNoPaddingTextView titleView;
    public NovelAdVvBottomDetailBtnView detailBtnView;
    public NovelAdVvBottomDownloadBtnView downloadBtnView;
    public ImageView closeView;

    /**
     * This field stays null until bindCard runs, so taps before binding are dropped by the null
     * checks in onClick.
     */
    public ButtonDetail listener;
    public NovelAdVvCardListener cardListener;

    /**
     * The icon URL is kept so that applyTheme can reload the icon on each theme change. An empty
     * URL leaves the current image in place.
     */
    public String iconUrl;

    public NovelAdVvCardViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isAutoPlayable() {
        return true;
    }

    @Override
    public void onReset() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_card_large;
    }

    /**
     * The two button views are null-checked, so a layout without them still inflates. bindCard
     * then shows neither button.
     */
    @Override
    public void initViews() {
        rootLayout = findViewById(R.id.root_layout);
        iconView = findViewById(R.id.sdv_icon);
        nameView = findViewById(R.id.tv_name);
        titleView = findViewById(R.id.tv_title);

        detailBtnView = findViewById(R.id.card_detail_btn_view);
        if (detailBtnView != null) {
            detailBtnView.setLargeStyle();
        }
        downloadBtnView = findViewById(R.id.card_download_btn_view);
        if (downloadBtnView != null) {
            downloadBtnView.markRetryPending();
        }
        closeView = findViewById(R.id.iv_close);
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {

    }

    /**
     * Unlike initViews, this method has no null checks, so the layout must contain the icon, name,
     * title and close views. Registering the card itself sends taps on any other part of it to the
     * last branch of onClick.
     */
    @Override
    public void bindEvents() {
        this.setOnClickListener(this);
        iconView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * A non-null downloadManager shows only the download button. A null one shows only the detail
     * button, so exactly one of them is wired and made visible. For example, bindCard(url, "n",
     * "t", null, l, d, s, c) wires the detail button with DetailClickListener(this, l) and leaves
     * the download button as the layout set it.
     */
    public void bindCard(
            String iconUrl,
            String name,
            String title,
            DownloadController downloadManager,
            ButtonDetail listener,
            NovelAdInnerDetailBtnView.OnDetailBtnClickListener onDetailBtnClickListener,
            NovelAdVvBottomDownloadBtnView.DownloadStateListener downloadStateListener,
            NovelAdVvCardListener cardListener
    ) {
        this.iconUrl = iconUrl;
        if (iconView != null && !TextUtils.isEmpty(iconUrl)) {
            iconView.setImageUrl(iconUrl);
        }
        if (nameView != null) {
            nameView.setText(name);
        }
        if (titleView != null) {
            titleView.setTextNoPadding(title);
        }
        if (downloadManager != null) {
            if (downloadBtnView != null) {
                downloadBtnView.setClickCallback(downloadManager);
                // downloadManager is hooked up as the click callback before toggleDownload is
                // called on it.
                downloadManager.toggleDownload();
                // Both button wrappers receive the listener parameter directly, because the
                // listener field is only assigned further down.
                downloadBtnView.setRetryListener(new DetailButtonListener(this, listener));
                downloadBtnView.setDownloadListener(downloadStateListener);
                downloadBtnView.applyTheme();
                downloadBtnView.setVisibility(VISIBLE);
            }
        } else {
            if (detailBtnView != null) {
                detailBtnView.setOnClickListener(new DetailClickListener(this, listener));
                detailBtnView.setOnDetailBtnClickListener(onDetailBtnClickListener);
                detailBtnView.applyTheme();
                detailBtnView.setVisibility(VISIBLE);
            }
        }
        this.listener = listener;
        this.cardListener = cardListener;
        // Theme colours are applied after binding, because applyTheme reads iconUrl and the views
        // it needs are set by then.
        applyTheme();
        this.setVisibility(VISIBLE);
    }

    /**
     * Views are matched by identity. A tap on the card itself, or on any view not listed here,
     * falls through to clickHotArea.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == iconView) {
            if (listener != null) {
                listener.clickIcon();
            }
        } else if (v == nameView) {
            if (listener != null) {
                listener.clickUserName();
            }
        } else if (v == titleView) {
            if (listener != null) {
                listener.clickTitle();
            }
        } else if (v == closeView) {
            // The card is hidden first, then the close is reported, then cardListener is told, so
            // the owner sees it already gone.
            this.setVisibility(View.GONE); // vv close
            /* click report */
            if (listener != null) {
                listener.reportClick("cardclose");
            }
            /* card close*/
            if (cardListener != null) {
                cardListener.onCardClose();
            }
        } else {
            if (listener != null) {
                listener.clickHotArea();
            }
        }
    }

    /**
     * Each colour is an ARGB constant picked by the night flag. Each view is null-checked, so this
     * is safe to call before initViews has found every view.
     */
    @Override
    public void applyTheme() {
        boolean night = NightModeHelper.isNightMode();
        if (iconView != null && !TextUtils.isEmpty(iconUrl)) {
            iconView.setImageUrl(iconUrl);
        }
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(night? 0xFF222222 : 0xFFFFFFFF);
        }
        if (nameView != null) {
            nameView.setTextColor(night ? 0xFF666666 : 0xFF000000);
        }
        if (titleView != null) {
            titleView.setTextColor(night? 0xFF444444 : 0xFF333333);
        }
        if (closeView != null) {
            closeView.setImageResource(night ? R.drawable.novel_ic_video_card_close_icon_night :
                    R.drawable.novel_ic_video_card_close_icon_day);
        }
    }
}
