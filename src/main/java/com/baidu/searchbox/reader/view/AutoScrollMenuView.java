package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AutoScrollHelper;

/** The reader menu shown while pages scroll by themselves: speed and stop. */
public class AutoScrollMenuView extends BMenuView {
    public AutoScrollMenuView(Context context) {
        super(context);
    }

    public AutoScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One step faster: the stored speed (0..9, default 4) plus one; past 9 it stays. */
    public void increaseSpeed() {
        AutoScrollHelper.setScrollSpeed(AutoScrollHelper.loadSpeedPref("auto_scroll_speed", 4) + 1);
    }

    /** One step slower: the stored speed minus one; below 0 it stays. */
    public void decreaseSpeed() {
        AutoScrollHelper.setScrollSpeed(AutoScrollHelper.loadSpeedPref("auto_scroll_speed", 4) - 1);
    }
}
