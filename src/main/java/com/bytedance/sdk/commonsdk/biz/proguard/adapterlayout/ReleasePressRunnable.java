package com.bytedance.sdk.commonsdk.biz.proguard.adapterlayout;

import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.AdapterLinearLayout;

/** Releases the pressed item of a layout once the finger is up. */
public class ReleasePressRunnable implements Runnable {
    public final AdapterLinearLayout layout;

    public ReleasePressRunnable(AdapterLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        AdapterLinearLayout.cancelPress(layout);
    }
}
