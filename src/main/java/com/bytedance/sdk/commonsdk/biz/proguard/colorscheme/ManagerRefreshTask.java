/*
 * Runnable that, when run, clears the current page's danmu through ReaderHelper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.colorscheme;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

public class ManagerRefreshTask implements Runnable {
    public ManagerRefreshTask(SpeakerChangeCommand speakerChangeCommand) {
    }

    @Override
    public void run() {
        ReaderHelper.clearPageDanmu();
    }
}
