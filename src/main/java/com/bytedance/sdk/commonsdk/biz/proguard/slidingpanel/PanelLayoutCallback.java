/*
 * Pushes a visibility flag into its CustomSlidingPanelLayout and then repeats the dispatch on each
 * further PanelLayoutCallback that the layout yields, until none is returned.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel;

import com.baidu.searchbox.novel.common.ui.bdview.slide.CustomSlidingPanelLayout;

public class PanelLayoutCallback implements PanelCallbackListener {

    public final CustomSlidingPanelLayout layout;

    public PanelLayoutCallback(CustomSlidingPanelLayout slidingLayout) {
        layout = slidingLayout;
    }

    // 分发事件显示
    public void dispatchVisibility(boolean visibility) {
        layout.ngqK35ĲngqK35༢Ĳ(visibility);
        // A non-null result must be a PanelLayoutCallback; the cast requires it.
        if (CustomSlidingPanelLayout.vgyoMŀvgyoMഌŀ(layout) != null) {
            ((PanelLayoutCallback) CustomSlidingPanelLayout.vgyoMŀvgyoMഌŀ(layout)).dispatchVisibility(visibility);
        }
    }
}
