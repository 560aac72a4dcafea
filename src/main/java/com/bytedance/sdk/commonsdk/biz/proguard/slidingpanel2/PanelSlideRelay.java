/*
 * Behaves exactly like PanelSlideForwarder: the flag goes to the panel's notifyPanelSlide, then to
 * the layout's registered panel listener when getPanelListener returns non-null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;

// 面板滑动事件转发器
public class PanelSlideRelay implements OnSlideListener {
    public final NovelCustomNovelSlidingPanelLayout panel;
    public PanelSlideRelay(NovelCustomNovelSlidingPanelLayout panel) {
        this.panel = panel;
    }
    @Override
    public void onSlide(boolean isOpen) {
        panel.notifyPanelSlide(isOpen);
        // A null listener only skips this second step; the panel has already been notified.
        if (NovelCustomNovelSlidingPanelLayout.getPanelListener(panel) != null) {
            NovelCustomNovelSlidingPanelLayout.getPanelListener(panel).onSlide(isOpen);
        }
    }
}
