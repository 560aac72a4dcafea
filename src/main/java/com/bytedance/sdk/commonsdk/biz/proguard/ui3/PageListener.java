package com.bytedance.sdk.commonsdk.biz.proguard.ui3;

import android.app.Activity;
import android.view.Window;

import com.bytedance.sdk.commonsdk.biz.proguard.marker.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelui.BaseNovelActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.PanelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.slidingpanel2.SwipeBackHelper;

/**
 * A novel screen's window style: one set of options for when swipe-back is on and one for when it
 * is off (OptionsBuilder fills them; its width field carries the status bar colour).
 */
public class PageListener extends SwipeBackHelper implements Marker2 {
    public PanelConfig options;
    public PanelConfig optionsWithoutSwipe;

    public PageListener(Activity activity) {
        super(activity);
    }

    public void setOptions(OptionsWrapper wrapper) {
        options = wrapper == null ? null : wrapper.wrapped;
    }

    public void setOptionsWithoutSwipe(OptionsWrapper wrapper) {
        optionsWithoutSwipe = wrapper == null ? null : wrapper.wrapped;
    }

    /**
     * Applies the options that fit the activity's swipe-back state: the status bar colour, and a
     * translucent window only while the options allow swiping.
     */
    public void onDetach() {
        boolean swipeBack = !(activity instanceof BaseNovelActivity)
                || ((BaseNovelActivity) activity).swipeBackEnabled;
        PanelConfig config = swipeBack ? options : optionsWithoutSwipe;
        if (config == null || activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            window.setStatusBarColor(config.width);
        }
        if (config.swipeable) {
            attach();
        } else {
            release();
        }
    }
}
