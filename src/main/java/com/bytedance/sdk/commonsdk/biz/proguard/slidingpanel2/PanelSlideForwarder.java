/*
 * Relays a slide event to a NovelCustomNovelSlidingPanelLayout. It first calls the panel's own
 * notifyPanelSlide. It then passes the same flag to the listener returned by the layout's static
 * getPanelListener, if one is set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2;

import com.baidu.searchbox.widget.NovelCustomNovelSlidingPanelLayout;

/**
 * 面板滑动事件转发器
 * 专门处理 NovelCustomNovelSlidingPanelLayout 的滑动回调
 */
public class PanelSlideForwarder implements OnSlideListener {
    public final NovelCustomNovelSlidingPanelLayout panel;
    
    public PanelSlideForwarder(NovelCustomNovelSlidingPanelLayout panel) {
        this.panel = panel;
    }
    
    @Override
    public void onSlide(boolean isOpen) {
        // Runs before the registered listener, so the panel is always notified first.
        panel.notifyPanelSlide(isOpen);
        if (NovelCustomNovelSlidingPanelLayout.getPanelListener(panel) != null) {
            NovelCustomNovelSlidingPanelLayout.getPanelListener(panel).onSlide(isOpen);
        }
    }
}
