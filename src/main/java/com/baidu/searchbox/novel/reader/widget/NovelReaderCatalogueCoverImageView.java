/*
 * A book-cover thumbnail for the reader's catalogue. initViews finds the cover image and gives it
 * a fixed placeholder color. setCoverUrl records a URL and passes it straight through applyTheme,
 * which is where the image is actually loaded. Because the URL is kept in a field, a URL set
 * before the image view exists is not lost; the next applyTheme call loads it.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

public class NovelReaderCatalogueCoverImageView extends BaseNovelCustomView {

    public NovelTemplateImageCover coverImageView;
    /**
     * Last URL passed to setCoverUrl; null until then.
     */
    public String coverUrl;

    public NovelReaderCatalogueCoverImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initViews() {
        coverImageView = findViewById(R.id.sdv_image_view);

        coverImageView.setPlaceholderColor(NovelAdUtils.getResColor(R.color.GC59));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.novel_view_reader_catalogue_cover_image;
    }

    @Override
    public void initAttrs(AttributeSet attributeSet) {
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void applyTheme() {
        // Skips when the image view has not been found yet or the URL is null or empty, so such
        // calls leave the current image in place.
        if (coverImageView != null && !TextUtils.isEmpty(coverUrl)) {
            coverImageView.setImageUrl(coverUrl);
        }
    }

    public void setCoverUrl(String url) {
        coverUrl = url;
        applyTheme();
    }

    @Override
    public boolean shouldApplyTheme() {
        return true;
    }
}
