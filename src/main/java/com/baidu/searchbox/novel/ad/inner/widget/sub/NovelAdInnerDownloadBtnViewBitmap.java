package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad.InnerDownloadListener;

/**
 * The still copy of the download button drawn into the page bitmap: the same look, with the
 * source text as its action text; it takes no clicks.
 */
public class NovelAdInnerDownloadBtnViewBitmap extends NovelAdInnerDownloadBtnView {

    public NovelAdInnerDownloadBtnViewBitmap(Context context) {
        super(context);
    }

    public NovelAdInnerDownloadBtnViewBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setListeners() {
    }

    public void setSourceText(String text) {
        sourceText = text;
        if (actionText != null) {
            actionText.setText(TextUtils.isEmpty(text) ? textOf(state, progress) : text);
        }
    }

    public void uRdAeēuRdAe႖ē(String text) {
        setSourceText(text);
    }

    public void ICtYCnĔICtYCnǜĔ(InnerDownloadListener listener) {
        setDownloadListener(listener);
    }
}
