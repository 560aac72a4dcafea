/*
 * Runs repeatedly on a Timer to animate a fling on a WheelView. The first tick clamps the start
 * velocity to ±2000. Each tick then shifts totalScrollY by velocity/100, decays the velocity by 20
 * toward zero and posts 1000 to the view's handler to redraw. Without looping, reaching either end
 * pins the scroll and sets a small opposite velocity. Once the speed is 20 or less, the task
 * cancels itself and posts 2000 so a smooth scroll can settle the wheel.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wheel;

import com.hz.lib.xui.widget.picker.wheelview.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {

    private final WheelView wheelView;

    /**
     * Sentinel meaning the first tick has not run yet.
     */
    private float currentVelocity = 2.1474836E9f;
    private final float velocity;

    public WheelFlingTask(WheelView wheelView, float f) {
        this.wheelView = wheelView;
        this.velocity = f;
    }

    @Override
    public final void run() {
        if (this.currentVelocity == 2.1474836E9f) {
            if (Math.abs(this.velocity) > 2000.0f) {
                // For example, 3500 becomes 2000, -5000 becomes -2000, and 800 is kept.
                this.currentVelocity = this.velocity > 0.0f ? 2000.0f : -2000.0f;
            } else {
                this.currentVelocity = this.velocity;
            }
        }
        if (Math.abs(this.currentVelocity) >= 0.0f && Math.abs(this.currentVelocity) <= 20.0f) {
            this.wheelView.cancelTask();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // At 2000 this moves 20 px per tick. Subtracting means a positive velocity lowers
        // totalScrollY.
        int i = (int) (this.currentVelocity / 100.0f);
        WheelView wheelView = this.wheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);
        if (!this.wheelView.isLoop()) {
            float itemHeight = this.wheelView.getItemHeight();
            // With itemHeight 50, initPosition 3 and 10 items, top is -150 and bottom is 300, with
            // a quarter-item margin of 12.5.
            float top = (-this.wheelView.getInitPosition()) * itemHeight;
            float bottom = ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition()) * itemHeight;
            double margin = itemHeight * 0.25d;
            // Near an edge, the limit becomes the position before this tick, so the clamp below
            // returns the wheel to where it was.
            if (this.wheelView.getTotalScrollY() - margin < top) {
                top = this.wheelView.getTotalScrollY() + i;
            } else if (this.wheelView.getTotalScrollY() + margin > bottom) {
                bottom = this.wheelView.getTotalScrollY() + i;
            }
            if (this.wheelView.getTotalScrollY() <= top) {
                // After the decay below this becomes 20, so the next tick ends the fling and posts
                // 2000.
                this.currentVelocity = 40.0f;
                this.wheelView.setTotalScrollY((int) top);
            } else if (this.wheelView.getTotalScrollY() >= bottom) {
                this.wheelView.setTotalScrollY((int) bottom);
                this.currentVelocity = -40.0f;
            }
        }
        float f = this.currentVelocity;
        // Decay by 20 toward zero; 2000 takes 99 ticks to reach 20.
        if (f < 0.0f) {
            this.currentVelocity = f + 20.0f;
        } else {
            this.currentVelocity = f - 20.0f;
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
