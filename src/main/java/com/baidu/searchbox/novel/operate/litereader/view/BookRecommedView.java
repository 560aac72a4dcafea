package com.baidu.searchbox.novel.operate.litereader.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;

import novel.base.lib.feed.ad.item.model.AdItem;

/**
 * A recommended book under a chapter of the scrolling reader: its cover, title, author with
 * categories, and the words recommending it; the reader's factory builds one per recommend slot.
 */
public class BookRecommedView extends LinearLayout {
    public final NovelTemplateImageCover coverView;
    public final TextView titleView;
    public final TextView authorView;
    public final TextView wordsView;
    /** The slot's ad data (the third "--" part of its params). */
    public String extraInfo;
    public boolean nightMode;
    public AdItem item;

    public BookRecommedView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        coverView = new NovelTemplateImageCover(context);
        addView(coverView, new LayoutParams(dp(60), dp(80)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        titleView = new TextView(context);
        authorView = new TextView(context);
        wordsView = new TextView(context);
        wordsView.setMaxLines(2);
        texts.addView(titleView);
        texts.addView(authorView);
        texts.addView(wordsView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setNightMode(false);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** Night mode dims the texts and the cover's placeholder. */
    public void setNightMode(boolean night) {
        nightMode = night;
        titleView.setTextColor(night ? Color.parseColor("#666666") : Color.parseColor("#1f1f1f"));
        authorView.setTextColor(night ? Color.parseColor("#4d4d4d") : Color.parseColor("#858585"));
        wordsView.setTextColor(night ? Color.parseColor("#4d4d4d") : Color.parseColor("#858585"));
        coverView.setPlaceholderColor(night ? Color.parseColor("#222222") : Color.parseColor("#eeeeee"));
    }

    /** Shows the book; the cover comes from coverImage, else coverUrl. */
    public void bindData(AdItem item) {
        this.item = item;
        if (item == null) {
            return;
        }
        titleView.setText(item.title);
        StringBuilder author = new StringBuilder(item.author == null ? "" : item.author);
        if (item.categories != null) {
            for (String category : item.categories) {
                author.append(author.length() > 0 ? " · " : "").append(category);
            }
        }
        authorView.setText(author);
        wordsView.setText(item.recommendWords);
        coverView.setImageUrl(TextUtils.isEmpty(item.coverImage) ? item.coverUrl : item.coverImage);
    }
}
