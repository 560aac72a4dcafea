/*
 * Timer task that eases a WheelView through a given pixel offset. Each tick moves a tenth of the
 * remaining distance (at least 1 px) and posts 1000 to redraw. When 1 px or less remains, it
 * cancels itself and posts 3000 so the selected item is reported. Without looping, a step that
 * reaches either end is undone and ends the scroll the same way.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wheel;

import com.hz.lib.xui.widget.picker.wheelview.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {

    private final WheelView wheelView;
    private int start;
    /**
     * Remaining offset; MAX_VALUE marks that the first tick has not yet copied start.
     */
    private int step = Integer.MAX_VALUE;
    private int end = 0;

    public WheelScrollTask(WheelView wheelView, int i) {
        this.wheelView = wheelView;
        this.start = i;
    }

    @Override
    public final void run() {
        if (this.step == Integer.MAX_VALUE) {
            this.step = this.start;
        }
        // From 95: the first tick moves 9 and leaves 86. At 7 remaining, 0.7 truncates to 0 and is
        // forced to 1 in the step's direction.
        int i = (int) (this.step * 0.1f);
        this.end = i;
        if (i == 0) {
            if (this.step < 0) {
                this.end = -1;
            } else {
                this.end = 1;
            }
        }
        // Checked before moving, so a final 1 px is never applied.
        if (Math.abs(this.step) <= 1) {
            this.wheelView.cancelTask();
            this.wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        WheelView wheelView = this.wheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + this.end);
        if (!this.wheelView.isLoop()) {
            float itemHeight = this.wheelView.getItemHeight();
            float top = (-this.wheelView.getInitPosition()) * itemHeight;
            float bottom = ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition()) * itemHeight;
            // Touching a limit exactly also counts. The move is undone and the selection is
            // reported.
            if (this.wheelView.getTotalScrollY() <= top || this.wheelView.getTotalScrollY() >= bottom) {
                WheelView wheelView2 = this.wheelView;
                wheelView2.setTotalScrollY(wheelView2.getTotalScrollY() - this.end);
                this.wheelView.cancelTask();
                this.wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
        // end has the same sign as step, so this always shrinks the remaining distance toward
        // zero.
        this.step -= this.end;
    }
}
