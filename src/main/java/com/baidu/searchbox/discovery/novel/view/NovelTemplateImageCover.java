package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.bumptech.glide.Glide;

/**
 * A book cover picture (the reader catalogue's cover, the last page's recommended books): loaded
 * from a URL, with a plain colour shown while it loads or when there is none.
 */
public class NovelTemplateImageCover extends NovelContainerImageView {
    /** Shown until the cover arrives; null until setPlaceholderColor. */
    public ColorDrawable placeholder;

    public NovelTemplateImageCover(Context context) {
        super(context);
    }

    public NovelTemplateImageCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the placeholder colour; an empty view shows it at once. */
    public void setPlaceholderColor(int color) {
        placeholder = new ColorDrawable(color);
        if (getDrawable() == null) {
            setImageDrawable(placeholder);
        }
    }

    @Override
    public void setImageUrl(String url) {
        if (placeholder == null) {
            super.setImageUrl(url);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).clear(this);
            setImageDrawable(placeholder);
            return;
        }
        Glide.with(getContext()).load(url).placeholder(placeholder).into(this);
    }
}
