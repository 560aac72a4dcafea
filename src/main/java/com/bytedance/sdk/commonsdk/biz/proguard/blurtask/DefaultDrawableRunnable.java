package com.bytedance.sdk.commonsdk.biz.proguard.blurtask;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.example.novelaarmerge.R;

/**
 * Builds the view's default background (the placeholder color) and shows it on the main thread.
 */
public class DefaultDrawableRunnable implements Runnable {
    public final BlurSimpleDraweeView view;

    public DefaultDrawableRunnable(BlurSimpleDraweeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        final Drawable drawable = new ColorDrawable(NovelAdUtils.getColor(R.color.NC98));
        BlurSimpleDraweeView.setDefaultDrawable(view, drawable);
        NovelUtils.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                BlurSimpleDraweeView.applyTransitionDrawable(view, drawable);
            }
        });
    }
}
