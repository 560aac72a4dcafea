/*
 * A one-shot pre-draw hook that runs once the charge view is measured: it shows the view's close
 * button and the container, then sets the view's height from its width.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelshelf;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;

public class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener{

    public final NovelVipChargeView mReaderDb;
    public final ViewGroup container;

    public PreDrawLayoutListener(NovelVipChargeView readerDb, ViewGroup container) {
        this.mReaderDb = readerDb;
        this.container = container;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so that the layout change below, which triggers another pass, does not
        // call this listener again.
        mReaderDb.getViewTreeObserver().removeOnPreDrawListener(this);
        NovelVipChargeView.getCloseButton(mReaderDb).setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mReaderDb.getLayoutParams();
        AppHelper.getAppContext();
        int dp2 = ScreenUtils2.dpToPixels(18.0f);
        // The height is 1.07 times the measured width, truncated, plus 18dp in pixels: a width of
        // 1000 px gives 1070 px plus the pixel value of 18dp.
        layoutParams.height = (int) (1.07f * mReaderDb.getWidth()) + dp2;
        mReaderDb.setLayoutParams(layoutParams);
        return true;
    }
}
