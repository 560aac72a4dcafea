package com.bytedance.sdk.commonsdk.biz.proguard.danmulistener;

import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.danmuconfig.DanmuSendEnabledCheck;
import com.bytedance.sdk.commonsdk.biz.proguard.danmuview.DanmuSendView;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;

/**
 * The reader's listener of its danmu send view: the view's send and switch buttons act while the
 * book's bullet comments are online (the chapter answer's bullet_screen_is_open, KEY_DANMU_ONLINE).
 */
public class DanmuSendListener implements DanmuSendView.PayManager, DanmuSendEnabledCheck {

    @Override
    public boolean isEnabled() {
        SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_HUDONG").preferences;
        return prefs != null && prefs.getBoolean("KEY_DANMU_ONLINE", false);
    }
}
