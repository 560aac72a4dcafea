/*
 * When run, reads the measured height of the owner's list view and stores it as the progress
 * holder's count. It then passes that height, along with the stored scale, to
 * AppContextHolder.onTapAt.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

public class HeightMeasurer implements Runnable {
    public final ScrollPageListView owner;

    public final float scale;

    @Override
    public void run() {
        int measuredHeight = AppContextHolder.getListView(this.owner.controller).getMeasuredHeight();
        AppContextHolder.getProgressHolder(this.owner.controller).count = measuredHeight;
        AppContextHolder.onTapAt(this.owner.controller, this.scale, measuredHeight);
    }

    public HeightMeasurer(ScrollPageListView owner, float scale) {
        this.owner = owner;
        this.scale = scale;
    }
}
