package com.bytedance.sdk.commonsdk.biz.proguard.blurtask;

import android.graphics.Bitmap;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;
import com.bytedance.sdk.commonsdk.biz.proguard.image.BitmapLoadListener;

/**
 * A loaded cover goes to the view's blur step under its URI hash; a failed load shows the
 * default image.
 */
public class BitmapLoadCallback implements BitmapLoadListener {
    public final BlurSimpleDraweeView view;
    public final int hashCode;

    public BitmapLoadCallback(BlurSimpleDraweeView view, int hashCode) {
        this.view = view;
        this.hashCode = hashCode;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        if (bitmap == null) {
            onLoadEmpty();
            return;
        }
        BlurSimpleDraweeView.startBlur(view, hashCode, bitmap);
    }

    @Override
    public void onLoadEmpty() {
        BlurSimpleDraweeView.applyDefaultDrawable(view);
    }
}
