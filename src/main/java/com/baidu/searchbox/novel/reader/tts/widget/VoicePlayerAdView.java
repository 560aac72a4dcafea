/*
 * Shows a themed panel of up to four book slots, each with a cover and a title, filled by a
 * NovelListPresenter that this view creates and listens to as its DataListener. initViews collects
 * the slot views into bookInfoHolders, hides the panel and colours it, and initPresenter then asks
 * the presenter to refresh. The presenter hands items to onItemsLoaded and reveals the panel
 * through onComplete. Clicking the change label asks the presenter for the next page, and clicking
 * a slot opens the detail for that slot's index.
 */
package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.tts2.NovelListPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.listener4.DataListener;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.base.lib.feed.ad.item.model.AdItem;

public class VoicePlayerAdView extends BaseNovelCustomView implements DataListener {
    public RelativeLayout adContainer;
    public TextView guessLikeView;
    public TextView changeText;
    public ImageView changeIcon;
    /**
     * Holds one entry per slot layout found in initViews, in bind order. A slot's index here is
     * both the item index it shows and the position passed to the presenter on click.
     */
    public List<BookInfoHolder> bookInfoHolders;
    /**
     * Null until initPresenter runs, which sets it to a NovelListPresenter; both click handlers
     * cast it back to that type.
     */
    public AdPresenter presenter;


    public VoicePlayerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null if initPresenter has not run yet.
     */
    public static AdPresenter getPresenter(VoicePlayerAdView view) {
        return view.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_ad_container_layout;
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    @Override
    public void initViews() {
        // The list is created before the slots are bound, because bindBookInfo adds to it and adds
        // nothing while it is null.
        bookInfoHolders = new ArrayList<BookInfoHolder>();
        adContainer = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_root);
        guessLikeView = (TextView) findViewById(R.id.novel_voice_ad_tv_guess_like);
        LinearLayout changeLayout = (LinearLayout) findViewById(R.id.novel_voice_ad_ll_change);
        changeText = (TextView) findViewById(R.id.novel_voice_ad_tv_change);
        changeIcon = (ImageView) findViewById(R.id.novel_voice_ad_iv_change);

        RelativeLayout bookInfo1 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo1);
        RelativeLayout bookInfo2 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo2);
        RelativeLayout bookInfo3 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo3);
        RelativeLayout bookInfo4 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo4);

        bindBookInfo(bookInfo1);
        bindBookInfo(bookInfo2);
        bindBookInfo(bookInfo3);
        bindBookInfo(bookInfo4);

        // The panel stays hidden until the presenter calls onComplete.
        hideContainer();

        // Runs after the slots are bound, so their title views are coloured too.
        applyTheme();
    }

    @Override
    public void initListeners() {
        if (changeText != null) {
            changeText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        ((NovelListPresenter) presenter).nextPage();
                    }
                }
            });
        }
        // Depends on bookInfoHolders from initViews. Each listener keeps its loop index: if the
        // third slot layout were missing, the fourth slot would get index 2.
        for (int i = 0; i < bookInfoHolders.size(); i++) {
            RelativeLayout rootLayout = bookInfoHolders.get(i).rootLayout;
            if (rootLayout != null) {
                rootLayout.setOnClickListener(new ItemClickListener(i));
            }
        }
    }

    @Override
    public void initPresenter() {
        NovelListPresenter listPresenter = new NovelListPresenter(this);
        presenter = listPresenter;
        listPresenter.refresh();
    }


    /**
     * Reads every colour and drawable again on each call, so it serves both first setup and theme
     * changes. Each view is null-checked because initViews does not check its lookups.
     */
    public final void applyTheme() {
        if (adContainer != null) {
            adContainer.setBackground(NovelAdUtils.getResDrawable(R.drawable.novel_voice_ad_container_bg));
        }
        if (guessLikeView != null) {
            guessLikeView.setTextColor(NovelAdUtils.getResColor(R.color.NC70));
        }
        if (changeText != null) {
            changeText.setTextColor(NovelAdUtils.getResColor(R.color.NC198));
        }
        if (changeIcon != null) {
            changeIcon.setImageDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_voice_ad_change_icon));
        }
        for (BookInfoHolder holder : bookInfoHolders) {
            TextView nameView = holder.nameView;
            if (nameView != null) {
                nameView.setTextColor(NovelAdUtils.getResColor(R.color.NC70));
            }
        }
    }

    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public void onThemeChanged() {
        applyTheme();
    }

    /**
     * A null layout adds no holder, which moves later slots down one index. A found layout is
     * added even if its cover or title view is missing, and its cover gets the default shelf cover
     * as background.
     */
    public final void bindBookInfo(RelativeLayout bookInfoLayout) {
        if (bookInfoLayout != null) {
            NovelContainerImageView coverView = (NovelContainerImageView) bookInfoLayout.findViewById(R.id.novel_voice_ad_sdv_book_image);
            if (coverView != null) {
                coverView.setBackgroundDrawable(NovelAdUtils.getResDrawable(R.drawable.novel_shelf_default_cover));
            }
            TextView nameView = (TextView) bookInfoLayout.findViewById(R.id.novel_voice_ad_tv_book_name);
            if (bookInfoHolders != null) {
                bookInfoHolders.add(new BookInfoHolder(bookInfoLayout, coverView, nameView));
            }
        }
    }

    public void hideContainer() {
        if (adContainer != null) {
            adContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onItemsLoaded(List<AdItem> items) {
        if (items != null && bookInfoHolders != null) {
            // Fills only as many slots as both lists allow. With 6 items and 4 slots the last 2
            // items are ignored; with 2 items, slots 3 and 4 keep what they showed before.
            for (int i = 0; i < items.size() && i < bookInfoHolders.size(); i++) {
                AdItem item = items.get(i);
                BookInfoHolder holder = bookInfoHolders.get(i);
                if (item != null && holder != null) {
                    if (holder.nameView != null) {
                        holder.nameView.setText(item.title);
                    }
                    if (holder.coverView != null) {
                        holder.coverView.setImageUrl(item.coverUrl);
                    }
                }
            }
        }
    }

    /**
     * Only shows the panel; the slot contents come from onItemsLoaded.
     */
    @Override
    public void onComplete() {
        if (adContainer != null) {
            adContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Any of its views may be null, so every use checks each one first.
     */
    private class BookInfoHolder {
        public RelativeLayout rootLayout;
        public NovelContainerImageView coverView;
        public TextView nameView;

        public BookInfoHolder(RelativeLayout rootLayout, NovelContainerImageView coverView, TextView nameView) {
            this.rootLayout = rootLayout;
            this.coverView = coverView;
            this.nameView = nameView;
        }
    }

    /**
     * position is the slot's index in bookInfoHolders, fixed when initListeners runs.
     */
    private class ItemClickListener implements OnClickListener {
        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (presenter != null) {
                ((NovelListPresenter) presenter).openNovelDetail(position);
            }
        }
    }

    /**
     * Declares no methods; the code here uses a presenter by casting it to NovelListPresenter.
     */
    public interface AdPresenter {

    }
}
