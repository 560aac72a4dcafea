/*
 * Stops the current multi-role speech and removes the listener registered under the class of
 * ToneSelectMenu.instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.speedmenu;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.MultiRoleTtsManager;

public class SpeedMenuInitTask implements Runnable {

    public SpeedMenuInitTask(ToneSelectMenu toneSelectMenu) {
    }

    @Override
    public void run() {
        MultiRoleTtsManager.getInstance().cancelSpeech();
        MultiRoleTtsManager.getInstance().removeListener(ToneSelectMenu.instance.getClass());
    }
}
