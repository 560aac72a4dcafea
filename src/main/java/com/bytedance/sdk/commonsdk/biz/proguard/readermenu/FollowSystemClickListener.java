/*
 * Click listener that switches the bright menu to follow the system setting and logs the choice as
 * a web event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import android.view.View;

import com.baidu.searchbox.reader.view.BrightMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.stat.UbcEventLogger;

public class FollowSystemClickListener implements View.OnClickListener {
    public final BrightMenuView menuView;

    public FollowSystemClickListener(BrightMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        // 跟随系统
        BrightMenuView.setFollowSystem(menuView, true);

        // Logged after the setting is applied, with "reader_setting" and "followsystem" as its
        // labels and an empty final argument.
        UbcEventLogger.logWebEvent(BrightMenuView.EVENT_TAG,
                "click",
                "reader_setting",
                "followsystem",
                "");

    }
}
