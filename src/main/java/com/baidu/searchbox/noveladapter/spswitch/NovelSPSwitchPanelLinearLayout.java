package com.baidu.searchbox.noveladapter.spswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The panel under an input box that the soft keyboard and the emotion panel take turns over
 * (novel_dialog_danmu_input's panel_root): the input dialog hands it to the emotion panel's
 * adapter, which fills it.
 */
public class NovelSPSwitchPanelLinearLayout extends LinearLayout {
    public NovelSPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public NovelSPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
