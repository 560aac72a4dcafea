package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The novel screens' image view: shows a picture loaded from a URL.
 */
public class NovelContainerImageView extends ImageView {
    public NovelContainerImageView(Context context) {
        super(context);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the picture at url; an empty url clears the view. */
    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(getContext()).clear(this);
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(url).into(this);
    }

    public void setImage(String url) {
        setImageUrl(url);
    }

    /** Whether the night-mode colour filter of the screens applies to this view. */
    public void setUseGlobalColorFilter(boolean use) {
        if (!use) {
            clearColorFilter();
        }
    }
}
