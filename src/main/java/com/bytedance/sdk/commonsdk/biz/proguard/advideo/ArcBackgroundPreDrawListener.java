/*
 * Runs before an arc background view draws and fills in its arc height and fade duration from its
 * measured size. It removes itself on its first call, so it acts at most once. It returns true so
 * the pending draw goes ahead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.advideo;

import android.view.ViewTreeObserver;

import com.baidu.searchbox.discovery.novel.video.view.NovelArcBackgroundView;

public class ArcBackgroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final NovelArcBackgroundView arcView;

    public ArcBackgroundPreDrawListener(NovelArcBackgroundView novelArcBackgroundView) {
        this.arcView = novelArcBackgroundView;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        this.arcView.getViewTreeObserver().removeOnPreDrawListener(this);
        // If width or height is 0, no defaults are set. Because the listener has already been
        // removed, it will not try again on a later frame.
        if (this.arcView.getWidth() > 0 && this.arcView.getHeight() > 0) {
            // The applyArcHeight calls overwrite each other. A ratio from getArcHeightRatio beats
            // the stored value.
            if (NovelArcBackgroundView.getGivenArcHeight(this.arcView) != 0) {
                NovelArcBackgroundView.applyArcHeight(this.arcView, NovelArcBackgroundView.getGivenArcHeight(this.arcView));
            }
            if (NovelArcBackgroundView.getArcHeightRatio(this.arcView) != -1.0f) {
                // A ratio of exactly -1.0f skips this step. Otherwise the height is scaled, for
                // example height 400 and ratio 0.25 give an arc height of 100.
                NovelArcBackgroundView.applyArcHeight(this.arcView, (int) (((float) this.arcView.getHeight()) * NovelArcBackgroundView.getArcHeightRatio(this.arcView)));
            }
            if (NovelArcBackgroundView.getArcHeight(this.arcView) == 0) {
                // A fallback used when getArcHeight still reports 0 after the steps above. It
                // takes 10% of the view height, so height 400 gives 40.
                NovelArcBackgroundView.applyArcHeight(this.arcView, (int) (((float) this.arcView.getHeight()) * 0.1f));
            }
            if (NovelArcBackgroundView.getFadeDuration(this.arcView) == 0) {
                // A fade duration of 0 is replaced with 500.
                NovelArcBackgroundView.setFadeDuration(this.arcView, 500);
            }
        }
        return true;
    }
}
