/*
 * Runnable that NovelAdInnerLargeView.startCountdown posts with a delay; when it runs it calls
 * restorePlainStyle on that card's detail button, or does nothing if findViews never set one.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelinnerad;

public class DelayedTitleTask implements Runnable {
    public final NovelAdInnerLargeView largeView;

    public DelayedTitleTask(NovelAdInnerLargeView view) {
        largeView = view;
    }

    @Override
    public void run() {
        if (NovelAdInnerLargeView.getDetailBtnView(largeView) != null) {
            NovelAdInnerLargeView.getDetailBtnView(largeView).restorePlainStyle();
        }
    }

}
