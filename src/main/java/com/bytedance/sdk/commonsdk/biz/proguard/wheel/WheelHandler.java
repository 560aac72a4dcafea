package com.bytedance.sdk.commonsdk.biz.proguard.wheel;

import android.os.Handler;
import android.os.Message;

import com.hz.lib.xui.widget.picker.wheelview.WheelView;

public final class WheelHandler extends Handler {
    /**
     * handleMessage compares literal numbers, so changing these values does not change dispatch.
     */
    public static final int MESSAGE_FLING = 2000;
    public static final int MESSAGE_SCROLL_END = 3000;
    public static final int MESSAGE_INVALIDATE = 1000;
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 1000) {
            this.wheelView.invalidate();
        } else if (i == 2000) {
            this.wheelView.smoothScroll(WheelView.ACTION.FLING);
        } else if (i != 3000) {
        } else {
            this.wheelView.onItemSelected();
        }
    }
}
