package com.bytedance.sdk.commonsdk.biz.proguard.countdown;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog6.DialogActions;

/**
 * The listening timer's open menu and running task, cleared when the player closes.
 */
public final class CountdownState {
    public static DialogActions current;
    public static CountdownMenuView countdownMenu;
    public static CountdownTimerTask timerTask;

    private CountdownState() {
    }
}
