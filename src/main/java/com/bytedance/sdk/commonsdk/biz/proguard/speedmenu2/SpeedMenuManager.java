/*
 * Lazily created singleton that holds one SpeedMenuView built on the application context.
 * getSpeedMenuView builds the view on first use, while createSpeedMenuView replaces the held view
 * with a new one on every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.speedmenu2;

import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;

public class SpeedMenuManager {

    public static SpeedMenuManager sInstance;
    public SpeedMenuView mSpeedMenuView;

    public static SpeedMenuManager getInstance() {
        if (sInstance == null) {
            sInstance = new SpeedMenuManager();
        }
        return sInstance;
    }

    /**
     * Each call overwrites the held view, so a view returned earlier is no longer the one
     * getSpeedMenuView returns.
     */
    public SpeedMenuView createSpeedMenuView(){
        mSpeedMenuView = new SpeedMenuView(AppHelper.getAppContext());
        return mSpeedMenuView;
    }

    /** The speed menu, built on first use. */
    public SpeedMenuView getSpeedMenuView() {
        if (mSpeedMenuView == null) {
            createSpeedMenuView();
        }
        return mSpeedMenuView;
    }
}
